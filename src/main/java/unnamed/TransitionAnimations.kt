package unnamed

/**
 * Enter and exit animation resources, first when a screen opens, then when it closes.
 */
data class TransitionAnimations(
    val openAnimations: Pair<Int, Int>,
    val closeAnimations: Pair<Int, Int>,
)
