/*
 * Declares an empty marker interface that carries no members or behaviour.
 */
package app.di

interface ScopeMarker
