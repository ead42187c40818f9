/*
 * An open-addressing hash set of Int values. Elements sit in an IntArray, and a LongArray control
 * holds one byte per slot, eight per word, plus a trailing word that mirrors the first slots so an
 * 8-byte read never has to wrap. Lookups split a hash: the high bits pick the start of a
 * group-by-group probe, and the low 7 bits are compared with eight control bytes at once; a probe
 * ends at a group holding an empty byte. Removal leaves a deleted byte. Inserting consumes
 * growthLeft only for empty slots, and at zero reserveSpace either rehashes in place or resizes.
 * Every control write must also update the mirror word.
 */
package unnamed

import kotlin.math.max

// Control bytes: 0x80 marks an empty slot, 0xFE a deleted slot, 0xFF the sentinel,
// any other value holds the low 7 bits of the element's hash.
class IntScatterSet(initialCapacity: Int = 6) : ScatterSetBase() {

    /**
     * The number of empty slots that may still become full before an insert calls reserveSpace. It
     * is set to growthLimit(capacity) minus size.
     */
    private var growthLeft = 0

    init {
        if (initialCapacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        // initialCapacityFor turns the requested element count into a slot count. A negative
        // request reaches throwIllegalArgumentException first.
        allocate(EmptyScatterMetadata.initialCapacityFor(initialCapacity))
    }

    fun add(element: Int): Boolean {
        val oldSize = size
        val index = findInsertSlot(element)
        elements[index] = element
        // findInsertSlot raises size only for a new element. For an existing element it returns
        // that element's slot, so the rewrite changes nothing and the result is false.
        return size != oldSize
    }

    fun reserveSpace() {
        // The table is rehashed in place to reuse deleted slots when it has more than 8 slots and
        // is at most 25/32 full; otherwise it grows. For capacity 15, size 11 gives 352 <= 375 and
        // rehashes, while size 12 gives 384 and resizes. ULong keeps the products from
        // overflowing.
        if (capacity > 8 && size.toULong() * 32UL <= capacity.toULong() * 25UL) {
            rehash()
        } else {
            resize(EmptyScatterMetadata.grownCapacity(capacity))
        }
    }

    fun clear() {
        size = 0
        // A single fill marks every slot empty, and then the 0xFF sentinel is restored at slot
        // index capacity; capacity 7 puts it in byte 7 of word 0. The elements array is not
        // zeroed.
        val c = control
        if (c !== EmptyScatterMetadata.EMPTY_CONTROL) {
            c.fill(-9187201950435737472L)
            val lastIndex = capacity
            val lastGroup = lastIndex shr 3
            val sentinelMask = 0xFFL shl ((lastIndex and 7) shl 3)
            c[lastGroup] = (c[lastGroup] and sentinelMask.inv()) or sentinelMask
        }
        updateGrowthLeft()
    }

    fun rehash() {
        val c = control
        val capacity = this.capacity
        val elements = elements

        // Full slots become deleted, every other slot becomes empty
        val groupCount = (capacity + 7) shr 3
        for (group in 0 until groupCount) {
            val specialBits = c[group] and -0x7f7f7f7f7f7f7f80L
            // As a worked byte: a full byte has specialBits 0, which inverts to 0xFF and masks to
            // 0xFE. An empty 0x80 gives 0x7F + 0x01 = 0x80. No lane carries into the next.
            c[group] = -0x101010101010102L and (specialBits.inv() + (specialBits ushr 7))
        }
        val lastGroup = c.lastIndex
        val beforeLastGroup = lastGroup - 1
        // The transform above turned the sentinel into 0x80. For capacities such as 7 or 15 the
        // sentinel is the top byte of the second-to-last word, so it is set back to 0xFF before
        // the mirror word copies word 0.
        c[beforeLastGroup] = (c[beforeLastGroup] and 0xffffffffffffffL) or -0x100000000000000L
        c[lastGroup] = c[0]

        // Every slot now marked deleted is moved back to the best slot for its hash
        var i = 0
        while (i != capacity) {
            val group = i shr 3
            val shift = (i and 7) shl 3
            val hash = (c[group] shr shift) and 0xFFL

            // Only bytes marked deleted, which were full before the pass, still need placing, so
            // all other bytes are skipped.
            if (hash == 0x80L || hash != 0xFEL) {
                i++
                continue
            }

            // Int.hashCode() is the value itself. This mixing must match findInsertSlot exactly,
            // or moved elements become unreachable.
            val hashCode = elements[i].hashCode() * -862048943
            val spread = hashCode xor (hashCode shl 16)
            val hash1 = spread ushr 7
            val index = findEmptySlot(hash1)
            val probeStart = hash1 and capacity
            // When the free slot and slot i fall in the same 8-slot group, counted from the hash's
            // probe start, the element is already reachable and only its control byte is restored.
            if (((index - probeStart) and capacity) / 8 == ((i - probeStart) and capacity) / 8) {
                c[group] = ((spread and 0x7f).toLong() shl shift) or ((0xFFL shl shift).inv() and c[group])
                // Keeps the trailing word in step with word 0, with its top byte set to 0x80.
                c[c.lastIndex] = (c[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                i++
                continue
            }

            val targetGroup = index shr 3
            val targetWord = c[targetGroup]
            val targetShift = (index and 7) shl 3
            // If the target is empty, the element moves there and slot i becomes empty.
            if (((targetWord shr targetShift) and 0xFFL) == 0x80L) {
                c[targetGroup] = ((spread and 0x7f).toLong() shl targetShift) or
                        (targetWord and (0xFFL shl targetShift).inv())
                c[group] = (c[group] and (0xFFL shl shift).inv()) or (0x80L shl shift)
                elements[index] = elements[i]
                elements[i] = 0
            } else {
                // If the target holds another element still marked deleted, the two are swapped,
                // and i steps back so the element now in slot i is placed on the next round.
                c[targetGroup] = ((spread and 0x7f).toLong() shl targetShift) or
                        (targetWord and (0xFFL shl targetShift).inv())
                val swapped = elements[index]
                elements[index] = elements[i]
                elements[i] = swapped
                i--
            }
            c[c.lastIndex] = (c[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            i++
        }

        // No deleted bytes remain, so growthLeft is recomputed from size.
        updateGrowthLeft()
    }

    fun findInsertSlot(element: Int): Int {
        val hashCode = element.hashCode() * -862048943
        val spread = hashCode xor (hashCode shl 16)
        val hash1 = spread ushr 7
        val hash2 = spread and 0x7f
        val capacity = this.capacity
        var index = hash1 and capacity
        var probeOffset = 0
        while (true) {
            val c = control
            val group = index shr 3
            val shift = (index and 7) shl 3
            // Reads the eight control bytes starting at index, taking the upper part from the next
            // word. The mask -shift shr 63 is all ones for shift > 0 and zero for shift 0, because
            // on the JVM shl 64 acts as shl 0 and would otherwise OR in the whole next word.
            val word = (c[group] ushr shift) or ((c[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            val hash2Long = hash2.toLong()
            // Broadcasting hash2 to every byte and xoring turns each byte that equals hash2 into
            // zero.
            val matchWord = word xor (hash2Long * 0x101010101010101L)

            // This marks zero bytes. Equal bytes only mean equal 7-bit hashes, so each candidate
            // is confirmed against elements.
            var match = matchWord.inv() and (matchWord - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                // Trailing zero bits divided by 8 give the byte lane, and adding index and masking
                // with capacity turn it into a slot.
                val matchIndex = ((match.countTrailingZeroBits() shr 3) + index) and capacity
                if (elements[matchIndex] == element) {
                    return matchIndex
                }
                match = match and (match - 1L)
            }

            // Finds a byte that is exactly 0x80, with bit 7 set and bit 1 clear, using the
            // inverted word shifted left 6. The bytes 0xFE and 0xFF have bit 1 set and full bytes
            // lack bit 7, so only an empty slot proves the element is absent.
            if (((word.inv() shl 6) and word and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var insertIndex = findEmptySlot(hash1)
                // Grow only when no deleted slot can be reused
                if (growthLeft == 0 &&
                    ((control[insertIndex shr 3] shr ((insertIndex and 7) shl 3)) and 0xFFL) != 0xFEL
                ) {
                    // reserveSpace may rehash or reallocate, so the slot found earlier is stale
                    // and is searched again.
                    reserveSpace()
                    insertIndex = findEmptySlot(hash1)
                }

                size++

                val previousGrowthLeft = growthLeft
                val updatedControl = control
                val insertGroup = insertIndex shr 3
                val previousControl = updatedControl[insertGroup]
                val insertShift = (insertIndex and 7) shl 3
                // Only taking an empty slot uses up growth; reusing a deleted slot leaves
                // growthLeft unchanged.
                growthLeft = previousGrowthLeft - if (((previousControl shr insertShift) and 0xFFL) == 0x80L) 1 else 0
                val currentCapacity = this.capacity
                val updatedValue = ((0xFFL shl insertShift).inv() and previousControl) or (hash2Long shl insertShift)
                updatedControl[insertGroup] = updatedValue
                // The second write keeps the mirror of slots 0..6 in step. With capacity 15, index
                // 2 gives ((2-7) and 15) + 7 = 18, which is word 2, the mirror. Index 10 gives 10,
                // which is word 1, its own word.
                updatedControl[(((insertIndex - 7) and currentCapacity) + (currentCapacity and 7)) shr 3] = updatedValue
                return insertIndex
            }
            probeOffset += 8
            // The step grows by 8 each round, so groups start at offsets 8, 24 and 48 from the
            // first one.
            index = (index + probeOffset) and capacity
        }
    }

    fun findEmptySlot(hash1: Int): Int {
        val capacity = this.capacity
        var index = hash1 and capacity
        var probeOffset = 0
        while (true) {
            val c = control
            val group = index shr 3
            val shift = (index and 7) shl 3
            val word = (c[group] ushr shift) or ((c[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            // A byte matches when bit 7 is set and bit 0 clear. Empty 0x80 and deleted 0xFE
            // qualify, while sentinel 0xFF and full bytes do not, so the first free or reusable
            // slot is returned.
            val match = word and (word.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (match != 0L) {
                return (index + (match.countTrailingZeroBits() shr 3)) and capacity
            }
            probeOffset += 8
            index = (index + probeOffset) and capacity
        }
    }

    fun updateGrowthLeft() {
        this.growthLeft = EmptyScatterMetadata.growthLimit(capacity) - size
    }

    fun initializeControl(capacity: Int) {
        val c = if (capacity == 0) {
            EmptyScatterMetadata.EMPTY_CONTROL
        } else {
            // The array needs one byte per slot plus the sentinel, rounded up to whole words, plus
            // one mirror word. Capacity 7 gives 2 words and capacity 15 gives 3.
            val localSize = ((capacity + 15) and -8) shr 3
            LongArray(localSize).apply {
                fill(-9187201950435737472L)
            }
        }
        control = c
        val group = capacity shr 3
        // The 0xFF sentinel at slot index capacity is never matched as empty or free; with
        // capacity 0 it lands in byte 0 of word 0.
        val sentinelMask = 0xFFL shl ((capacity and 7) shl 3)
        c[group] = (c[group] and sentinelMask.inv()) or sentinelMask
        updateGrowthLeft()
    }

    fun allocate(initialCapacity: Int) {
        val local = if (initialCapacity > 0) {
            // Any positive request yields at least 7 slots. Masking indexes with capacity only
            // wraps like a modulo when capacity is one less than a power of two. Elements has no
            // entry for the sentinel slot.
            max(7, EmptyScatterMetadata.roundedCapacity(initialCapacity))
        } else 0
        this.capacity = local
        initializeControl(local)
        elements =
            IntArray(local)
    }

    fun removeQuietly(element: Int) {
        val hashCode = element.hashCode() * -862048943
        val spread = hashCode xor (hashCode shl 16)
        val hash2 = spread and 0x7f
        val capacity = this.capacity
        // The probe is the same as in findInsertSlot: a matching slot is erased, and a group
        // holding an empty byte ends the search with nothing removed.
        var index = (spread ushr 7) and capacity
        var probeOffset = 0
        while (true) {
            val c = control
            val group = index shr 3
            val shift = (index and 7) shl 3
            val word = (c[group] ushr shift) or ((c[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            val matchWord = (hash2 * 0x101010101010101L) xor word
            var match = matchWord.inv() and (matchWord - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (match != 0L) {
                val matchIndex = ((match.countTrailingZeroBits() shr 3) + index) and capacity
                if (elements[matchIndex] == element) {
                    eraseSlot(matchIndex)
                    return
                }
                match = match and (match - 1L)
            }

            if ((word and (word.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return
            }
            probeOffset += 8
            index = (index + probeOffset) and capacity
        }
    }

    fun removeAllQuietly(elements: ScatterSetBase) {
        val otherElements = elements.elements
        val otherControl = elements.control
        // Scans the other set's control words but not its trailing mirror word. Fewer than two
        // words leaves nothing to scan.
        val lastGroup = otherControl.size - 2
        if (lastGroup < 0) return

        var i = 0
        while (true) {
            var slots = otherControl[i]
            // Skips a group whose eight bytes are all empty or deleted, meaning bit 7 set and bit
            // 0 clear in every lane.
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Earlier groups have 8 slots and the last group has 7. When i equals lastGroup,
                // (0).inv() is -1 and ushr 31 gives 1, which leaves out the sentinel byte.
                val slotCount = 8 - ((i - lastGroup).inv() ushr 31)
                for (j in 0 until slotCount) {
                    // Bytes below 0x80 are full slots.
                    if ((slots and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        removeQuietly(otherElements[index])
                    }
                    slots = slots shr 8
                }
                // Only the last group scans fewer than 8 slots, so the scan ends there.
                if (slotCount != 8) return
            }
            if (i == lastGroup) return
            i++
        }
    }

    fun addQuietly(element: Int) {
        val index = findInsertSlot(element)
        elements[index] = element
    }

    fun remove(element: Int): Boolean {
        val hashCode = element.hashCode() * -862048943
        val spread = hashCode xor (hashCode shl 16)
        val hash2 = spread and 0x7f
        val capacity = this.capacity
        var index = (spread ushr 7) and capacity
        var probeOffset = 0
        while (true) {
            val c = control
            val group = index shr 3
            val shift = (index and 7) shl 3
            val word = (c[group] ushr shift) or ((c[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
            val matchWord = (hash2 * 0x101010101010101L) xor word
            var match = matchWord.inv() and (matchWord - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (match != 0L) {
                val matchIndex = ((match.countTrailingZeroBits() shr 3) + index) and capacity
                if (elements[matchIndex] == element) {
                    eraseSlot(matchIndex)
                    return true
                }
                match = match and (match - 1L)
            }

            if ((word and (word.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // Reaching a group with an empty byte means the element was never present.
                return false
            }
            probeOffset += 8
            index = (index + probeOffset) and capacity
        }
    }

    fun removeAll(elements: ScatterSetBase): Boolean {
        val oldSize = size
        removeAllQuietly(elements)
        // The result is true when at least one element was removed.
        return oldSize != size
    }

    fun eraseSlot(index: Int) {
        size--
        val c = control
        val capacity = this.capacity
        val shift = (index and 7) shl 3
        // The slot is marked deleted rather than empty so that probes passing through it keep
        // going. growthLeft is not raised.
        val updatedValue = (c[index shr 3] and (0xFFL shl shift).inv()) or (0xFEL shl shift)
        c[index shr 3] = updatedValue
        c[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updatedValue
    }

    fun resize(newCapacity: Int) {
        val previousControl = control
        val previousElements = elements
        val previousCapacity = capacity
        // allocate swaps in fresh arrays and computes growthLeft from the unchanged size, which
        // already counts the elements about to move.
        allocate(newCapacity)
        val newControl = control
        val newElements = elements
        val capacity = this.capacity
        for (i in 0 until previousCapacity) {
            // Only full slots are moved. The elements are already distinct, so each goes to the
            // first free slot with no equality check.
            if (((previousControl[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 0x80L) {
                val element = previousElements[i]
                val hashCode = element.hashCode() * -862048943
                val spread = hashCode xor (hashCode shl 16)
                val index = findEmptySlot(spread ushr 7)
                val shift = (index and 7) shl 3
                val updatedValue = (newControl[index shr 3] and (0xFFL shl shift).inv()) or
                        ((spread and 0x7f).toLong() shl shift)
                newControl[index shr 3] = updatedValue
                newControl[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updatedValue
                newElements[index] = element
            }
        }
    }
}
