package unnamed

import javax.crypto.Mac

/**
 * A [ByteSink] that computes a message authentication code (MAC) over the data
 * written to it, using a pooled [Mac], and returns it from [digest].
 */
internal
class MacSink(val mac: ObjectPool.PooledReference<Mac>) : Digest, ByteSink {
    override fun digest(): ByteArray {
        // doFinal also resets the Mac, so later updates start a new MAC.
        return mac.item.doFinal()
    }

    override fun close() = mac.close()

    override fun update(source: ByteArray, startIndex: Int, endIndex: Int) {
        ArrayBounds.check(source.size, startIndex, endIndex)
        // Mac.update takes an offset and a length, not an end index, e.g. (2, 5) becomes offset 2
        // with length 3.
        mac.item.update(source, startIndex, endIndex - startIndex)
    }
}
