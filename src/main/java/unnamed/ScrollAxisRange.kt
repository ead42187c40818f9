package unnamed

/**
 * Represents the scroll range in an axis (horizontal or vertical).
 *
 */
internal class ScrollAxisRange(
    val value: ValueProvider<Float>,
    val maxValue: ValueProvider<Float>,
    val reverseScrolling: Boolean = false
) {
    /**
     * Calls both providers, so the string shows their values at the moment of the call.
     */
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, reverseScrolling=$reverseScrolling)"
    }
}
