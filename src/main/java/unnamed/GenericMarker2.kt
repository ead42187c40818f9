/*
 * Generic class marked with TypeMarker that declares no members.
 */
package unnamed

internal class GenericMarker2<T> : TypeMarker
