/*
 * Wraps a Byte read as 0 to 255 for printing and ordering, so the byte -1 prints and sorts as 255.
 */
package unnamed

@JvmInline
internal value class UnsignedByte(val data: Byte) : Comparable<UnsignedByte> {

    override fun toString(): String {
        return data.toInt().and(0xFF).toString()
    }

    override fun compareTo(other: UnsignedByte): Int {
        return this.data.toInt().and(0xFF).compareTo(other.data.toInt().and(0xFF))
    }

    companion object
}
