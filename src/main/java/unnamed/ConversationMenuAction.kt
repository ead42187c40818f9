package unnamed

import androidx.annotation.DrawableRes

/**
 * An icon action of a top bar (MenuIcon): [icon] with a badge of [count] when above zero, tagged
 * [testTag], calling [onClick].
 */
data class ConversationMenuAction(
    @DrawableRes val icon: Int,
    val contentDescription: String = "",
    val count: Int = 0,
    val testTag: String,
    val onClick: () -> Unit,
)

typealias MenuAction = ConversationMenuAction
