/*
 * Read side of an open-addressing hash map from long keys to values: keys and values sit in
 * parallel slot arrays, and one control byte per slot is packed eight to a Long. A lookup hashes
 * the key into a 7-bit tag and a start position, scans eight control bytes at once, compares keys
 * only where the tag matches, and jumps by growing strides until a group shows an empty slot.
 * equals, hashCode and toString walk the control words to visit full slots. All fields are public
 * and mutable, and the class itself defines no writes.
 */
package unnamed

sealed class LongObjectMap<V> {
  @JvmField public var keys: LongArray = EmptyLongArray
  @JvmField public var values: Array<Any?> = EMPTY_OBJECTS
  @JvmField public var controls: LongArray = EMPTY_CONTROLS
  @JvmField public var size: Int = 0
  @JvmField public var mask: Int = 0

  public fun containsKey(key: Long): Boolean {
    val hash = key.hashCode() * -862048943
    val spread = hash xor (hash shl 16)
    // The low 7 bits form the tag stored in control bytes; the bits above them, masked, give the
    // first probe position.
    val h2 = spread and 0x7f
    val probeMask = mask
    var probeOffset = (spread ushr 7) and probeMask
    var probeIndex = 0

    // probe groups of 8 control bytes until an empty slot ends the search
    while (true) {
      val m = controls
      val slot = probeOffset shr 3
      val shift = (probeOffset and 7) shl 3
      val low = m[slot] ushr shift
      // Reads eight control bytes starting at any byte offset. Example: offset 13 gives word 1 and
      // shift 40, so bytes come from word 1 shifted down and word 2 shifted up by 24. With shift 0
      // a shift by 64 would act as a shift by 0, so the sign mask clears that part.
      val group = ((m[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
      val diff = (h2 * 0x0101010101010101L) xor group
      // Bytes equal to the tag become zero in diff, and this keeps bit 7 of those bytes; spurious
      // hits are possible, so keys are still compared.
      var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
      while (matches != 0L) {
        // The byte position of the lowest hit, added to the offset and wrapped by the mask, gives
        // the slot index.
        val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
        if (keys[index] == key) {
          return true
        }
        // Clears the lowest set bit to move to the next candidate.
        matches = matches and (matches - 1L)
      }
      // Bit 7 survives for a byte with bit 7 set and bit 1 clear, the byte the code treats as
      // empty, so the key cannot lie further on.
      if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
        return false
      }
      probeIndex += 8
      // Strides grow by 8 each round, so offsets advance by 8, then 16, then 24 from the start.
      probeOffset = (probeOffset + probeIndex) and probeMask
    }
  }

  public operator fun get(key: Long): V? {
    val hash = key.hashCode() * -862048943
    val spread = hash xor (hash shl 16)
    val h2 = spread and 0x7f
    val probeMask = mask
    var probeOffset = (spread ushr 7) and probeMask
    var probeIndex = 0

    // probe groups of 8 control bytes until an empty slot ends the search
    while (true) {
      val m = controls
      val slot = probeOffset shr 3
      val shift = (probeOffset and 7) shl 3
      val low = m[slot] ushr shift
      val group = ((m[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
      val diff = (h2 * 0x0101010101010101L) xor group
      var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
      while (matches != 0L) {
        val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
        if (keys[index] == key) {
          @Suppress("UNCHECKED_CAST")
          return values[index] as V?
        }
        matches = matches and (matches - 1L)
      }
      if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
        return null
      }
      probeIndex += 8
      probeOffset = (probeOffset + probeIndex) and probeMask
    }
  }

  /**
   * Reports mask as the capacity.
   */
  public val capacity: Int get() = mask

  public fun getSize(): Int = size

  public val isEmpty: Boolean get() = size == 0

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
        return true
    }
    if (other !is LongObjectMap<*>) {
        return false
    }
    if (other.size != size) {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    (other as LongObjectMap<Any?>)

    val k = keys
    val v = values
    val m = controls
    // The last control word is left out of the walk.
    val lastGroup = m.size - 2
    for (i in 0..lastGroup) {
      var slot = m[i]
      // skip groups that hold only empty or deleted slots
      if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
        // Gives 8 for every group but the last and 7 for the last: for i below lastGroup the
        // inverted difference is non-negative, so the shift yields 0, while at i equal to
        // lastGroup it yields 1.
        val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
        for (j in 0 until bitCount) {
          // a control byte with its high bit clear marks a full slot
          if ((slot and 0xFFL) < 0x80L) {
            val index = (i shl 3) + j
            if (v[index] == null) {
              // A null value could mean a stored null or a missing key, so containsKey tells the
              // two apart.
              if (other[k[index]] != null || !other.containsKey(k[index])) {
                  return false
              }
            } else if (v[index] != other[k[index]]) {
              return false
            }
          }
          slot = slot shr 8
        }
        // Only the last group has fewer than 8 slots, so this ends the walk.
        if (bitCount != 8) {
          return true
        }
      }
    }

    return true
  }

  public override fun hashCode(): Int {
    var hash = 0

    val k = keys
    val v = values
    val m = controls
    val lastGroup = m.size - 2
    for (i in 0..lastGroup) {
      var slot = m[i]
      // skip groups that hold only empty or deleted slots
      if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
        val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
        for (j in 0 until bitCount) {
          // a control byte with its high bit clear marks a full slot
          if ((slot and 0xFFL) < 0x80L) {
            val index = (i shl 3) + j
            // Summing makes the result independent of slot order, so equal maps with different
            // layouts hash alike; a null value adds only the key's hash.
            hash += k[index].hashCode() xor (v[index]?.hashCode() ?: 0)
          }
          slot = slot shr 8
        }
        if (bitCount != 8) {
          return hash
        }
      }
    }

    return hash
  }

  public override fun toString(): String {
    if (isEmpty) {
      return "{}"
    }

    return buildString {
      append('{')
      var index = 0

      val k = keys
      val v = values
      val m = controls
      val lastGroup = m.size - 2
      for (i in 0..lastGroup) {
        var slot = m[i]
        // skip groups that hold only empty or deleted slots
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
          val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
          for (j in 0 until bitCount) {
            // a control byte with its high bit clear marks a full slot
            if ((slot and 0xFFL) < 0x80L) {
              val entry = (i shl 3) + j
              val key = k[entry]
              val value = v[entry]
              append(key)
              append("=")
              // A map holding itself prints as (this) instead of recursing without end.
              append(if (value === this@LongObjectMap) "(this)" else value)
              // The counter against size puts separators only between entries.
              if (++index < size) {
                append(','); append(' ')
              }
            }
            slot = slot shr 8
          }
          if (bitCount != 8) {
            break
          }
        }
      }

      append('}')
    }
  }

}
