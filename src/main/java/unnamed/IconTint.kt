package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * How an icon is tinted: with [color], or with its own colors when the color is unspecified.
 * [Default] takes the theme's base icon color.
 */
@Immutable
class IconTint(val color: Color) {

    companion object {
        /** Keeps the icon's own colors. */
        val Unspecified = IconTint(Color.Unspecified)

        /** The theme's base icon color. */
        val Default = IconTint(Color.Unspecified)

        fun of(color: Color) = IconTint(color)

        fun tint(color: Color) = IconTint(color)

        fun tinted(color: Color) = IconTint(color)

        fun original() = Unspecified

        /** [color] when [isTinted], else the icon's own colors. */
        fun custom(color: Color, isTinted: Boolean) = if (isTinted) IconTint(color) else Unspecified
    }
}
