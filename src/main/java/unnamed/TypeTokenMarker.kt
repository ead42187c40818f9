/*
 * Generic class implementing ValueEmitter with no body.
 */
package unnamed

class TypeTokenMarker<T> : ValueEmitter
