/*
 * Empty abstract class with no members, usable only through subclasses.
 */
package unnamed

abstract class SealedMarker2 {
}
