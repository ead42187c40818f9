/*
 * Builds AvatarStyle presets from TractorTheme typography and shapes. Every preset uses the circle
 * shape and differs only in size and initial text style: large is 64dp, medium-large 56dp, medium
 * 48dp and default 40dp. Each method reads the theme, so it must be called during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

class AvatarStyleBuilder {

    @Composable
    fun createLarge(): AvatarStyle {
        val typography = TractorTheme.typography
        val shapes = TractorTheme.shapes

        return AvatarStyle(
            size = 64.dp,
            initialStyle = typography.headingBoldM,
            shape = shapes.circle,
        )
    }

    @Composable
    fun createMedium(): AvatarStyle {
        val typography = TractorTheme.typography
        val shapes = TractorTheme.shapes

        return AvatarStyle(
            size = 48.dp,
            initialStyle = typography.headingBoldS,
            shape = shapes.circle,
        )
    }

    /**
     * Medium-large shares headingBoldS with medium and differs only in its 56dp size.
     */
    @Composable
    fun createMediumLarge(): AvatarStyle {
        val typography = TractorTheme.typography
        val shapes = TractorTheme.shapes

        return AvatarStyle(
            size = 56.dp,
            initialStyle = typography.headingBoldS,
            shape = shapes.circle,
        )
    }

    /**
     * The default text style is read from the theme when the argument is omitted. A caller can
     * pass another style and keep the 40dp circle.
     */
    @Composable
    fun createDefault(textStyle: TextStyle = TractorTheme.typography.bodyBoldM): AvatarStyle {
        val shapes = TractorTheme.shapes

        return AvatarStyle(
            size = 40.dp,
            initialStyle = textStyle,
            shape = shapes.circle,
        )
    }

    /** The default preset, under the names the avatar and the assign list use. */
    @Composable
    fun style(): AvatarStyle = createDefault()

    @Composable
    fun build(): AvatarStyle = createDefault()
}
