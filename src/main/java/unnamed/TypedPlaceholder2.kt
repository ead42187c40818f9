/*
 * Memberless AsyncContentUpdatable implementation carrying only a type parameter T.
 */
package unnamed

class TypedPlaceholder<T> : AsyncContentUpdatable
