package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object EmptyMeasurePolicy : MeasurePolicy {
    private val placeNothingBlock: Placeable.PlacementScope.() -> Unit = {}

    /**
     * Reports the largest allowed size (the smallest along an unbounded axis) and places nothing;
     * the measurables are ignored and never
     * measured.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) =
        layout(
            width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth,
            height =
                if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight,
            placementBlock = placeNothingBlock
        )
}
