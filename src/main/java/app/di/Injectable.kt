package app.di

/** The name the register screen gives the marker of fragments that get their fields injected. */
typealias Injectable = ScopeMarker
