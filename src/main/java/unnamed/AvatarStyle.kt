/*
 * Groups the size, initial text style and shape for drawing an avatar.
 */
package unnamed

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class AvatarStyle(
    val size: Dp,
    val initialStyle: TextStyle,
    val shape: Shape
)
