/*
 * Marker interface that adds no members to CacheMarker.
 */
package unnamed

internal interface CacheEntryMarker : CacheMarker
