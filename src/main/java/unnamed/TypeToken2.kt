/*
 * Declares an empty open generic class that subclasses can extend with a concrete T.
 */
package unnamed

open class TypeToken2<T>
