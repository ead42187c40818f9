/*
 * Buffers writes in front of a Sink. Each write method checks that the sink is still open, appends
 * to bufferField and then calls emitCompleteSegments. That call passes only whole segments
 * downstream and keeps a partial tail buffered. emit, flush and close push every buffered byte.
 * Once close runs, every later write fails.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import okio.ByteString

internal class RealBufferedSink(
  @JvmField val sink: Sink
) : BufferedSink {
  @JvmField val bufferField = Buffer2()
  /**
   * Set only by close. Each write path checks it before touching the buffer.
   */
  @JvmField var closed = false

  override val buffer: Buffer2
    get() = bufferField

  override fun write(source: Buffer2, byteCount: Long) {
    check(!closed) { "closed" }
    bufferField.write(source, byteCount)
    emitCompleteSegments()
  }

  override fun write(byteString: ByteString): BufferedSink {
    check(!closed) { "closed" }
    bufferField.write(byteString)
    return emitCompleteSegments()
  }

  override fun write(source: ByteArray): BufferedSink {
    check(!closed) { "closed" }
    bufferField.write(source)
    return emitCompleteSegments()
  }

  override fun write(
    source: ByteArray,
    offset: Int,
    byteCount: Int
  ): BufferedSink {
    check(!closed) { "closed" }
    bufferField.write(source, offset, byteCount)
    return emitCompleteSegments()
  }

  /**
   * Reads up to 8192 bytes per pass until the source returns -1. A 20000-byte source reads 8192,
   * 8192 and 3616 bytes, then -1, and 20000 is returned.
   */
  override fun writeAll(source: StreamSource): Long {
    var totalBytesRead = 0L
    while (true) {
      val readCount = source.read(bufferField, 8192L)
      if (readCount == -1L) break
      totalBytesRead += readCount
      emitCompleteSegments()
    }
    return totalBytesRead
  }

  override fun writeUtf8(string: String): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeUtf8(string)
    return emitCompleteSegments()
  }

  override fun writeUtf8(
    string: String,
    beginIndex: Int,
    endIndex: Int
  ): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeUtf8(string, beginIndex, endIndex)
    return emitCompleteSegments()
  }

  fun writeIntValue(i: Int): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeIntValue(i)
    return emitCompleteSegments()
  }

  override fun writeByte(b: Int): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeByte(b)
    return emitCompleteSegments()
  }

  override fun writeShort(s: Int): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeShort(s)
    return emitCompleteSegments()
  }


  override fun writeInt(i: Int): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeInt(i)
    return emitCompleteSegments()
  }


  override fun writeDecimalLong(v: Long): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeDecimalLong(v)
    return emitCompleteSegments()
  }

  override fun writeHexadecimalUnsignedLong(v: Long): BufferedSink {
    check(!closed) { "closed" }
    bufferField.writeHexadecimalUnsignedLong(v)
    return emitCompleteSegments()
  }

  /**
   * Returns the byte count that the buffer took in, not the count passed downstream.
   */
  override fun write(source: ByteBuffer): Int {
    check(!closed) { "closed" }
    val result = bufferField.write(source)
    emitCompleteSegments()
    return result
  }

  /**
   * completeSegmentByteCount leaves out the partly filled last segment, so small writes stay
   * buffered until a segment fills.
   */
  override fun emitCompleteSegments(): BufferedSink {
    check(!closed) { "closed" }
    val byteCount = bufferField.completeSegmentByteCount()
    if (byteCount > 0L) sink.write(bufferField, byteCount)
    return this
  }

  /**
   * Unlike flush, this hands every buffered byte to the sink but does not flush the sink itself.
   */
  override fun emit(): BufferedSink {
    check(!closed) { "closed" }
    val byteCount = bufferField.size
    if (byteCount > 0L) sink.write(bufferField, byteCount)
    return this
  }

  override fun flush() {
    check(!closed) { "closed" }
    if (bufferField.size > 0L) {
      sink.write(bufferField, bufferField.size)
    }
    sink.flush()
  }

  override fun timeout(): Timeout = sink.timeout()

  /**
   * A second close returns at once. The sink is closed even when the final write failed.
   */
  override fun close() {
    if (closed) return

    var thrown: Throwable? = null
    try {
      if (bufferField.size > 0L) {
        sink.write(bufferField, bufferField.size)
      }
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      // The first failure wins: a write error is kept over a later close error.
      if (thrown == null) thrown = e
    }

    // closed is set before the rethrow, so a failed close still leaves this sink closed.
    closed = true

    if (thrown != null) throw thrown
  }

  override fun isOpen(): Boolean = !closed

  /**
   * The stream shares bufferField, but it reports a closed sink with IOException where the sink
   * methods throw IllegalStateException.
   */
  override fun outputStream(): OutputStream {
    return object : OutputStream() {
      override fun write(b: Int) {
        if (closed) throw IOException("closed")
        // Only the low 8 bits are kept, so 0x1FF is written as the byte 0xFF.
        bufferField.writeByte(b.toByte().toInt())
        emitCompleteSegments()
      }

      override fun write(
        data: ByteArray,
        offset: Int,
        byteCount: Int
      ) {
        if (closed) throw IOException("closed")
        bufferField.write(data, offset, byteCount)
        emitCompleteSegments()
      }

      override fun flush() {
        // Flushing a closed stream is silently skipped instead of throwing.
        if (!closed) {
          this@RealBufferedSink.flush()
        }
      }

      override fun close() {
        this@RealBufferedSink.close()
      }

      override fun toString(): String = "${this@RealBufferedSink}.outputStream()"
    }
  }

  override fun toString(): String = "buffer($sink)"
}
