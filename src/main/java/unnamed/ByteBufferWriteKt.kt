/*
 * Copies a ByteBuffer's remaining bytes into this buffer view at its write index. It throws before
 * any copying when the view lacks room.
 */
package unnamed

import io.ktor.utils.io.core.InsufficientSpaceException
import java.nio.ByteBuffer

/** Writes the remaining bytes of [source] into this buffer. */
public fun ByteBufferViewBase.writeSourceToBuffer(source: ByteBuffer) {
  val rem = source.remaining()
  val dst = memoryBuffer()
  val writePosition = writeIndex()
  val bufferRemaining = capacityLimit() - writePosition

  if (bufferRemaining < rem) throw InsufficientSpaceException("buffer content", rem, bufferRemaining)

  MemoryCopy.copyBytes(source, dst, writePosition)

  // Marks rem bytes as written. rem was read before the copy, so it still holds the count whatever
  // the copy does to the source position.
  commitWritten(rem)
}
