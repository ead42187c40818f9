package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform

/**
 * Holds the enter and exit transitions, the z-index of the target content and the size transform
 * used when animated content changes.
 */
class ContentTransform(
    val targetContentEnter: EnterTransition,
    val initialContentExit: ExitTransition,
    targetContentZIndex: Float = 0f,
    var sizeTransform: SizeTransform? = SizeTransform()
) {

    /**
     * The z-index is kept in snapshot state, so readers of targetContentZIndex see later changes.
     */
    val zIndexState: MutableFloatState = mutableFloatStateOf(targetContentZIndex)

    /**
     * zIndex of the target content.
     */
    val targetContentZIndex: Float
        get() = zIndexState.floatValue
}
