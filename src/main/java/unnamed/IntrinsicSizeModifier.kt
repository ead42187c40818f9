/*
 * Measures one child inside size bounds built from four float limits, where NaN leaves a bound
 * open. targetConstraints() turns the limits into pixel constraints. When enforceIntrinsics is
 * true, measure combines them with the incoming constraints through constrain; otherwise it merges
 * them bound by bound. The four intrinsic queries reuse the same target bounds, returning a fixed
 * size directly and otherwise clamping the child's answer.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode

/**
 * All five fields are var, and targetConstraints() is recomputed on every measure and intrinsic
 * query, so changes apply on the next pass.
 */
class IntrinsicSizeModifier(var minWidth: Float, var minHeight: Float, var maxWidth: Float, var maxHeight: Float, var enforceIntrinsics: Boolean): Modifier.Node(), LayoutModifierNode {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val targetConstraints: Constraints = targetConstraints()
        val wrappedConstraints: Constraints = if (enforceIntrinsics) {
            constraints.constrain(targetConstraints)
        } else {
            // Unspecified sizes fall back to the incoming constraints, bounded by the target ones
            var resolvedMinWidth: Int
            // Example: incoming minWidth 300 with target maxWidth 200 gives 200, so the minimum
            // never exceeds the maximum.
            if (!minWidth.isNaN()) {
                resolvedMinWidth = targetConstraints.minWidth
            } else {
                resolvedMinWidth = constraints.minWidth
                if (resolvedMinWidth > targetConstraints.maxWidth) {
                    resolvedMinWidth = targetConstraints.maxWidth
                }
            }
            var resolvedMaxWidth: Int
            // An open maxWidth keeps the incoming maximum but is raised to the target minimum,
            // e.g. incoming 50 with target min 80 gives 80.
            if (!maxWidth.isNaN()) {
                resolvedMaxWidth = targetConstraints.maxWidth
            } else {
                resolvedMaxWidth = constraints.maxWidth
                if (resolvedMaxWidth < targetConstraints.minWidth) {
                    resolvedMaxWidth = targetConstraints.minWidth
                }
            }
            var resolvedMinHeight: Int
            if (!minHeight.isNaN()) {
                resolvedMinHeight = targetConstraints.minHeight
            } else {
                resolvedMinHeight = constraints.minHeight
                if (resolvedMinHeight > targetConstraints.maxHeight) {
                    resolvedMinHeight = targetConstraints.maxHeight
                }
            }
            var resolvedMaxHeight: Int
            if (!maxHeight.isNaN()) {
                resolvedMaxHeight = targetConstraints.maxHeight
            } else {
                resolvedMaxHeight = constraints.maxHeight
                if (resolvedMaxHeight < targetConstraints.minHeight) {
                    resolvedMaxHeight = targetConstraints.minHeight
                }
            }
            Constraints(resolvedMinWidth, resolvedMaxWidth, resolvedMinHeight, resolvedMaxHeight)
        }
        val placeable: Placeable = measurable.measure(wrappedConstraints)
        return layout(placeable.F0(), placeable.z0()) {
            placeable.I(0, 0)
        }
    }

    /**
     * Minimum intrinsic width: a fixed target width is returned as is. Otherwise the child answers
     * for the height, which is clamped to the target heights unless enforceIntrinsics is set, and
     * that answer is clamped to the target widths.
     */
    override fun IntrinsicMeasureScope.I(measurable: IntrinsicMeasurable, height: Int): Int {
        val targetConstraints: Constraints = targetConstraints()
        return if (targetConstraints.hasFixedWidth) {
            targetConstraints.maxWidth
        } else targetConstraints.constrainWidth(measurable.minIntrinsicWidth(if (enforceIntrinsics) height else targetConstraints.constrainHeight(height)))
    }

    /**
     * As above, using the child's maximum intrinsic width.
     */
    override fun IntrinsicMeasureScope.i(measurable: IntrinsicMeasurable, height: Int): Int {
        val targetConstraints: Constraints = targetConstraints()
        return if (targetConstraints.hasFixedWidth) {
            targetConstraints.maxWidth
        } else targetConstraints.constrainWidth(measurable.maxIntrinsicWidth(if (enforceIntrinsics) height else targetConstraints.constrainHeight(height)))
    }

    /**
     * Minimum intrinsic height, the width case transposed: a fixed target height wins, else the
     * child's answer is clamped to the target heights.
     */
    override fun IntrinsicMeasureScope.q(measurable: IntrinsicMeasurable, width: Int): Int {
        val targetConstraints: Constraints = targetConstraints()
        return if (targetConstraints.hasFixedHeight) {
            targetConstraints.maxHeight
        } else targetConstraints.constrainHeight(measurable.minIntrinsicHeight(if (enforceIntrinsics) width else targetConstraints.constrainWidth(width)))
    }

    /**
     * As above, using the child's maximum intrinsic height.
     */
    override fun IntrinsicMeasureScope.x(measurable: IntrinsicMeasurable, width: Int): Int {
        val targetConstraints: Constraints = targetConstraints()
        return if (targetConstraints.hasFixedHeight) {
            targetConstraints.maxHeight
        } else targetConstraints.constrainHeight(measurable.maxIntrinsicHeight(if (enforceIntrinsics) width else targetConstraints.constrainWidth(width)))
    }

    /**
     * Open max bounds become Int.MAX_VALUE and open min bounds become 0; given limits are rounded
     * with toRoundedPx and floored at 0. Maxima are computed first because each minimum is capped
     * by its maximum, e.g. minWidth 500 px with maxWidth 300 px gives min 300.
     */
    fun DensityConverter.targetConstraints(): Constraints {
        var maxWidthPx: Int = Int.MAX_VALUE
        if (!maxWidth.isNaN()) {
            maxWidthPx = toRoundedPx(maxWidth)
            if (maxWidthPx < 0) {
                maxWidthPx = 0
            }
        }
        var maxHeightPx: Int = Int.MAX_VALUE
        if (!maxHeight.isNaN()) {
            maxHeightPx = toRoundedPx(maxHeight)
            if (maxHeightPx < 0) {
                maxHeightPx = 0
            }
        }
        var minWidthPx: Int = 0
        if (!minWidth.isNaN()) {
            minWidthPx = toRoundedPx(minWidth)
            if (minWidthPx < 0) {
                minWidthPx = 0
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx
            }
            // A min still at Int.MAX_VALUE after the cap implies the max is Int.MAX_VALUE too, so
            // it is reset to 0.
            if (minWidthPx == Int.MAX_VALUE) {
                minWidthPx = 0
            }
        }
        var minHeightPx: Int = 0
        if (!minHeight.isNaN()) {
            var px: Int = toRoundedPx(minHeight)
            if (px < 0) {
                px = 0
            }
            if (px > maxHeightPx) {
                px = maxHeightPx
            }
            // Same reset, done by leaving minHeightPx at its default 0.
            if (px != Int.MAX_VALUE) {
                minHeightPx = px
            }
        }
        return Constraints(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx)
    }
}
