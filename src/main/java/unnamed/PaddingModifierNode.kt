/*
 * Layout modifier node that measures its child with constraints reduced by the combined left/right
 * and top/bottom padding. It then sizes itself to the child plus that padding, kept within the
 * incoming constraints.
 */
package unnamed

internal class PaddingModifierNode(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float,
    var placeRelative: Boolean
) : androidx.compose.ui.c.c(), androidx.compose.ui.node.b {
    override fun androidx.compose.ui.layout.k.d(
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val horizontal = U0(left) + U0(right)
        val vertical = U0(top) + U0(bottom)
        val placeable = measurable.measure(offsetConstraints(constraints, -horizontal, -vertical))
        return n0(
            constrainWidth(constraints, placeable.F0() + horizontal),
            constrainHeight(constraints, placeable.z0() + vertical)
        ) {
            // placeRelative chooses which of the two placement calls offsets the child by left and
            // top.
            if (placeRelative) {
                placeable.I(U0(left), U0(top))
            } else {
                placeable.s(U0(left), U0(top))
            }
        }
    }
}
