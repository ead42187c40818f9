/*
 * Turns a byte range of the source, by default the whole array, into a result array.
 */
package unnamed

interface ByteTransformer {
  fun transform(
    source: ByteArray,
    startIndex: Int = 0,
    endIndex: Int = source.size,
  ): ByteArray
}
