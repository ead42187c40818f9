package unnamed

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

internal class TwoDimensionalVelocityTracker {
    /**
     * isDataDifferential means each data point is a delta, not an absolute position.
     */
    private val xVelocityTracker: VelocityTracker1D =
        VelocityTracker1D(isDataDifferential = true)
    private val yVelocityTracker: VelocityTracker1D =
        VelocityTracker1D(isDataDifferential = true)

    // delta packs the x component in the high 32 bits and the y component in the low 32 bits
    fun addPosition(timeMillis: Long, delta: Long) {
        // The high 32 bits are read back as the raw bits of the x float.
        xVelocityTracker.addDataPoint(timeMillis, Float.fromBits((delta shr 32).toInt()))
        // toInt keeps the low 32 bits, which are read back as the y float.
        yVelocityTracker.addDataPoint(timeMillis, Float.fromBits(delta.toInt() and 0xFFFFFFFF.toInt()))
    }

    fun calculateVelocity(): Long {
        // Float.MAX_VALUE as the maximum means velocity is in effect never clamped.
        return packVelocity(
            xVelocityTracker.calculateVelocity(Float.MAX_VALUE),
            yVelocityTracker.calculateVelocity(Float.MAX_VALUE)
        )
    }
}
