package app.contract

/**
 * Declares no members, so implementing it adds a type and nothing more.
 */
interface Callback
