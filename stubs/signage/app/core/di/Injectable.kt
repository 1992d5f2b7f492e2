// Stand-in for the vendor's internal app-core library (signage.app.core.di), which is not on Maven
// Central: the marker of fragments that get their fields injected. It is the app's own marker,
// app.di.ScopeMarker, so that both names mark the same fragments.
package signage.app.core.di

typealias Injectable = app.di.ScopeMarker
