/*
 * Places a box of one packed size inside a packed space from two biases: -1 puts it at the start
 * edge, 0 centres it and 1 puts it at the end edge. Both align methods ignore the layout
 * direction. Sizes and offsets are Longs with the width or x in the upper 32 bits and the height
 * or y in the lower 32, and the nested Horizontal does the same on one axis with plain Ints.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class BiasAbsoluteAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        // Free room on each axis is space minus size, which goes negative when the box is larger.
        // The height is masked so that its sign can't spill into the width bits.
        val spaceW = ((space shr 32).toInt() - (size shr 32).toInt()).toLong() shl 32
        val spaceH =
            ((space and 4294967295L).toInt() - (size and 4294967295L).toInt()).toLong() and 4294967295L

        val packedValue = Size2.create(spaceW or spaceH)
        val centerX = (packedValue shr 32).toInt() / 2f
        val centerY = (packedValue and 4294967295L).toInt() / 2f
        // Half the free room is scaled by 1 + bias: with 60 px free, bias 0.5 gives 30 * 1.5 = 45
        // and bias -1 gives 0.
        val resultX = centerX * (1 + horizontalBias)
        val resultY = centerY * (1 + verticalBias)

        return OffsetValue.create(
            (resultX.roundToInt().toLong() shl 32) or
                (resultY.roundToInt().toLong() and 4294967295L)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BiasAbsoluteAlignment) {
            return false
        }

        // compareTo is used rather than == so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode.
        if (horizontalBias.compareTo(other.horizontalBias) != 0) {
            return false
        }

        if (verticalBias.compareTo(other.verticalBias) != 0) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return horizontalBias.hashCode() * 31 + verticalBias.hashCode()
    }

    override fun toString(): String {
        return "BiasAbsoluteAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    class Horizontal(val bias: Float) : Alignment.Horizontal {
        override fun align(
            size: Int,
            space: Int,
            layoutDirection: LayoutDirection
        ): Int {
            return (((space - size) / 2f) * (1 + bias)).roundToInt()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Horizontal) return false

            if (bias.compareTo(other.bias) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }
}
