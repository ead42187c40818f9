package unnamed

/**
 * Hash map from keys to values using _open addressing_ and _quadratic probing_. Every slot
 * has a metadata byte in [metadata]; slots are scanned in groups of 8.
 *
 * The order of the keys and values stored is not specified.
 */
public sealed class ScatterMap<K, V> {
    @JvmField
    internal var metadata: LongArray = EmptyScatterMetadata.metadata

    @JvmField
    internal var keys: Array<Any?> = EMPTY_OBJECTS

    @JvmField
    internal var values: Array<Any?> = EMPTY_OBJECTS

    // Also used as the probe mask when looking up keys
    @JvmField
    internal var _capacity: Int = 0

    @JvmField
    internal var _size: Int = 0

    /**
 * The capacity of the table.
 */
    public val capacity: Int get() = _capacity

    /**
 * The number of entries in the map.
 */
    public val size: Int get() = _size

    /**
 * `true` if the map is empty.
 */
    public fun isEmpty(): Boolean = _size == 0

    /**
 * `true` if the map is not empty.
 */
    public fun isNotEmpty(): Boolean = _size != 0

    /**
 * Returns a read-only [Map] view of this map.
 */
    public fun asMap(): Map<K, V> = MapWrapper(this)

    /**
 * Returns `true` if the specified [key] is in the map.
 *
 * @param key The key to look for in the map.
 */
    public operator fun contains(key: K): Boolean = findKeyIndex(key) >= 0

    public fun containsKey(key: K): Boolean {
        return findKeyIndex(key) >= 0
    }

    public fun containsValue(value: V): Boolean {
        val values = values
        forEachIndexed { keyIndex ->
            @Suppress("UNCHECKED_CAST")
            if (value == values[keyIndex] as V) {
                return true
            }
        }
        return false
    }

    /**
 * Returns the value corresponding to the given [key], or `null` if such a key is not present
 * in the map.
 *
 * @param key The key whose associated value is to be returned.
 */
    public operator fun get(key: K): V? {
        val keyIndex = findKeyIndex(key)
        if (keyIndex >= 0) {
            @Suppress("UNCHECKED_CAST")
            return values[keyIndex] as V
        }
        return null
    }

    // INTERNAL IMPLEMENTATION DETAILS

    // Returns the slot index of [key], or -1 if the key is not in the map
    internal inline fun findKeyIndex(key: K): Int {
        // A null key hashes as 0. The low 7 bits of hash are matched against slot metadata, and
        // the remaining bits choose the starting offset.
        val scrambled = (key?.hashCode() ?: 0) * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val hash2 = hash and 0x7f
        val probeMask = _capacity
        // _capacity acts as a bit mask here, so wrapping is only correct when it is one less than
        // a power of two.
        var probeOffset = (hash ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = metadata
            val groupIndex = probeOffset shr 3
            // With shift 0, shl(64 - shift) would shift by 0 on the JVM. The sign mask zeroes the
            // second long in that case. This read needs one long past the last group.
            val shift = (probeOffset and 7) shl 3
            // 8 metadata bytes starting at probeOffset, possibly spanning two longs
            val group = (metadata[groupIndex] ushr shift) or
                ((metadata[groupIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))
            // Copies hash2 into all 8 bytes, so each byte of candidates is zero exactly where the
            // metadata equals hash2.
            val candidates = group xor (hash2 * 72340172838076673L)
            // This zero-byte test may also flag extra bytes. Each hit is confirmed by the key
            // comparison below.
            var matches = candidates.inv() and (candidates - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                // Each byte is 8 bits, so trailing zeros divided by 8 gives the slot within the
                // group.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (keys[index] == key) {
                    return index
                }
                // Clears the lowest set bit to move on to the next candidate.
                matches = matches and (matches - 1L)
            }
            // Stop once the group contains an empty slot
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                break
            }
            probeIndex += 8
            // Offsets grow by 8, 16, 24, and so on. A start at 5 probes 5, 13, 29, 53 before
            // masking.
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
        return -1
    }

    internal inline fun forEachIndexed(block: (index: Int) -> Unit) {
        val m = metadata
        // The final long of metadata is not scanned as a group.
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slotMask = m[i]
            // Skip groups without any occupied slot
            if (((slotMask.inv() shl 7) and slotMask and -9187201950435737472L) != -9187201950435737472L) {
                val lastSlotIndex =
                    8 - (i - lastIndex).inv().ushr(31) // Number of slots to check
                for (j in 0 until lastSlotIndex) {
                    // An occupied slot has a metadata byte below 0x80.
                    if ((slotMask and 0xFFL) < 0x80L) {
                        block((i shl 3) + j)
                    }
                    slotMask = slotMask shr 8
                }
                if (lastSlotIndex != 8) {
                    return
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ScatterMap<*, *>) {
            return false
        }
        if (other.size != size) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ScatterMap<Any?, Any?>
        val keys = keys
        val values = values
        forEachIndexed { keyIndex ->
            val key = keys[keyIndex]
            val value = values[keyIndex]
            // A null value cannot tell an absent key from a key mapped to null, so containsKey is
            // also checked.
            if (value == null) {
                if (otherMap[key] != null || !otherMap.containsKey(key)) {
                    return false
                }
            } else if (value != otherMap[key]) {
                return false
            }
        }
        return true
    }

    /**
 * Returns the hash code for this map.
 */
    override fun hashCode(): Int {
        var result = 0
        val keys = keys
        @Suppress("UNCHECKED_CAST")
        val values = values as Array<V>
        forEachIndexed { keyIndex ->
            val key = keys[keyIndex]
            val value = values[keyIndex]
            // A sum of per-entry hashes does not depend on iteration order. A null key or value
            // contributes 0.
            result += (key.hashCode() xor value.hashCode())
        }
        return result
    }

    /**
 * Returns a string representation of this map.
 */
    public override fun toString(): String {
        if (isEmpty()) return "{}"

        val s = StringBuilder()
        s.append('{')
        var index = 0
        val keys = keys
        val values = values
        forEachIndexed { keyIndex: Int ->
            var key: Any? = keys[keyIndex]
            var value: Any? = values[keyIndex]
            // A map containing itself would otherwise recurse without end while printing.
            if (key === this) key = "(this)"
            s.append(key)
            s.append("=")
            if (value === this) value = "(this)"
            s.append(value)
            if (++index < _size) s.append(',').append(' ')
        }
        s.append('}')
        return s.toString()
    }
}
