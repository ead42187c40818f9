package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** What a card's leading avatar shows: a picture or initials on a background colour, at an icon size. */
data class AvatarData(
    val url: String? = null,
    val initials: String? = null,
    val bgColor: Color = Color.Unspecified,
    val iconSize: Dp = Dp.Unspecified,
)

object AvatarDefaults {
    val factory = Factory

    object Factory {
        /** An avatar that is only its background colour. */
        fun createDefault(bgColor: Color, iconSize: Dp) = AvatarData(bgColor = bgColor, iconSize = iconSize)
    }
}
