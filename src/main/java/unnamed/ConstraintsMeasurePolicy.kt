/*
 * Sizes the layout to the maximum constraints, using zero for each unbounded axis, and places no
 * children.
 */
package unnamed

internal object ConstraintsMeasurePolicy : MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ) = layout(
        if (constraints.hasBoundedWidth) constraints.maxWidth else 0,
        if (constraints.hasBoundedHeight) constraints.maxHeight else 0
    ) {
    }
}
