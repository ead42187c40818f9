/*
 * Wraps an Int as a three-value type: FIRST is 0, SECOND is 1, THIRD is 2.
 */
package unnamed

@JvmInline
value class SelectionMode2(private val value: Int) {
    companion object {
        val FIRST = SelectionMode2(0)

        val SECOND = SelectionMode2(1)

        val THIRD = SelectionMode2(2)
    }
}
