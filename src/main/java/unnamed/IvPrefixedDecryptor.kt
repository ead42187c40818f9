package unnamed

/**
 * Input is laid out as the IV followed by the payload, with ivSize bytes taken from the front.
 */
class IvPrefixedDecryptor(
    private val ivSize: Int,
    private val initialize: (source: ByteArray, startIndex: Int) -> ByteTransformer
) : ByteTransformer {
    override fun transform(source: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
        checkBounds(source.size, startIndex, endIndex)
        val length = endIndex - startIndex
        // Input shorter than the IV is rejected. Exactly ivSize bytes gives the inner transformer
        // an empty range.
        if (length < ivSize) {
            throw IllegalArgumentException("Not enough data to read iv (expected $ivSize, got $length)")
        }
        // The transformer is built from the data's leading IV; the bytes after it are transformed.
        return initialize(source, startIndex).transform(source, startIndex + ivSize, endIndex)
    }
}
