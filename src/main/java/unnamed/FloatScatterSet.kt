/*
 * Holds floats in an open-addressing hash table whose per-slot metadata bytes are packed eight to
 * a Long, so each probe step tests eight slots with word-wide bit operations. A metadata byte
 * below 0x80 marks a full slot and carries the low 7 bits of its element's spread hash. contains
 * walks groups starting from the hash's position. joinToString, equals and hashCode share one scan
 * that visits full slots in slot order. Indexes are wrapped by masking with _capacity, which works
 * only when it is one less than a power of two.
 */
package unnamed

sealed class FloatScatterSet {
    @JvmField
    var elements: FloatArray = FloatArrayDefaults.empty()

    @JvmField
    var metadata: LongArray = EmptyScatterMetadata.emptyGroup

    @JvmField
    var _capacity: Int = 0

    @JvmField
    var _size: Int = 0

    val capacity: Int
        get() = _capacity

    fun contains(element: Float): Boolean {
        val hash = element.hashCode() * -862048943
        // Folding the low half into the high half spreads the multiplied hash. Its low 7 bits
        // become the tag stored in metadata, and the bits above pick the starting slot.
        val spreadHash = hash xor (hash shl 16)
        val hash2 = spreadHash and 0x7F
        val probeMask = _capacity
        var probeOffset = (spreadHash ushr 7) and probeMask

        var probeIndex = 0
        while (true) {
            val metadata = metadata
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // A group can straddle two Longs, so the next Long's low bytes fill the top of the
            // group. The mask term zeroes that part when bitOffset is 0, because a 64-bit shift of
            // a Long shifts by nothing.
            val low = metadata[groupIndex] ushr bitOffset
            // Read the 8 metadata bytes of the group starting at probeOffset
            val group = ((metadata[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or low
            // XOR turns each byte equal to the tag into zero. The has-zero-byte test on the next
            // line then sets the high bit of those bytes, and it can also flag some non-matching
            // bytes, which the element comparison filters out.
            val matchValue = (hash2 * 0x0101010101010101L) xor group
            var bitMask = matchValue.inv() and (matchValue - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (bitMask != 0L) {
                // Trailing zero count divided by 8 gives the byte position within the group, which
                // is added to the probe start and wrapped by the mask.
                val index = ((bitMask.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (elements[index] == element) {
                    return index >= 0
                }
                bitMask = bitMask and (bitMask - 1L)
            }

            // Check whether there is still more to probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return false

            // When the stop check above fails, the stride grows by 8 each round, so successive
            // starts move 8, then 16, then 24 slots on.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    fun joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "..."): String = buildString {
        append(prefix)

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        var index = 0
        var elementIndex = 0
        while (index <= lastIndex) {
            var slot = metadata[index]
            // Skip groups whose slots are all empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // bitCount is 8 for every Long before lastIndex and 7 at lastIndex. For example,
                // index - lastIndex = 0 inverts to -1, whose top bit gives 1, and the break below
                // then ends the scan.
                val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                for (bitIndex in 0 until bitCount) {
                    // A byte below 0x80 is a full slot, and the slot index is group * 8 + byte
                    // position.
                    if ((slot and 0xFFL) < 0x80L) {
                        val element = elements[(index shl 3) + bitIndex]
                        // The default limit of -1 never equals a count, so nothing is cut. Limit 0
                        // on a non-empty set yields prefix + truncated with no postfix, because
                        // this return skips it.
                        if (elementIndex == limit) {
                            append(truncated)
                            return@buildString
                        }
                        if (elementIndex != 0) {
                            append(separator)
                        }
                        append(element)
                        elementIndex++
                    }
                    slot = slot shr 8
                }

                if (bitCount != 8) {
                    break
                }
            }

            index += 1
        }
        append(postfix)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is FloatScatterSet) {
            return false
        }

        // Equal sizes, together with every element here being found in other, mean both sets hold
        // the same elements.
        if (other._size != _size) {
            return false
        }

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        var index = 0
        while (index <= lastIndex) {
            var slot = metadata[index]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                for (bitIndex in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L && !other.contains(elements[(index shl 3) + bitIndex])) {
                        return false
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    break
                }
            }
            index += 1
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 0

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        var index = 0
        while (index <= lastIndex) {
            var slot = metadata[index]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                for (bitIndex in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        // Summing element hashes makes the result independent of slot order and
                        // capacity, so equal sets hash alike.
                        result += elements[(index shl 3) + bitIndex].hashCode()
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    break
                }
            }
            index += 1
        }

        return result
    }

    /**
     * Renders as the elements in brackets, for example [1.0, 2.5].
     */
    override fun toString(): String = joinToString(prefix = "[", postfix = "]")
}
