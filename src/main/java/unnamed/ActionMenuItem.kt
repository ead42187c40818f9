package unnamed

import androidx.annotation.DrawableRes

/**
 * A top bar action as the conversation lists name it: the icon [title] with [label] as its content
 * description (none when null), a badge of [count].
 */
fun ActionMenuItem(
    @DrawableRes title: Int,
    label: String?,
    count: Int = 0,
    testTag: String,
    onClick: () -> Unit,
): MenuAction = MenuAction(title, label.orEmpty(), count, testTag, onClick)
