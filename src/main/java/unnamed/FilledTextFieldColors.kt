package unnamed

import androidx.compose.runtime.Composable

/**
 * Colors of a [FilledTextField].
 */
object FilledTextFieldColors {

    /**
     * The filled, underlined palette of the current theme.
     */
    @Composable
    fun defaults(): TextFieldColors = FilledColors(TractorTheme.colors, isUnderlined = true)
}
