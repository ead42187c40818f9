/*
 * Decodes a string-keyed map of values into T, or returns null.
 */
package unnamed

interface MapDecoder<T> {
    fun decode(map: Map<String, Any?>): T?
}
