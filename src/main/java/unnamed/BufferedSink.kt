/*
 * Declares a sink contract that is both a Sink and a WritableByteChannel and exposes its buffer.
 * Each writer for strings, byte strings, arrays and numbers returns BufferedSink so calls can be
 * chained. The separate steps flush, emit and emitCompleteSegments push the written data onward.
 */
package unnamed

import java.io.OutputStream
import java.nio.channels.WritableByteChannel

import okio.ByteString

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink : Sink, WritableByteChannel {
    public val buffer: Buffer2

    public fun writeUtf8(string: String): BufferedSink

    public fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): BufferedSink

    public fun writeByteString(byteString: ByteString): BufferedSink

    public fun write(source: ByteArray): BufferedSink

    public fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    public fun writeAll(source: StreamSource): Long

    public fun writeByte(value: Int): BufferedSink

    public fun writeShort(value: Int): BufferedSink

    public fun writeInt(value: Int): BufferedSink

    public fun writeHexadecimalUnsignedLong(v: Long): BufferedSink

    public fun writeDecimalLong(v: Long): BufferedSink

    override fun flush()

    public fun emitCompleteSegments(): BufferedSink

    public fun emit(): BufferedSink

    public fun outputStream2(): OutputStream
}
