package unnamed

import kotlin.math.abs

interface OverscrollEffect {
    /**
     * Defaults to the companion's calculation, so implementers override only what differs.
     */
    fun calculateOverscroll(offset: Float, size: Float, containerSize: Float): Float =
        Defaults.calculateOverscroll(offset, size, containerSize)

    val overscrollAnimationSpec: StateConverter<Float>
        get() = Defaults.defaultAnimationSpec

    companion object Defaults {
        internal val defaultAnimationSpec: StateConverter<Float> = AnimationSpecs.spring()

        /**
         * Returns 0 when the item fits inside the container or overflows it on both sides;
         * otherwise the smaller of the distances that align its start or its end.
         */
        fun calculateOverscroll(offset: Float, size: Float, containerSize: Float): Float {
            val result = offset + size
            return when {
                offset >= 0f && result <= containerSize -> 0f
                offset < 0f && result > containerSize -> 0f
                // E.g. offset 150, size 100, container 200: result 250, so 50 is returned; offset
                // -10 with the same sizes returns -10.
                abs(offset) < abs(result - containerSize) -> offset
                else -> result - containerSize
            }
        }

        /**
         * Instance that keeps every default.
         */
        val noOverscrollEffect = object : OverscrollEffect {}
    }
}
