package app.contract

/**
 * Has no members, so implementing it adds a type and nothing else.
 */
interface Marker
