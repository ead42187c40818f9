/*
 * Measures every child with the parent's constraints and sizes the layout to the widest and
 * tallest child. All children are then stacked at the top-left corner in list order, so later ones
 * draw over earlier ones.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

object SimpleLayoutMeasurePolicy : MeasurePolicy {
    private fun Placeable.PlacementScope.placeChildren(placeables: List<Placeable>) {
        for (i in placeables.indices) {
            placeables[i].place(0, 0)
        }
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = ArrayList<Placeable>(measurables.size)
        val listSize = measurables.size
        var width = 0
        var height = 0
        for (index in 0 until listSize) {
            val placeable = measurables[index].measure(constraints)
            width = max(width, placeable.width)
            height = max(height, placeable.height)
            placeables.add(placeable)
        }
        // Width and height are independent maxima: children of 40x10 and 20x30 give a 40x30
        // layout, and no children give 0x0.
        return layout(width, height) {
            placeChildren(placeables)
        }
    }
}
