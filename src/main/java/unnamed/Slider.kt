package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.foundation.slider.Thumb

/**
 * The design system's slider, drawn after [track] and [thumb]. One interaction source serves the
 * slider and its thumb, so the thumb's ripple follows presses and drags on the whole slider.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    track: SliderTrackStyle = SliderTrackStyle(),
    thumb: SliderThumbStyle,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    com.garrotia.design.compose.foundation.slider.Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        interactionSource = interactionSource,
        trackStyle = track,
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            Thumb(
                interactionSource = interactionSource,
                enabled = enabled,
                style = thumb,
                indication = ripple(bounded = false, radius = thumb.dimensions.rippleRadius),
            )
        },
    )
}
