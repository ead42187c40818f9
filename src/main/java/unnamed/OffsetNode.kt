/*
 * Layout modifier node that measures its child with the incoming constraints and takes the child's
 * size as its own. It places the child shifted by the stored offset. Auto-invalidation is off, so
 * offsets must change through setOffset, which asks for remeasurement only when a value differs.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode

/**
 * Layout node that places its child at a fixed offset.
 */
class OffsetNode(
    var offsetX: Dp,
    var offsetY: Dp,
    var rtlAware: Boolean,
) : Modifier.Node(), LayoutModifierNode {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeChild(placeable)
        }
    }

    override val shouldAutoInvalidate: Boolean
        get() = false

    private fun Placeable.PlacementScope.placeChild(placeable: Placeable) {
        if (rtlAware) {
            // placeRelative mirrors the x offset in right-to-left layouts, while place below
            // applies it as given.
            placeable.placeRelative(offsetX.roundToPx(), offsetY.roundToPx())
        } else {
            placeable.place(offsetX.roundToPx(), offsetY.roundToPx())
        }
    }

    /** Updates offset and invalidate the measurement. */
    fun setOffset(offsetX: Dp, offsetY: Dp, rtlAware: Boolean) {
        if (this.offsetX != offsetX || this.offsetY != offsetY || this.rtlAware != rtlAware) {
            // The request takes effect on a later pass, so the fields assigned after it are still
            // picked up.
            invalidateMeasurement()
        }
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.rtlAware = rtlAware
    }
}
