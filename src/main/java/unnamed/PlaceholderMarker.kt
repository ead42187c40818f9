/*
 * Declares a marker type implementing Interaction with no members of its own.
 */
package unnamed

class PlaceholderMarker : Interaction
