/*
 * Draws the design-system slider by passing value, range, enabled state and callbacks straight to
 * the foundation Slider. Along the way it turns the theme holder into thumb colours and sizes, and
 * the component providers into track colours and size. The slider and its thumb share one
 * interaction source.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.foundation.slider.Slider as FoundationSlider
import com.garrotia.design.compose.foundation.slider.Thumb

/**
 * Colours and theme default to those from Provider.current, the range defaults to 0f..1f, and the
 * interaction source is remembered so it stays the same across recompositions.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    colors: ComponentProviders = Provider.current.sliderColors.resolve(),
    theme: ThemeHolder = Provider.current.sliderTheme.resolve(),
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    // Passing the same interactionSource to the thumb lets its unbounded ripple, sized by
    // lightTypography.size, react to presses and drags on the slider.
    FoundationSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        interactionSource = interactionSource,
        track = colors.toFoundation(),
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            Thumb(
                interactionSource = interactionSource,
                enabled = enabled,
                thumbFoundation = theme.toFoundation(),
                menuPositionProvider = rememberRipple(
                    bounded = false,
                    radius = theme.lightTypography.size,
                ),
            )
        },
    )
}

/**
 * The thumb look comes only from lightColors (normal and disabled) and lightTypography (size and
 * border width).
 */
@Composable
private fun ThemeHolder.toFoundation() =
    ThumbFoundation(
        ThumbColors(
            lightColors.thumb,
            lightColors.thumbDisabled,
        ),
        ThumbDimens(lightTypography.thumbSize, lightTypography.thumbBorderWidth),
    )

/**
 * firstProvider supplies the four track colours in active, inactive, active-disabled and
 * inactive-disabled order, and secondProvider supplies only the track size.
 */
@Composable
private fun ComponentProviders.toFoundation(): TrackFoundation =
    TrackFoundation(
        trackColors = TrackColors(
            firstProvider.active,
            firstProvider.inactive,
            firstProvider.activeDisabled,
            firstProvider.inactiveDisabled,
        ),
        trackDimens = TrackDimens(
            trackSize = secondProvider.trackSize,
        ),
    )
