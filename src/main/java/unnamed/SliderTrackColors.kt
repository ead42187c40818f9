package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colours of a slider's track: the part before the thumb (active) and after it, enabled and disabled. */
@Immutable
data class SliderTrackColors(
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
    val disabledActiveTrackColor: Color,
    val disabledInactiveTrackColor: Color,
) {
    fun trackColor(enabled: Boolean, active: Boolean): Color = when {
        enabled && active -> activeTrackColor
        enabled -> inactiveTrackColor
        active -> disabledActiveTrackColor
        else -> disabledInactiveTrackColor
    }
}
