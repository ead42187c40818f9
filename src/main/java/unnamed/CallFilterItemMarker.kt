/*
 * Marker interface for call filter items, adding nothing beyond BaseMarker.
 */
package unnamed

internal interface CallFilterItemMarker : BaseMarker
