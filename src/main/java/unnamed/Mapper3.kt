/*
 * Converts a string-keyed map with nullable values into a T.
 */
package unnamed

interface Mapper3<T> {

    fun map(map: Map<String, Any?>): T
}
