/*
 * Marker interface extending ScopeMarker with no members of its own.
 */
package unnamed

interface DrawScopeMarker : ScopeMarker
