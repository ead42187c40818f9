package unnamed

/**
 * Simple representation of the State of the full animation.
 */
data class AnimationData(
    val zoom: Float,
    val offset: Offset,
    val degrees: Float,
)
