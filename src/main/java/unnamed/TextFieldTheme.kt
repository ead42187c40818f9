/*
 * Bundles text field colors, dimensions and an underline flag. Its composable functions return
 * copies that change only the colors or only the dimensions, reading TractorTheme at the moment
 * they are called.
 */
package unnamed

import androidx.compose.runtime.Composable

data class TextFieldTheme(
    val colors: TextFieldColors = TextFieldColors.instance,
    val dimens: TextFieldDimens = TextFieldDimens.Default,
    val isUnderlined: Boolean = false,
) {
    /**
     * The argument only reaches FilledColors; the copy keeps this theme's own isUnderlined field.
     */
    @Composable
    fun default(isUnderlined: Boolean = false): TextFieldTheme =
        copy(colors = FilledColors(TractorTheme.colors, isUnderlined))

    @Composable
    fun error(): TextFieldTheme = copy(colors = ErrorColors(TractorTheme.colors))

    @Composable
    fun large(): TextFieldTheme = copy(dimens = DimensDefaults.large(TractorTheme.dimens))

    @Composable
    fun medium(): TextFieldTheme = copy(dimens = DimensDefaults.medium(TractorTheme.dimens))

    @Composable
    fun small(): TextFieldTheme = copy(dimens = DimensDefaults.small(TractorTheme.dimens))

    companion object {
        // Builds a new theme from TractorTheme on every read, so Large, Medium and Small, each
        // derived from it, do the same.
        val Default: TextFieldTheme
            @Composable
            get() = TextFieldTheme(
                colors = FilledColors(TractorTheme.colors),
                dimens = DimensDefaults.default(TractorTheme.dimens),
                isUnderlined = false
            )

        val Large: TextFieldTheme
            @Composable
            get() = Default.large()

        val Medium: TextFieldTheme
            @Composable
            get() = Default.medium()

        val Small: TextFieldTheme
            @Composable
            get() = Default.small()

        // standard and default both return Default.
        @Composable
        fun standard(): TextFieldTheme = Default

        @Composable
        fun default(): TextFieldTheme = Default
    }
}
