/*
 * Declares no members; it only marks the cookie source handed to CookieInterceptor.
 */
package app.directconnect.gateway

interface CookieHolder
