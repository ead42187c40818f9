/*
 * Compresses one message at a time, reusing the caller's buffer. The input is deflated into an
 * internal buffer, the output's ending is adjusted, and the result is moved back into the same
 * caller buffer. The raw deflater keeps its history across messages unless noContextTakeover
 * resets it before each one.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Deflater
import okio.ByteString

/**
 * Compresses messages using per-message deflate.
 */
internal class MessageDeflater(
  private val noContextTakeover: Boolean
) : Closeable {
  private val buffer = Buffer()
  private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, /* nowrap = */ true)
  private val deflaterSink = DeflaterSink(buffer, deflater)

  internal fun deflate(buffer: Buffer) {
    // The internal buffer must start empty. This holds after every successful call, because the
    // final write moves all of the output out.
    require(this.buffer.size == 0L)

    if (noContextTakeover) {
      deflater.reset()
    }

    deflaterSink.write(buffer, buffer.size)
    // Flushing emits all pending compressed output, so the whole message is available before its
    // ending is checked.
    deflaterSink.flush()
    if (this.buffer.endsWith(DeflateConstants.emptyDeflateBlock())) {
      // Drop the 4-byte trailing block.
      val length = this.buffer.size - 4
      this.buffer.readAndWriteUnsafe().use { it.resizeBuffer(length) }
    } else {
      // Terminate the output with a single zero byte.
      this.buffer.writeByte(0)
    }

    buffer.write(this.buffer, this.buffer.size)
  }

  private fun Buffer.endsWith(suffix: ByteString): Boolean {
    return rangeEquals(size - suffix.size, suffix)
  }

  override fun close() {
    deflaterSink.close()
  }
}
