/*
 * Declares an interface that has no members.
 */
package app.directconnect

interface PublishCallFactory
