package unnamed

/**
 * Base implementation of a hash map from keys to values, using open addressing
 * with quadratic probing over groups of eight slots.
 */
public sealed class ScatterMap2<K, V> {
    /**
     * Storage for the keys.
     */
    @PublishedApi
    internal var keys: Array<Any?> = EmptyObjectArray

    /**
     * Storage for the values.
     */
    internal var values: Array<Any?> = EmptyObjectArray

    /**
     * Control bytes, eight per `Long`. A byte with its high bit clear marks a full slot
     * and holds the lowest 7 bits of the key's mixed hash code.
     */
    @PublishedApi
    internal var metadata = EmptyLongArray

    /**
     * Mask that wraps probe positions around the table.
     */
    var capacityMask = 0
        internal set

    /**
     * Current number of entries in the hash map.
     */
    var size: Int = 0
        internal set

    /**
     * Returns `true` if this scatter map has no entries.
     */
    val isEmpty: Boolean get() = size == 0

    /**
     * Returns `true` if Scatter contains the specified key.
     */
    operator fun contains(key: K): Boolean = findKeyIndex(key) >= 0

    /**
     * Returns the value corresponding to the given key, or null if such a key
     * is not present in the map.
     *
     * Note: Scatter map cannot distinguish between null values and keys that are not present.
     */
    operator fun get(key: K): V? {
        val index = findKeyIndex(key)

        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) values[index] as V else null
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterMap2<*, *>) return false
        if (other.size != size) return false

        @Suppress("UNCHECKED_CAST")
        other as ScatterMap2<Any?, Any?>
        val keys = keys
        val values = values
        forEachIndexed { entryIndex ->
            val key = keys[entryIndex]
            val value = values[entryIndex]

            // A null value only matches when the other map holds the key
            if (value == null) {
                if (other[key] != null || key !in other) return false
            } else {
                if (value != other[key]) return false
            }
        }
        return true
    }

    public override fun hashCode(): Int {
        var hash = 0
        val keys = keys
        val values = values
        forEachIndexed { entryIndex ->
            val key = keys[entryIndex]
            val value = values[entryIndex]
            // Summing per-entry hashes ignores slot order; a null key or value adds 0 through
            // hashCode.
            hash += key.hashCode() xor value.hashCode()
        }
        return hash
    }

    public override fun toString(): String {
        if (isEmpty) return "{}"
        val s = StringBuilder()
        s.append('{')

        val keys = keys
        val values = values
        var written = 0
        forEachIndexed { entryIndex ->
            var key: Any? = keys[entryIndex]
            // Printing the map inside itself would recurse forever, so a placeholder is printed.
            if (key === this) key = "(this)"
            s.append(key)
            s.append('=')
            var value = values[entryIndex]
            if (value === this) value = "(this)"
            s.append(value)
            written++
            if (written < size) {
                s.append(',').append(' ')
            }
        }
        s.append('}')
        return s.toString()
    }

    /**
     * Returns the slot index holding [key], or -1 if the key is not present.
     */
    private inline fun findKeyIndex(key: K): Int {
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        // The low 7 bits go in the control byte; the remaining bits pick where probing starts.
        val h2 = mixed and 0x7F
        val mask = capacityMask
        var probeOffset = (mixed ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val metadata = metadata
            val slotIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset, spanning two Longs if needed
            val group = (metadata[slotIndex + 1] shl (64 - bitOffset) and (-bitOffset.toLong() shr 63)) or
                (metadata[slotIndex] ushr bitOffset)
            // h2 is repeated in all eight bytes; xor zeroes every byte equal to it.
            val m = h2 * 0x0101010101010101L xor group
            // Sets the high bit of each zero byte; false positives are rejected by the key
            // comparison below.
            var matches = m.inv() and (m - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte position, e.g. 19 gives slot offset 2.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) return index
                matches = matches and (matches - 1L)
            }
            // An empty slot in this group ends the probe sequence
            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) return -1
            // Steps grow by 8 each round, so from offset 0 the probes visit 8, 24, 48, wrapped by
            // mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Calls [block] with the index of every full slot.
     */
    private inline fun forEachIndexed(block: (entryIndex: Int) -> Unit) {
        val metadata = metadata
        // The last Long is not iterated; findKeyIndex reads it only as the upper half of a group.
        val lastIndex = metadata.size - 2
        for (groupIndex in 0..lastIndex) {
            var slot = metadata[groupIndex]
            // Skip groups whose slots are all empty or deleted
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // This is 7 for the group at lastIndex and 8 for earlier groups; iteration stops
                // after that group.
                val bitCount = 8 - (groupIndex - lastIndex).inv().ushr(31)
                for (j in 0 until bitCount) {
                    // A full slot has its high bit clear, so its byte is below 0x80.
                    if (slot and 0xFFL < 0x80L) {
                        block((groupIndex shl 3) + j)
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
        }
    }
}
