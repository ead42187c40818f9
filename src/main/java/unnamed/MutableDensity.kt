/*
 * Keeps a density in float state, starting at 1.0, replaced by setDensity and read by getDensity.
 */
package unnamed

class MutableDensity : CoroutineKeyed {

    private val densityState = floatStateOf(1.0f)

    fun setDensity(density: Float) {
        densityState.applyFloatValue(density)
    }

    override fun getDensity(): Float = densityState.getFloatValue()
}
