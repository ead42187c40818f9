/*
 * Sizes a child to a fraction of externally held width and height values, one axis at a time. If a
 * state is absent or holds Int.MAX_VALUE, that axis keeps the incoming constraints. Otherwise the
 * child is measured with that axis fixed to the scaled value. The child is placed at the origin,
 * and the layout takes the child's measured size.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class FractionalSizeModifier(
    var fraction: Float,
    var widthState: State<Int>?,
    var heightState: State<Int>?
) : Modifier.Node(), LayoutModifierNode {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Example: width 301 at fraction 0.5 gives round(150.5) = 151.
        val targetWidth = widthState?.takeUnless { it.value == Int.MAX_VALUE }?.let {
            Math.round(it.value * fraction)
        } ?: Int.MAX_VALUE

        val targetHeight = heightState?.takeUnless { it.value == Int.MAX_VALUE }?.let {
            Math.round(it.value * fraction)
        } ?: Int.MAX_VALUE

        // Int.MAX_VALUE marks an unset axis here, so the minimum falls back to the incoming one.
        val width = targetWidth.takeUnless { it == Int.MAX_VALUE } ?: constraints.minWidth
        val height = targetHeight.takeUnless { it == Int.MAX_VALUE } ?: constraints.minHeight
        val placeable = measurable.measure(
            Constraints(
                minWidth = width,
                maxWidth = if (targetWidth == Int.MAX_VALUE) constraints.maxWidth else targetWidth,
                minHeight = height,
                maxHeight = if (targetHeight == Int.MAX_VALUE) constraints.maxHeight else targetHeight
            )
        )
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
