/*
 * Supplies the measure policy used by the Image composable; that layout has no children, so its
 * size comes only from the constraints and the drawing is left to modifiers.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Takes the minimum size of the incoming constraints and places nothing.
object ImageMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val width = constraints.minWidth
        val height = constraints.minHeight
        // Example: constraints with min 0x0 and max 100x100 give a 0x0 layout unless a modifier
        // raises the minimum.
        return layout(width, height) {
        }
    }
}
