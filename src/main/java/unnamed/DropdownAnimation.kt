package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/**
 * How a dropdown menu appears and goes away.
 */
data class DropdownAnimation(
    val enter: EnterTransition = fadeIn() + expandVertically(),
    val exit: ExitTransition = fadeOut() + shrinkVertically(),
)
