package unnamed

/**
 * Open-addressing map from Int keys to values. Lookups scan eight control bytes at a time and stop
 * at the first group that holds an empty slot.
 */
abstract class IntObjectScatterMap<V> internal constructor() {
    /**
     * Capacity of the table; also used as the mask that wraps probe positions.
     */
    @JvmField
    var _capacity: Int = 0

    /**
     * The current number of elements in this map.
     */
    @JvmField
    var _size: Int = 0

    /**
     * Control bytes, one per slot, packed eight to a long. A full slot holds the 7-bit
     * hash (h2) of its key with the high bit clear; other slots have the high bit set.
     */
    @JvmField
    var controls: LongArray = EMPTY_CONTROLS

    /**
     * Keys, indexed by slot.
     */
    @JvmField
    var keys: IntArray = EmptyKeyFactory.create()

    /**
     * Values, indexed by slot.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var values: Array<Any?> = EMPTY_OBJECTS as Array<Any?>

    val capacity: Int get() = _capacity

    val size: Int get() = _size

    /**
     * Returns `true` if the specified key is in the map, `false` otherwise.
     */
    fun containsKey(key: Int): Boolean {
        // MurmurHash3 C1 mix of the key's hash
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        // The low 7 bits become the tag stored in a full slot's control byte. The bits above them
        // pick the first slot to probe.
        val h2 = spread and 0x7F
        val probeMask = _capacity
        // _capacity is used as a bit mask here, so valid slots run from 0 to _capacity.
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = controls
            val word = probeOffset shr 3
            // Example: probeOffset 10 gives word 1 and shift 16, so the group starts at the third
            // byte of the second long.
            val shift = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset, possibly spanning two longs
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (metadata[word] ushr shift)
            // Bytes of x are zero where the control byte equals h2. The next line flags those
            // bytes; it can also flag extra ones, but the key comparison filters them out.
            val x = (h2 * 0x0101010101010101L) xor group
            var matches = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte within the group. Adding probeOffset
                // and masking turns that byte into a slot index.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (keys[index] == key) return true
                // Clears the lowest flagged byte so the next candidate is tried.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return false
            // The step grows by 8 each round, so probes land 8, 24, 48, … slots past the start,
            // wrapped by the mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns the mapped value for the specified [key] in the map. If the key is not
     * in the map, returns `null`.
     */
    operator fun get(key: Int): V? {
        // MurmurHash3 C1 mix of the key's hash
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7F
        val probeMask = _capacity
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = controls
            val word = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset, possibly spanning two longs
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (metadata[word] ushr shift)
            val x = (h2 * 0x0101010101010101L) xor group
            var matches = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                // A key mapped to null and an absent key both return null here; use containsKey to
                // tell them apart.
                if (keys[index] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values[index] as V
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return null
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns `true` if this map contains no mappings.
     */
    val isEmpty: Boolean get() = size == 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntObjectScatterMap<*>) return false
        if (other.size != size) return false

        // Only longs 0 to size-2 are scanned; the last long of controls is never read here.
        val lastGroup = controls.size - 2
        for (g in 0..lastGroup) {
            var m: Long = controls[g]
            // Skip groups without a full slot
            if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) {
                continue
            }
            // Gives 8 for every group before lastGroup and 7 for lastGroup itself, since (0).inv()
            // ushr 31 is 1.
            val maxi = 8 - ((g - lastGroup).inv() ushr 31)
            for (k in 0..<maxi) {
                if ((m and 0xFFL) < 128) {
                    val index = (g shl 3) + k
                    val key = keys[index]
                    val value = values[index]
                    // A null value matches only if the other map holds the key and also maps it to
                    // null.
                    if (value == null) {
                        if (other[key] != null || !other.containsKey(key)) {
                            return false
                        }
                    } else if (value != other[key]) {
                        return false
                    }
                }
                m = m shr 8
            }
            if (maxi != 8) {
                return true
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var h = 0
        val lastGroup = controls.size - 2
        for (g in 0..lastGroup) {
            var m: Long = controls[g]
            // Skip groups without a full slot
            if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) {
                continue
            }
            val maxi = 8 - ((g - lastGroup).inv() ushr 31)
            for (k in 0..<maxi) {
                if ((m and 0xFFL) < 128) {
                    val index = (g shl 3) + k
                    // The sum of key-xor-value hashes does not depend on slot order, so equal maps
                    // hash alike. A null value adds 0.
                    h += (values[index]?.hashCode() ?: 0) xor keys[index].hashCode()
                }
                m = m shr 8
            }
            if (maxi != 8) {
                return h
            }
        }
        return h
    }

    override fun toString(): String {
        if (isEmpty) return "{}"

        val s = StringBuilder()
        s.append('{')
        var i = 0
        val lastGroup = controls.size - 2
        for (g in 0..lastGroup) {
            var m: Long = controls[g]
            // Skip groups without a full slot
            if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) {
                continue
            }

            val maxi = 8 - ((g - lastGroup).inv() ushr 31)
            for (k in 0..<maxi) {
                if ((m and 0xFFL) < 128) {
                    val index = (g shl 3) + k
                    val key: Int = keys[index]
                    val value = values[index]
                    s.append(key)
                    s.append("=")
                    // A map that contains itself prints "(this)" instead of recursing.
                    s.append(if (value === this) "(this)" else value)
                    // Separators are counted against size, so no comma follows the last entry.
                    if (++i < size) {
                        s.append(',').append(' ')
                    }
                }
                m = m shr 8
            }
            if (maxi != 8) {
                break
            }
        }
        s.append('}')
        return s.toString()
    }
}
