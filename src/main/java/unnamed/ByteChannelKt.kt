package unnamed

import java.nio.channels.ReadableByteChannel

/**
 * Reads from this channel into the free space of [buffer], commits the bytes written
 * and returns the result of the channel's read.
 */
public fun ReadableByteChannel.read(buffer: BufferCursor): Int {
  // A full buffer returns 0 without calling the channel.
  if (buffer.limit - buffer.position == 0) return 0
  val remaining = buffer.limit - buffer.position
  require(1 <= remaining) { "size 1 is greater than buffer's remaining capacity $remaining" }
  // duplicate shares the bytes but has its own position and limit, so the original ByteBuffer's
  // indices stay unchanged.
  val byteBuffer = buffer.byteBuffer.duplicate()
  val position = buffer.position
  byteBuffer.limit(buffer.limit)
  byteBuffer.position(position)
  val read = read(byteBuffer)
  // The count comes from the position change, not from read's result, which can be -1 at end of
  // stream.
  val written = byteBuffer.position() - position
  if (written < 0 || written > remaining) {
    wrongBufferPositionChangeError(written, 1)
  }
  buffer.commitWritten(written)
  return read
}
