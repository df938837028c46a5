/*
 * Combines four interfaces into a single type and adds no members of its own.
 */
package unnamed

interface ScopedTypeMarker : TypeMarker, TypeAnnotated, StartStopListener, ScopeAware
