package unnamed

/**
 * An inline type representing unsigned long numbers.
 */
@JvmInline
internal value class UnsignedLongs(
    val data: Long,
) : Comparable<UnsignedLongs> {

    companion object

    /**
     * Both ordering and text go through the unsigned helpers; toString uses radix 10.
     */
    override fun compareTo(other: UnsignedLongs): Int {
        return compareUnsigned(data, other.data)
    }

    override fun toString(): String = unsignedToString(data, 10)
}
