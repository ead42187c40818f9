/*
 * Wraps an Int as a type-safe two-value state, with ON holding 0 and OFF holding 1.
 */
package unnamed

@JvmInline
value class CheckState(private val value: Int) {
    companion object {
        val ON = CheckState(0)

        val OFF = CheckState(1)
    }
}
