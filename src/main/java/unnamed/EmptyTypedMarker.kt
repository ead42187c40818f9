/*
 * Declares EmptyMarker, a generic ValueEmitter with no members of its own.
 */
package unnamed

class EmptyMarker<T> : ValueEmitter
