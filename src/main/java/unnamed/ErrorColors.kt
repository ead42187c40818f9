/*
 * Colours a text field in error. Content and background come from underlined filled colours, while
 * the indicator and cursor use the critical text colour.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** A field in error: the filled colours with the indicator and cursor in the critical colour. */
class ErrorColors(private val colors: TractorColors) : TextFieldColors() {
    private val filled = FilledColors(colors, isUnderlined = true)

    @Composable
    override fun content(enabled: Boolean): State<Color> = filled.content(enabled)

    @Composable
    override fun background(enabled: Boolean, interaction: InteractionSource): State<Color> =
        filled.background(enabled, interaction)

    /**
     * Ignores both enabled and isError, so the indicator stays critical even when the field is
     * disabled.
     */
    @Composable
    override fun indicator(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(colors.text.critical)

    @Composable
    override fun cursor(interaction: InteractionSource): State<Color> =
        rememberUpdatedState(colors.text.critical)
}
