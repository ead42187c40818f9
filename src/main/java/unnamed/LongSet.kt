/*
 * Open-addressing hash set of Long values that keeps one control byte per slot, packed into
 * LongArray words beside a parallel elements array, and probes eight slots per step. A full slot's
 * byte holds seven hash bits, 0x80 marks a never-used slot, 0xFE a deleted one and 0xFF the
 * sentinel after the last slot. Words covering the first group are copied past the sentinel so
 * that eight-byte reads near the end wrap. Inserts spend growthLeft, and when it runs out
 * rehashOrGrow either clears deleted slots in place or resizes.
 */
package unnamed

import kotlin.math.max

class LongSet(
    initialCapacity: Int
) : SwissTableBase() {
    /**
     * Count of never-used slots that may still be filled before findOrInsertSlot calls
     * rehashOrGrow. Reusing a deleted slot does not spend it, and markDeleted does not refund it.
     */
    var growthLeft = 0

    init {
        if (initialCapacity < 0) {
            Preconditions3.checkArgument("Capacity must be a positive value.")
        }
        initialize(EmptyScatterMetadata.tableCapacity(initialCapacity))
    }

    /**
     * Example: capacity 15 with size 11 gives 352 <= 375, so the table rehashes in place, while
     * size 12 gives 384 > 375 and the table grows. Capacities of 8 or less always grow, and
     * unsigned longs keep the products from overflowing.
     */
    fun rehashOrGrow() {
        val capacity = capacity
        // Rehashes in place while the table is large and at most 25/32 full, grows otherwise
        if (capacity > 8 &&
            size.toULong() * 32UL <= capacity.toULong() * 25UL
        ) {
            rehashInPlace()
        } else {
            resize(EmptyScatterMetadata.nextCapacity(capacity))
        }
    }

    /**
     * Reinserts every element without allocating. After the bytes are reset, each slot tagged 0xFE
     * is rehashed and then kept, moved to a never-used slot, or swapped with another 0xFE slot,
     * and growthLeft is recomputed at the end.
     */
    fun rehashInPlace() {
        val metadata = metadata
        val _capacity = capacity
        val elements = elements
        // Marks every full slot as deleted and every other slot as empty
        var i = 0
        while (i < ((_capacity + 7) shr 3)) {
            // Byte by byte, a full slot gives group 0x00, and ~0x00 + 0 = 0xFF masked to 0xFE. An
            // empty or deleted slot gives 0x80, and 0x7F + 0x01 = 0x80, so no carry crosses bytes.
            val group = metadata[i] and -0x7F7F7F7F7F7F7F80L
            metadata[i] = -0x101010101010102L and (group.inv() + (group ushr 7))
            i++
        }
        // Forces the top byte of the second-to-last word to 0xFF, then copies the first word into
        // the last word so the copy matches the reset bytes.
        metadata[metadata.lastIndex - 1] = (metadata[metadata.lastIndex - 1] and 0x00FFFFFFFFFFFFFFL) or -0x100000000000000L
        metadata[metadata.lastIndex] = metadata[0]
        i = 0
        while (i != _capacity) {
            val controlOffset = i shr 3
            val shift = (i and 7) shl 3
            val control = (metadata[controlOffset] shr shift) and 0xFFL
            // Only slots tagged 0xFE by the first pass hold elements not yet placed; all other
            // bytes are skipped.
            if (control == 0x80L || control != 0xFEL) {
                i++
                continue
            }
            val element = elements[i]
            val hashCode = element.hashCode() * -862048943
            val hash = hashCode xor (hashCode shl 16)
            val hash1 = hash ushr 7
            val h2 = hash and 0x7F
            val index = findEmptySlot(hash1)
            val indexForHash = hash1 and _capacity
            // Distances from the home slot are counted in whole groups. Example: with capacity 31,
            // home 3, current slot 6 and free slot 9, both distances are 0, so the element stays
            // and only its h2 byte is restored.
            val probeOffsetInitial = ((index - indexForHash) and _capacity) / 8
            val probeOffsetCurrent = ((i - indexForHash) and _capacity) / 8
            if (probeOffsetInitial == probeOffsetCurrent) {
                metadata[controlOffset] = (h2.toLong() shl shift) or ((0xFFL shl shift).inv() and metadata[controlOffset])
                metadata[metadata.lastIndex] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                i++
                continue
            }
            val controlIndex = index shr 3
            val controlShift = (index and 7) shl 3
            val metaValue = metadata[controlIndex]
            // The target is never used, so the element moves there and its old slot becomes 0x80.
            if (((metaValue shr controlShift) and 0xFFL) == 0x80L) {
                metadata[controlIndex] =
                    (h2.toLong() shl controlShift) or (metaValue and (0xFFL shl controlShift).inv())
                metadata[controlOffset] =
                    (metadata[controlOffset] and (0xFFL shl shift).inv()) or (0x80L shl shift)
                elements[index] = elements[i]
                elements[i] = 0L
            } else {
                // The target is another unplaced 0xFE slot, so the two elements swap and the
                // target gets its h2. Stepping i back makes the element swapped into slot i the
                // next one handled.
                metadata[controlIndex] =
                    (h2.toLong() shl controlShift) or (metaValue and (0xFFL shl controlShift).inv())
                val t = elements[index]
                elements[index] = element
                elements[i] = t
                i--
            }
            // Copies the first word's low seven control bytes into the last word after each
            // rewrite.
            metadata[metadata.lastIndex] = (metadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
            i++
        }
        updateGrowthLeft()
    }

    /**
     * Returns the slot already holding element, or claims a new slot, tags it with h2 and
     * increments size; the caller writes the value. Groups are visited at offsets advancing by 8,
     * 16, 24 and so on, masked by capacity. Example: start 3 with capacity 31 visits 3, 11, 27,
     * 19.
     */
    fun findOrInsertSlot(element: Long): Int {
        val hashCode = element.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        // hash1 picks the starting slot, and h2 (seven bits) is what a full slot stores, so a
        // control byte below 0x80 means full.
        val hash1 = hash ushr 7
        val h2 = (hash and 0x7F).toLong()
        val _capacity = capacity
        var probeOffset = hash1 and _capacity
        var probeIndex = 0
        while (true) {
            val metadata = metadata
            val controlIndex = probeOffset shr 3
            val controlShift = (probeOffset and 7) shl 3
            // Joins eight control bytes starting at probeOffset from two adjacent words. The
            // sign-derived mask is all ones only when controlShift is nonzero, because a JVM shift
            // by 64 acts as a shift by 0.
            val controlRawBytes = (metadata[controlIndex] ushr controlShift) or
                    ((metadata[controlIndex + 1] shl (64 - controlShift)) and ((-controlShift).toLong() shr 63))
            val matches = controlRawBytes xor (h2 * 0x0101010101010101L)
            // XOR zeroes the bytes equal to h2, and subtract-and-mask flags zero bytes. Each flag
            // is confirmed by comparing elements, so a spurious flag costs only one compare.
            var bitmask = matches.inv() and (matches - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
            while (bitmask != 0L) {
                val index = ((bitmask.countTrailingZeroBits() shr 3) + probeOffset) and _capacity
                if (elements[index] == element) {
                    return index
                }
                bitmask = bitmask and (bitmask - 1L)
            }
            // Selects bytes with the high bit set and bit 1 clear, which means only 0x80. Deleted
            // slots and the sentinel therefore do not end the probe, because a match may lie past
            // them.
            if (((controlRawBytes.inv() shl 6) and controlRawBytes and -0x7F7F7F7F7F7F7F80L) != 0L) {
                var insertIndex = findEmptySlot(hash1)
                // When the budget is spent and the chosen slot is never used, the table makes room
                // first and then searches again, because the arrays may have been replaced.
                if (growthLeft == 0 &&
                    ((this.metadata[insertIndex shr 3] shr ((insertIndex and 7) shl 3)) and 0xFFL) != 0xFEL
                ) {
                    rehashOrGrow()
                    insertIndex = findEmptySlot(hash1)
                }
                size++
                val newMetadata = this.metadata
                val insertControlIndex = insertIndex shr 3
                val control = newMetadata[insertControlIndex]
                val insertShift = (insertIndex and 7) shl 3
                growthLeft -= if (((control shr insertShift) and 0xFFL) == 0x80L) 1 else 0
                val newCapacity = capacity
                newMetadata[insertControlIndex] = ((0xFFL shl insertShift).inv() and control) or (h2 shl insertShift)
                // Rewrites the word at its copied position. Example: with capacity 15, slot 3
                // gives ((3-7) and 15) + 7 = 19, which is word 2, the copy of word 0. Slot 10
                // gives 10, which is word 1, so the word rewrites itself.
                newMetadata[(((insertIndex - 7) and newCapacity) + (newCapacity and 7)) shr 3] =
                    newMetadata[insertControlIndex]
                return insertIndex
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and _capacity
        }
    }

    /**
     * Returns the first byte on the probe path with the high bit set and bit 0 clear, meaning 0x80
     * or 0xFE but never 0xFF. Example: group bytes 0x12, 0xFE, 0x80 return probeOffset + 1. The
     * loop ends only if such a slot exists.
     */
    fun findEmptySlot(hash1: Int): Int {
        val _capacity = capacity
        var probeOffset = hash1 and _capacity
        var i = 0
        while (true) {
            val metadata = metadata
            val offset = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val mask = (metadata[offset] ushr shift) or
                    ((metadata[offset + 1] shl (64 - shift)) and ((-shift).toLong() shr 63))
            val emptyMask = mask and (mask.inv() shl 7) and -0x7F7F7F7F7F7F7F80L
            if (emptyMask != 0L) {
                return (probeOffset + (emptyMask.countTrailingZeroBits() shr 3)) and _capacity
            }
            i += 8
            probeOffset = (probeOffset + i) and _capacity
        }
    }

    fun updateGrowthLeft() {
        val capacity = capacity
        // Must be recomputed after any change to capacity or after deleted slots are cleared.
        growthLeft = EmptyScatterMetadata.growthLeftFor(capacity) - size
    }

    fun allocateControl(capacity: Int) {
        metadata = if (capacity == 0) {
            EmptyScatterMetadata.emptyControl
        } else {
            // Example: capacity 7 gives 2 words and capacity 15 gives 3, which covers every slot,
            // the sentinel and the copied group.
            LongArray(((capacity + 15) and 7.inv()) shr 3).also {
                it.fill(-0x7F7F7F7F7F7F7F80L)
            }
        }
        // Places the 0xFF sentinel at byte index capacity, just past the last slot.
        val sentinel = 0xFFL shl ((capacity and 7) shl 3)
        metadata[capacity shr 3] = (metadata[capacity shr 3] and sentinel.inv()) or sentinel
        updateGrowthLeft()
    }

    fun initialize(capacity: Int) {
        // Positive requests become at least 7, and anything else gives an empty table. The
        // elements array has no entry for the sentinel.
        this.capacity = if (capacity > 0) {
            max(
                7,
                EmptyScatterMetadata.controlCapacity(capacity)
            )
        } else {
            0
        }
        allocateControl(this.capacity)
        elements = LongArray(this.capacity)
    }

    /**
     * Adding a value already present writes it back into its own slot, so size is unchanged.
     */
    fun add(element: Long) {
        val index = findOrInsertSlot(element)
        elements[index] = element
    }

    /**
     * Probes exactly like findOrInsertSlot. It returns false at the first group holding a 0x80
     * byte without a match, and on a match it tags the slot 0xFE.
     */
    fun remove(element: Long): Boolean {
        val hashCode = element.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val h2 = hash and 0x7F
        val _capacity = capacity
        var probeOffset = (hash ushr 7) and _capacity
        var i = 0
        while (true) {
            val metadata = metadata
            val controlIndex = probeOffset shr 3
            val controlShift = (probeOffset and 7) shl 3
            val controlRawBytes = (metadata[controlIndex] ushr controlShift) or
                    ((metadata[controlIndex + 1] shl (64 - controlShift)) and ((-controlShift).toLong() shr 63))
            val matches = (h2 * 0x0101010101010101L) xor controlRawBytes
            var it = matches.inv() and (matches - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L

            while (it != 0L) {
                val o = ((it.countTrailingZeroBits() shr 3) + probeOffset) and _capacity
                if (elements[o] == element) {
                    markDeleted(o)
                    return true
                }
                it = it and (it - 1L)
            }
            if ((controlRawBytes and (controlRawBytes.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) != 0L) {
                break
            }
            i += 8
            probeOffset = (probeOffset + i) and _capacity
        }
        return false
    }

    /**
     * Uses 0xFE rather than 0x80 so that probes passing through this slot keep going, then copies
     * the word as findOrInsertSlot does.
     */
    fun markDeleted(index: Int) {
        size--
        val _capacity = capacity
        val otherIndex = (((index - 7) and _capacity) + (_capacity and 7)) shr 3
        metadata[index shr 3] =
            (metadata[index shr 3] and (0xFFL shl ((index and 7) shl 3)).inv()) or (0xFEL shl ((index and 7) shl 3))
        metadata[otherIndex] = metadata[index shr 3]
    }

    /**
     * Size is untouched, so the growthLeft computed inside initialize already counts the elements
     * about to be copied.
     */
    fun resize(newCapacity: Int) {
        val oldMetadata = metadata
        val oldElements = elements
        val oldCapacity = capacity
        initialize(newCapacity)
        val newMetadata = metadata
        val newElements = elements
        val newCapacity = capacity
        for (i in 0..<oldCapacity) {
            val m = (oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL
            // The stored values are distinct, so each one goes to the first free slot without an
            // equality check.
            if (m < 0x80L) {
                val element = oldElements[i]

                val hashCode = element.hashCode() * -862048943
                val hash = hashCode xor (hashCode shl 16)
                val hash1 = hash ushr 7
                val h2 = hash and 0x7F
                val targetSlot = findEmptySlot(hash1)
                newMetadata[targetSlot shr 3] = (newMetadata[targetSlot shr 3] and (0xFFL shl ((targetSlot and 7) shl 3)).inv()) or (h2.toLong() shl ((targetSlot and 7) shl 3))
                newMetadata[(((targetSlot - 7) and newCapacity) + (newCapacity and 7)) shr 3] = newMetadata[targetSlot shr 3]
                newElements[targetSlot] = element
            }
        }
    }
}
