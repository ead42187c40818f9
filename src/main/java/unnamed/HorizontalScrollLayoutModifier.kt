/*
 * Lays out single-line text field content at its natural width and scrolls it horizontally so the
 * cursor stays inside the visible width. measure() queries the child's max intrinsic width and
 * lifts the width bound when the text would not fit. It then clamps the reported width back to the
 * constraints. During placement it passes the cursor rectangle, the visible width and the full
 * content width to the shared TextFieldScrollerPosition, then shifts the child by the resulting
 * offset.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.getCursorRectInScroller
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Horizontal scroll modifier for single line TextFields
 */
private data class HorizontalScrollLayoutModifier(
    private val scrollerPosition: TextFieldScrollerPosition,
    private val cursorOffset: Int,
    private val transformedText: TransformedText,
    private val textLayoutResultProvider: () -> TextLayoutResultProxy?
) : IntrinsicMeasureModifier {

    // Lets the text measure wider than the available width when it doesn't fit,
    // then shifts it by the scroll offset so the cursor stays visible.
    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val maxIntrinsicWidth =
            measurable.maxIntrinsicWidth(constraints.maxHeight)
        val childConstraints = constraints.copy(
            maxWidth = if (maxIntrinsicWidth < constraints.maxWidth) {
                constraints.maxWidth
            } else {
                // An unbounded width lets overflowing text lay out on one line at its full length.
                Int.MAX_VALUE
            }
        )
        val placeable = measurable.measure(childConstraints)
        // Never wider than the parent allows, even when the child measured wider.
        val width = min(placeable.width, constraints.maxWidth)
        return measureScope.layout(width, placeable.height) {
            val cursor = cursorOffset
            with(scrollerPosition) {
                update(
                    Orientation.Horizontal,
                    getCursorRectInScroller(
                        cursor,
                        transformedText,
                        textLayoutResultProvider.invoke()?.value,
                        measureScope.layoutDirection == LayoutDirection.Rtl,
                        placeable.width
                    ),
                    width,
                    placeable.width
                )
            }

            // A negative offset slides content left; for example, offset 12.6 places the child at
            // x = -13.
            placeable.placeRelative((-scrollerPosition.offset).roundToInt(), 0)
        }
    }
}
