/*
 * Declares a singleton object with no members.
 */
package unnamed

public object EmptyMarker
