/*
 * Keeps a flat, array-backed tree of node bounds. Lookups by id scan forward from the start and
 * stop at the first node whose low 26 id bits match. add appends a node and records in the
 * parent's meta word how far ahead its last child lies, and updateBounds uses that distance to
 * move descendants along with a moved node. remove only tombstones a node; compact later drops
 * tombstones by copying into spareItems and swapping the arrays, and shiftChildren uses spareItems
 * as its stack.
 */
package unnamed

/**
 * META_INDEX is the offset of the meta word inside each three-long node. Meta bits: 63 clickable,
 * 62 focusable, 61 dirty, 52 to 60 child offset, 26 to 51 parent id, 0 to 25 id.
 */
private const val META_INDEX = 2
/**
 * Ids keep only their low 26 bits, so ids that differ only above bit 25 match the same node.
 */
private const val LAYOUT_ID_MASK = 0x3ffffff
private const val LAYOUT_OFFSET_MASK = 0x1ff
private const val LAYOUT_OFFSET_RESET = 0L
private const val LAYOUT_OFFSET_DIRTY = 0x2000000000000000L
/**
 * Tombstone meta written by remove; compact drops nodes whose meta equals it exactly, and its bits
 * 61 to 63 are clear.
 */
private const val REMOVED_META = 0x1fffffffffffffffL
private const val PARENT_ID_MASK = 0xffffffc000000L
private const val META_ONLY_FOCUSABLE = 0x4000000000000000L
private const val META_ONLY_CLICKABLE = Long.MIN_VALUE
private const val META_FLAGS_MASK = -0x4000000000000000L

/**
 * Masks off sign extension so a negative low coordinate cannot spill into the high half: top -1
 * packs as 0x00000000FFFFFFFF, not all ones.
 */
private inline fun Int.unsignedMaskToLong(): Long = toLong() and 0xffffffffL

private inline fun Boolean.toLong(): Long = if (this) 1L else 0L

/**
 * Flat storage of node bounds. Each node takes three longs: packed left/top, packed right/bottom,
 * and a meta word holding the flags, the offset to the first child, the parent id and the node id.
 */
class LayoutNodeBuffer {
    @PublishedApi
    internal var items = LongArray(192)

    /**
     * grow keeps this the same length as items, since compact copies into it without growing it.
     */
    @PublishedApi
    internal var spareItems = LongArray(192)

    /**
     * Counts longs in use, not nodes; size() divides by three.
     */
    @PublishedApi
    internal var size = 0

    fun add(
        id: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentId: Int,
        isFocusable: Boolean,
        isClickable: Boolean
    ) {
        // grow may replace the array, so the writes below reread this.items.
        val items = items
        // The local size keeps the old value, where the new node starts, while the field already
        // includes it. With 192 longs and 189 used, the new end of 192 triggers growth to 384.
        val size = size.also { this.size = it + 3 }
        if (items.size <= this.size) grow(actualSize = items.size, currentSize = size, currentItems = items)
        val newItems = this.items
        val i = id and LAYOUT_ID_MASK
        val p = parentId and LAYOUT_ID_MASK
        newItems[size] = left.unsignedMaskToLong().shl(32) or top.unsignedMaskToLong()
        newItems[size + 1] = right.unsignedMaskToLong().shl(32) or bottom.unsignedMaskToLong()
        // The new node starts dirty, with child offset 0 meaning no children yet.
        newItems[size + 2] = (isClickable.toLong() shl 63) or
            (isFocusable.toLong() shl 62) or
            (1L shl 61) or
            (LAYOUT_OFFSET_RESET shl 52) or
            (p.toLong() shl 26) or
            (i shl 0).toLong()

        // A negative parentId means no parent, so no offset is recorded.
        if (parentId >= 0) {
            // Store in the parent's meta the distance from the parent to this node
            for (idx in size - 3 downTo 0 step 3) {
                val meta = newItems[idx + META_INDEX]
                if (p == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                    // The backward scan picks the nearest earlier node with that id. Each child
                    // overwrites the offset, leaving the distance to the last child added: parent
                    // at 3, child at 12 gives 9. A distance too wide for 9 bits stores the all-ones
                    // marker, which scans to the end.
                    newItems[idx + META_INDEX] = (meta and (LAYOUT_OFFSET_MASK.toLong() shl 52).inv()) or
                        (minOf(size - idx, LAYOUT_OFFSET_MASK).toLong() shl 52)
                    return
                }
            }
        }
    }

