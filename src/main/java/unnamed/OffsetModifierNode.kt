/*
 * Layout modifier node that measures its child with the incoming constraints and places it at an
 * offset. The offset comes from the lambda, which is called with the placement scope as its
 * density each time placement runs. rtlAware picks which of two placement calls applies.
 */
package unnamed

import androidx.compose.ui.c
import androidx.compose.ui.layout.q

internal class OffsetModifierNode(
    var offset: (Density) -> OffsetValue,
    var rtlAware: Boolean
) : c.c(), androidx.compose.ui.node.b {
    var placed = false

    override fun L2(): Boolean = placed

    override fun androidx.compose.ui.layout.k.d(
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val placeable = measurable.d0(constraints)
        return n0(placeable.F0(), placeable.z0()) {
            placeWithOffset(placeable)
        }
    }

    private fun q.a.placeWithOffset(placeable: q) {
        val offset = offset(this)
        if (rtlAware) {
            placeable.R(offset.x, offset.y)
        } else {
            placeable.X(offset.x, offset.y)
        }
    }

    fun updateOffset(
        offset: (Density) -> OffsetValue,
        rtlAware: Boolean
    ) {
        // Lambdas compare by reference, so a new lambda with the same body still invalidates. The
        // fields are set either way.
        if (this.offset != offset || this.rtlAware != rtlAware) {
            LayoutNodeInvalidator.invalidate(this)
        }
        this.offset = offset
        this.rtlAware = rtlAware
    }
}
