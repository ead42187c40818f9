/*
 * Serves reads from a chain of buffer cursors that is already complete, so it never pulls more
 * data from a source.
 */
package unnamed

import java.nio.ByteBuffer

class ByteReadPacket(head: BufferCursor, remaining: Long, pool: ObjectPool<BufferCursor>) : AbstractInput(head, remaining, pool) {
  constructor(head: BufferCursor, pool: ObjectPool<BufferCursor>) : this(head, head.totalSize(), pool) {
  }

  init {
    // Marking the chunks as finished makes reads stop at the held bytes, matching the two fill
    // overrides that supply nothing.
    markNoMoreChunksAvailable()
  }

  override fun fill(): BufferCursor? {
    return null
  }

  override fun fill(destination: ByteBuffer, offset: Int, length: Int): Int {
    return 0
  }

  override fun closeSource() {
  }

  fun copy(): ByteReadPacket {
    // The whole chain is copied through copyAll, and the copy shares this packet's pool and
    // remaining count.
    val head = this.head.copyAll()
    return ByteReadPacket(head, remaining, pool)
  }

  override fun toString(): String = "ByteReadPacket($remaining bytes remaining)"

  companion object {
    val empty: ByteReadPacket get() = EMPTY

    val EMPTY: ByteReadPacket = ByteReadPacket(BufferCursor.Empty, 0L, BufferCursor.EmptyPool)
  }
}
