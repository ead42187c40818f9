/*
 * EdgeEffect that also takes pull deltas through accumulatePull. It calls onRelease once their
 * running sum exceeds 1 dp, converted to pixels by ContextDensity, in either direction. Both
 * onPull overloads, onAbsorb and onRelease reset the sum, so only deltas fed since the last such
 * call count.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect
import kotlin.math.abs

class ThresholdEdgeEffect(context: Context) : EdgeEffect(context) {
    private val releaseThreshold = ContextDensity
        .fromContext(context)
        .toPx(Dp(1f))

    private var accumulatedPull: Float = 0f

    fun accumulatePull(delta: Float) {
        accumulatedPull += delta
        if (abs(accumulatedPull) > releaseThreshold) {
            onRelease()
        }
    }

    override fun onAbsorb(velocity: Int) {
        accumulatedPull = 0f
        super.onAbsorb(velocity)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        accumulatedPull = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onRelease() {
        accumulatedPull = 0f
        super.onRelease()
    }

    override fun onPull(deltaDistance: Float) {
        accumulatedPull = 0f
        super.onPull(deltaDistance)
    }
}
