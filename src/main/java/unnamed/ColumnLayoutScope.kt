package unnamed

import androidx.compose.ui.c

/**
 * The extensions are members of this interface, so they can only be called inside this scope.
 */
internal interface ColumnLayoutScope {
    /**
     * Sizes the element's height in proportion to its [weight].
     * When [fill] is true, the element takes the whole height allocated to it.
     *
     * @param weight The proportional amount of remaining space this element should occupy.
     * @param fill When `true`, the element will occupy the whole height allocated.
     */
    fun c.weight(weight: Float, fill: Boolean = true): c

    /**
     * Aligns the element horizontally.
     *
     * @see weight
     */
    fun c.align(alignment: Alignment.b): c
}
