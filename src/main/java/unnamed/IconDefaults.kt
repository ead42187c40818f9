package unnamed

import androidx.compose.ui.graphics.Color

/** The tints an icon is drawn with: a given colour, the theme's icon colour, or none. */
object IconDefaults {
    fun tint(color: Color) = IconTint(color)

    fun tinted(color: Color) = IconTint(color)

    fun fromColor(color: Color) = IconTint(color)

    fun standard() = IconTint.Default

    val noTint = IconTint.Unspecified
}
