/*
 * Supplies the colors and the color animation spec of a text field through overridable composable
 * methods. The base class returns Color.Unspecified for content, background, indicator and cursor,
 * whatever arguments it gets. Its color animation is a tween of the given length. Subclasses
 * override only the methods whose values they want to set, and the shared instance serves as the
 * default.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Stable
public open class TextFieldColors {

    internal companion object {
        /**
         * Shared default; every color here is Color.Unspecified, whatever the enabled, error or
         * interaction arguments.
         */
        val instance: TextFieldColors = TextFieldColors()
    }

    @Composable
    public open fun content(enabled: Boolean): State<Color> {
        // rememberUpdatedState hands back a State, so callers read the color the same way whether
        // it is fixed here or changes in an override.
        return rememberUpdatedState(Color.Unspecified)
    }

    @Composable
    public open fun background(enabled: Boolean, interaction: InteractionSource): State<Color> {
        return rememberUpdatedState(Color.Unspecified)
    }

    @Composable
    public open fun colorAnimation(durationMillis: Int): AnimationSpec<Color> {
        // A tween given only a duration uses the default easing with no delay; for example, 150
        // animates over 150 ms.
        return tween(durationMillis)
    }

    @Composable
    public open fun indicator(enabled: Boolean, isError: Boolean): State<Color> {
        return rememberUpdatedState(Color.Unspecified)
    }

    @Composable
    public open fun cursor(interaction: InteractionSource): State<Color> {
        return rememberUpdatedState(Color.Unspecified)
    }
}
