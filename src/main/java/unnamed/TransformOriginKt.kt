package unnamed

import androidx.compose.ui.graphics.TransformOrigin

// X goes into the high 32 bits, Y into the low 32 bits.
fun packPivotFractions(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin =
    TransformOrigin(
        (pivotFractionX.toRawBits().toLong() shl 32) or
            (pivotFractionY.toRawBits().toLong() and 0xffffffffL)
    )
