/*
 * Sealed contract for flow layouts that abstracts the main and cross axes. Implementations report
 * a placeable's size along each axis, build constraints from axis bounds, measure a range of
 * children into a line result, and place children using precomputed main-axis positions.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal sealed interface FlowMeasurePolicy {

    fun measureLines(
        placeables: Array<Placeable>,
        measureScope: MeasureScope,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int,
    ): FlowMeasureResult

    fun Placeable.mainAxisSize(): Int
    fun Placeable.crossAxisSize(): Int

    fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean = false,
    ): ConstraintsInt

    fun placeChildren(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope,
    )
}
