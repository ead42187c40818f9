/*
 * Lays out scrollable content: the child is measured with no bound along the scroll axis, the
 * node's width and height are the placeable's values capped by the incoming maxima, and the
 * overflow becomes the scroll range stored in state. Placement shifts the child by the clamped
 * scroll value, and bind reads state through lambdas so semantics see the latest value and range.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.semantics.SemanticsPropertiesKt

/**
 * Measures its content without a bound along the scroll axis, places it offset by the
 * current value of [state] and exposes the scroll range to semantics.
 */
class ScrollingLayoutModifierNode(
    var state: ScrollState,
    var reverseScrolling: Boolean,
    var isVertical: Boolean,
) : Modifier.Node(), LayoutModifierNode, ContentHolder2 {

    /**
     * When the given size lies on the scroll axis it is replaced by Int.MAX_VALUE, matching the
     * unbounded measure below; the size on the other axis is passed through unchanged.
     */
    override fun IntrinsicMeasureScope.I(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.minIntrinsicWidth(if (isVertical) Int.MAX_VALUE else height)

    override fun IntrinsicMeasureScope.i(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.maxIntrinsicWidth(if (isVertical) Int.MAX_VALUE else height)

    override fun IntrinsicMeasureScope.q(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.minIntrinsicHeight(if (isVertical) width else Int.MAX_VALUE)

    override fun IntrinsicMeasureScope.x(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.maxIntrinsicHeight(if (isVertical) width else Int.MAX_VALUE)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        OrientationCheck.checkConstraints(constraints, if (isVertical) Orientation.Vertical else Orientation.Horizontal)
        // the child gets no bound along the scroll axis
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (isVertical) constraints.maxWidth else Int.MAX_VALUE,
                maxHeight = if (isVertical) Int.MAX_VALUE else constraints.maxHeight
            )
        )

        val horizontalMax = constraints.maxWidth
        val width = placeable.F0().coerceAtMost(horizontalMax)
        val heightMax = constraints.maxHeight

        val height = placeable.z0().coerceAtMost(heightMax)

        // Overflow along each axis is zero when nothing is cut off; for example, a z0 value of 900
        // capped to a height of 600 leaves 300 of vertical scroll.
        val verticalScrollMax = placeable.z0() - height
        val maxScroll = placeable.F0() - width
        val scrollRange = if (isVertical) verticalScrollMax else maxScroll

        // maxValue and viewportSize are rewritten on every measure, and the lambdas built in bind
        // read maxValue afterwards.
        state.maxValue = scrollRange
        val availableMain = if (isVertical) height
        else width
        state.viewportSize = availableMain

        return layout(width, height) {
            // clamp the scroll value into the scrollable range
            var scroll = state.value
            // Clamping to 0..scrollRange keeps an out-of-range value from placing content past its
            // edges; with a range of 300, a value of 350 becomes 300.
            if (scroll < 0) scroll = 0
            if (scroll > scrollRange) scroll = scrollRange
            // Reverse mode counts from the far end: with a range of 300, a scroll of 100 gives an
            // offset of -200 instead of -100, and a scroll of 0 gives -300.
            val scrollOffset = if (reverseScrolling) scroll - scrollRange else -scroll
            val x = if (isVertical) 0 else scrollOffset
            val y = if (isVertical) scrollOffset else 0
            h0 { placeable.R(x, y) }
        }
    }

    override fun SemanticsScope.bind() {
        SemanticsPropertiesKt.B0(this, true)
        val scrollAxis = ScrollAxisRange(
            { state.value.toFloat() },
            { state.maxValue.toFloat() },
            reverseScrolling
        )
        if (isVertical) SemanticsPropertiesKt.D0(this, scrollAxis) else SemanticsPropertiesKt.f0(this, scrollAxis)
    }
}
