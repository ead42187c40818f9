/*
 * Transforms a byte range once and closes itself through use, even if transformRange throws, so
 * each instance serves one call.
 */
package unnamed

abstract class AbstractByteTransform : ByteTransformer, AutoCloseable {
    override fun transform(source: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
        use {
            return transformRange(source, startIndex, endIndex)
        }
    }

    abstract fun transformRange(source: ByteArray, startIndex: Int, endIndex: Int): ByteArray
}
