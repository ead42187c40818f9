/*
 * Subtype of Marker that adds no members, so implementing it only tags a type.
 */
package unnamed

interface DataMarker : Marker
