/*
 * Supplies animated colors for a time picker text field from a TractorColors palette, each slot
 * animating over colorAnimation(150) toward its target color. The background follows focus read
 * from the interaction source, while the indicator follows the focused argument the caller passes.
 * The cursor and content slots always animate toward fixed palette colors, so they hold steady
 * once settled.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class TimePickerTextFieldColors(
    private val colors: TractorColors
) : AnimatedTextFieldColors() {

    @Composable
    override fun background(
        enabled: Boolean,
        interaction: InteractionSource
    ): State<Color> {
        return animateColorAsState(
            if (interaction.collectIsFocusedAsState().value) {
                colors.surface.highlighted
            } else {
                colors.surface.primary
            },
            animationSpec = colorAnimation(150),
            label = "background"
        )
    }

    @Composable
    override fun cursor(
        interaction: InteractionSource
    ): State<Color> {
        return animateColorAsState(
            colors.graphic.accent,
            animationSpec = colorAnimation(150),
            label = "cursor"
        )
    }

    @Composable
    override fun indicator(
        enabled: Boolean,
        focused: Boolean
    ): State<Color> {
        return animateColorAsState(
            if (focused) {
                colors.graphic.accent
            } else {
                colors.surface.primary
            },
            animationSpec = colorAnimation(150),
            label = "indicator"
        )
    }

    @Composable
    override fun content(enabled: Boolean): State<Color> {
        return animateColorAsState(
            colors.text.primary,
            animationSpec = colorAnimation(150),
            label = "content"
        )
    }
}
