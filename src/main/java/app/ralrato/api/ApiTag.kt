/*
 * Empty marker interface with no members, used only as a tag.
 */
package app.ralrato.api

interface ApiTag
