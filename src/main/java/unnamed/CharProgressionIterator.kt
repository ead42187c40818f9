/*
 * Yields chars from first toward last by step, keeping the positions as char codes.
 */
package unnamed

/**
 * An [CharIterator] that iterates over a [CharProgression].
 */
internal class CharProgressionIterator(
    first: kotlin.Char,
    last: kotlin.Char,
    step: kotlin.Int,
) : kotlin.collections.CharIterator() {
    private val step: kotlin.Int = step
    private val last: kotlin.Int = last.code
    /**
     * An empty progression, such as step 1 with first after last, starts exhausted with next set
     * to last.
     */
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last

    private var next: kotlin.Int = if (hasNextValue) first.code else this.last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextChar(): Char {
        val value = next
        // Reaching last ends the iteration. For example, 'a' to 'e' by 2 yields a, c, e, and a
        // further call throws NoSuchElementException.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
