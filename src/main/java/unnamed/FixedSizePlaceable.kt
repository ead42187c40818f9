package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable

class FixedSizePlaceable(width: Int, height: Int) : Placeable() {

    /**
     * Reports no alignment lines; Int.MIN_VALUE is the unspecified value.
     */
    override fun get(alignmentLine: AlignmentLine): Int = Int.MIN_VALUE

    /**
     * Nothing is placed, so placement requests are ignored.
     */
    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
    }

    /**
     * E.g. width 3, height 2 gives 0x0000000300000002; the mask stops a negative height from
     * filling the width bits.
     */
    init {
        // width in the high 32 bits, height in the low 32 bits
        measuredSize = IntSize((height.toLong() and 0xffffffffL) or (width.toLong() shl 32))
    }
}
