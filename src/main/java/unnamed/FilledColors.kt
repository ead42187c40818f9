/*
 * Supplies a filled text field's colours from a theme palette. Each colour is wrapped by
 * rememberUpdatedState, so a recomposition with a new enabled, error or focus input changes the
 * colour.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * A filled field's colours from the theme: text on the secondary surface, the indicator in the
 * highlight colour while focused (when underlined), disabled colours while disabled.
 */
class FilledColors(
    private val colors: TractorColors,
    private val isUnderlined: Boolean = false,
) : TextFieldColors() {

    @Composable
    override fun content(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) colors.text.base else colors.text.disabled)

    @Composable
    override fun background(enabled: Boolean, interaction: InteractionSource): State<Color> =
        rememberUpdatedState(if (enabled) colors.surface.secondary else colors.surface.placeholder)

    @Composable
    override fun indicator(enabled: Boolean, isError: Boolean): State<Color> = rememberUpdatedState(
        when {
            // An error wins every case, so the critical underline shows even when the field is
            // disabled or not underlined.
            isError -> colors.text.critical
            // Without underlining, an error-free field's indicator is transparent whether enabled
            // or not.
            !isUnderlined -> Color.Transparent
            enabled -> colors.text.secondary
            else -> colors.text.disabled
        }
    )

    @Composable
    override fun cursor(interaction: InteractionSource): State<Color> {
        // Focus is collected as state, so the cursor turns to the highlight colour on focus and
        // back to base when focus leaves.
        val focused = interaction.collectIsFocusedAsState()
        return rememberUpdatedState(if (focused.value) colors.text.highlight else colors.text.base)
    }
}
