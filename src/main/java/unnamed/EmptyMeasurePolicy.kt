package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object EmptyMeasurePolicy : MeasurePolicy {
    private val placeNothingBlock: Placeable.PlacementScope.() -> Unit = {}

    /**
     * Reports the largest allowed size and places nothing; the measurables are ignored and never
     * measured.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) =
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = placeNothingBlock
        )
}
