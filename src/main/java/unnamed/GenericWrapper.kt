/*
 * Declares a generic class that implements ValueEmitter and adds no members of its own.
 */
package unnamed

class GenericWrapper<T> : ValueEmitter
