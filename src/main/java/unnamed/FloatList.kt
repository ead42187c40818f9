/*
 * Stores floats in an array, but only the first size slots count as elements. Access, equality,
 * hashing and string output all stop at size, so spare capacity never affects results. A capacity
 * of zero shares EmptyFloatArray instead of allocating.
 */
package unnamed

public sealed class FloatList (
    initialCapacity: Int
) {
    @JvmField
    public var content: FloatArray

    @JvmField
    public var size: Int

    init {
        this.size = 0
        this.content = when (initialCapacity) {
            0 -> EmptyFloatArray
            else -> FloatArray(initialCapacity)
        }
    }

    public operator fun get(index: Int): Float {
        // The bound is size, not the array length, so an index inside spare capacity still throws.
        if (index !in 0 until this.size) {
            throwIndexOutOfBoundsException("Index must be between 0 and size")
        }
        return this.content.get(index = index)
    }

    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        return (buildString {
            append(prefix)
            val content = this@FloatList.content
            val size = this@FloatList.size
            var index = 0
            while (index < size) {
                val element = content.get(index = index)
                when (index) {
                    // The default limit of -1 never matches an index, so nothing is truncated.
                    // Example: elements 1, 2, 3 with limit 2 give "1.0, 2.0, ..." after the
                    // prefix.
                    limit -> {
                        // A truncated result ends without the postfix
                        append(truncated)
                        return@buildString
                    }
                }
                when (index) {
                    0 -> {}
                    else -> {
                        append(separator)
                    }
                }
                append(element)
                ++index
            }
            append(postfix)
        })
    }

    public override fun equals(other: Any?): Boolean {
        when (other) {
            is FloatList -> {
                // Lists of different sizes are unequal at once, and capacity beyond size is
                // ignored.
                if (other.size != this.size) {
                    return false
                }
                val content = this.content
                val otherContent = other.content
                for (i in 0 until this.size) {
                    if (content[i] != otherContent[i]) {
                        return false
                    }
                }
                return true
            }
            else -> return false
        }
    }

    public override fun hashCode(): Int {
        val content = this.content
        val size = this.size
        var result = 0
        for (i in 0 until size) {
            // Each element adds its hash times 31 to the sum, and the sum wraps on overflow.
            // Example: one element x gives x.hashCode() * 31.
            result += content.get(index = i).hashCode().times(other = 31)
        }
        return result
    }

    public override fun toString(): String {
        // Example: elements 1.5 and 2 print as "[1.5, 2.0]".
        return joinToString(prefix = "[", postfix = "]")
    }
}
