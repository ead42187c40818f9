/*
 * Adapts design-system slider styles to the foundation slider. Slider passes value, range and
 * callbacks through unchanged, while the toFoundation extensions turn TrackStyle and ThumbStyle
 * into foundation SliderTrack and SliderThumb values. One interaction source goes both to the
 * foundation slider and to the thumb it draws, so both see the same interactions.
 */
package com.garrotia.design.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.foundation.slider.Thumb
import unnamed.DesignSystem
import unnamed.MutableInteractionSource
import unnamed.SliderThumb
import unnamed.SliderThumbColors
import unnamed.SliderThumbDimensions
import unnamed.SliderTrack
import unnamed.SliderTrackColors
import unnamed.SliderTrackShape
import unnamed.ThumbStyle
import unnamed.TrackStyle
import unnamed.rememberRipple

/**
 * The default interaction source is remembered, so it keeps the same instance across
 * recompositions. The caller holds value and updates it from onValueChange.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    track: TrackStyle = DesignSystem.slider.track.defaultStyle(),
    thumb: ThumbStyle = DesignSystem.slider.thumb.defaultStyle(),
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true
) {
    // The fully qualified name picks the foundation Slider instead of resolving back to this
    // function of the same name.
    com.garrotia.design.compose.foundation.slider.Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        interactionSource = interactionSource,
        track = track.toFoundation(),
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            Thumb(
                interactionSource = interactionSource,
                enabled = enabled,
                style = thumb.toFoundation(),
                // Unbounded ripple sized by the thumb style
                indication = rememberRipple(
                    bounded = false,
                    radius = thumb.dimensions.rippleRadius
                )
            )
        }
    )
}

/**
 * Copies the four track colors, for active and inactive in enabled and disabled states, along with
 * the corner radius.
 */
@Composable
fun TrackStyle.toFoundation() = SliderTrack(
    colors = SliderTrackColors(
        activeTrackColor = colors.activeTrack,
        inactiveTrackColor = colors.inactiveTrack,
        disabledActiveTrackColor = colors.disabledActiveTrack,
        disabledInactiveTrackColor = colors.disabledInactiveTrack
    ),
    shape = SliderTrackShape(
        cornerRadius = shape.cornerRadius
    )
)

/**
 * Only colors, width and height reach SliderThumb. The style's rippleRadius is used separately, as
 * the ripple indication inside Slider.
 */
@Composable
fun ThumbStyle.toFoundation() = SliderThumb(
    colors = SliderThumbColors(
        enabled = colors.enabled,
        disabled = colors.disabled
    ),
    dimensions = SliderThumbDimensions(
        width = dimensions.width,
        height = dimensions.height
    )
)