    /**
     * Overwrites both bound words of the first matching node and sets its dirty bit; children are
     * not moved, unlike in updateBounds.
     */
    fun setBounds(id: Int, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val meta = items[index + META_INDEX]
            if (i == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                items[index] = left.unsignedMaskToLong().shl(32) or top.unsignedMaskToLong()
                items[index + 1] = right.unsignedMaskToLong().shl(32) or bottom.unsignedMaskToLong()
                items[index + META_INDEX] = meta or LAYOUT_OFFSET_DIRTY
                return true
            }
            index += 3
        }
        return false
    }

    /**
     * Replaces both flag bits on the first matching node and leaves the dirty bit and the other
     * fields as they were; multiplying 1 by Long.MIN_VALUE yields bit 63 alone.
     */
    fun setFlags(id: Int, isFocusable: Boolean, isClickable: Boolean): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val meta = items[index + META_INDEX]
            if (i == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                items[index + META_INDEX] = meta and META_FLAGS_MASK.inv() or
                    (isClickable.toLong() * META_ONLY_CLICKABLE) or (isFocusable.toLong() * META_ONLY_FOCUSABLE)
                return true
            }
            index += 3
        }
        return false
    }

    /**
     * Works like setBounds, but when left or top changed it moves every descendant reached through
     * the stored child offsets by the same delta and marks each one dirty. Changes to right or
     * bottom alone move nothing.
     */
    fun updateBounds(id: Int, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val meta = items[index + META_INDEX]
            if (i == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                val oldBounds = items[index]
                items[index] = left.unsignedMaskToLong().shl(32) or top.unsignedMaskToLong()
                items[index + 1] = right.unsignedMaskToLong().shl(32) or bottom.unsignedMaskToLong()
                items[index + META_INDEX] = meta or LAYOUT_OFFSET_DIRTY

                // Deltas come from the old packed left and top: an old left of 10 and a new left
                // of 15 give dx 5.
                val dx = left - (oldBounds shr 32).toInt()
                val dy = top - (oldBounds).toInt()

                // Children start right after this node; its id stays the parent to match
                if (dx != 0 || dy != 0) shiftChildren(
                    (meta and PARENT_ID_MASK.inv()) or (((index + 3) and LAYOUT_ID_MASK).toLong() shl 26),
                    dx,
                    dy
                )
                return true
            }
            index += 3
        }
        return false
    }

    /**
     * Sets only the dirty bit on the first matching node; bounds and flags stay, and a missing id
     * is ignored.
     */
    fun markHidden(id: Int) {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val meta = items[index + META_INDEX]
            if (i == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                items[index + META_INDEX] = meta or LAYOUT_OFFSET_DIRTY
                break
            }
            index += 3
        }
    }

    /**
     * Leaves a tombstone in place with bounds set to all ones, so size and the other nodes'
     * indices stay unchanged until compact.
     */
    fun remove(id: Int): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val meta = items[index + META_INDEX]
            if (i == (meta shr 0).toInt() and LAYOUT_ID_MASK) {
                items[index] = -1L
                items[index + 1] = -1L
                items[index + META_INDEX] = REMOVED_META
                return true
            }
            index += 3
        }
        return false
    }

    /**
     * Clears the dirty bit in every slot; tombstones lack that bit, so they still equal
     * REMOVED_META afterward and compact can drop them.
     */
    fun clearDeadFlags() {
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            items[index + META_INDEX] = items[index + META_INDEX] and LAYOUT_OFFSET_DIRTY.inv()
            index += 3
        }
    }

    /**
     * Copies live nodes in order into spareItems, then swaps the arrays so the old items becomes
     * the next spare. Child offsets and parent ids are copied unchanged.
     */
    fun compact() {
        var count = 0
        val items = items
        val s = size
        val newItems = spareItems
        var newSize = 0
        while (count < items.size - 2 && newSize < newItems.size - 2 && count < s) {
            val meta = items[count + META_INDEX]
            if (meta != REMOVED_META) {
                newItems[newSize] = items[count]
                newItems[newSize + 1] = items[count + 1]
                newItems[newSize + META_INDEX] = items[count + META_INDEX]
                newSize += 3
            }
            count += 3
        }

        size = newSize
        this.items = newItems
        spareItems = items
    }

    fun size(): Int {
        return size / 3
    }

    fun grow(actualSize: Int, currentSize: Int, currentItems: LongArray) {
        val newSize = maxOf(actualSize * 2, currentSize + 3)
        items = currentItems.copyOf(newSize)
        spareItems = spareItems.copyOf(newSize)
    }

    /**
     * Depth-first walk with an explicit stack. Each entry reuses the meta layout, with its parent
     * field holding the index where a node's children start; the scan runs from there to that
     * start plus the child offset, or to the end for 511. A parent at 3 with its last child at 12
     * stores 9, so the entry holds 6 and the scan covers 6, 9 and 12.
     */
    fun shiftChildren(stackMeta: Long, deltaX: Int, deltaY: Int) {
        val items = items
        val stack = spareItems
        val size = this.size
        var s = 0

        stack[s++] = (stackMeta)

        while (s > 0) {
            val meta = stack[--s]
            val pId = (meta shr 0).toInt() and LAYOUT_ID_MASK
            val p = (meta shr 26).toInt() and LAYOUT_ID_MASK
            val childrenOffset = (meta shr 52).toInt() and LAYOUT_OFFSET_MASK
            val end = if (childrenOffset == LAYOUT_OFFSET_MASK) size else childrenOffset + p

            if (p < 0) break
            for (idx in p until minOf(items.size - 2, end) step 3) {
                val m = items[idx + META_INDEX]

                // A child matches when its parent id equals the popped entry's id; other nodes
                // inside the range are skipped.
                if (pId == (((m shr 26).toInt()) and LAYOUT_ID_MASK)) {
                    val range = items[idx]
                    val cLeft = (range shr 32).toInt()
                    val cTop = (range).toInt()

                    val id2 = items[idx + 1]
                    val cRight = (id2 shr 32).toInt()
                    val cBottom = (id2).toInt()
                    items[idx] = (cTop + deltaY).unsignedMaskToLong() or (cLeft + deltaX).unsignedMaskToLong().shl(32)
                    items[idx + 1] = (cBottom + deltaY).unsignedMaskToLong() or (cRight + deltaX).unsignedMaskToLong().shl(
                        32
                    )

                    items[idx + META_INDEX] = m or LAYOUT_OFFSET_DIRTY
                    // Only children that have children of their own are pushed, built the same way
                    // updateBounds builds its entry.
                    if (((m shr 52).toInt()) and LAYOUT_OFFSET_MASK > 0) stack[s++] =
                        (((idx + 3) and LAYOUT_ID_MASK).toLong() shl 26) or (m and PARENT_ID_MASK.inv())
                }
            }
        }
    }

    /**
     * Decodes the first matching node's words back to signed coordinates and calls block once;
     * block is not called when the id is absent.
     */
    fun readBounds(
        id: Int,
        block: (left: Int, top: Int, right: Int, bottom: Int) -> Unit
    ): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val metaId = items[index + 2]
            if (i == (metaId shr 0).toInt() and LAYOUT_ID_MASK) {
                val r = items[index]
                val r2 = items[index + 1]
                block(
                    (r shr 32).toInt(),
                    (r).toInt(),
                    (r2 shr 32).toInt(),
                    (r2).toInt()
                )
                return true
            }
            index += 3
        }
        return false
    }

    /**
     * Passes the two packed bound words without decoding: left and right sit in the high halves,
     * top and bottom in the low halves.
     */
    fun readRaw(id: Int, block: (Long, Long) -> Unit): Boolean {
        val i = id and LAYOUT_ID_MASK
        val items = items
        var index = 0
        val s = size
        while (index < items.size - 2 && index < s) {
            val metaId = items[index + 2]
            if (i == (metaId shr 0).toInt() and LAYOUT_ID_MASK) {
                val r = items[index]
                val r2 = items[index + 1]
                block(r, r2)
                return true
            }
            index += 3
        }
        return false
    }
}
