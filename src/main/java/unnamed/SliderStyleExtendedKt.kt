/*
 * Builds the voicemail slider's thumb and track styles from the current theme. Each composable
 * getter pairs a color set taken from TractorColors with a dimension set taken from the theme
 * dimens. The thumb style uses two colors and sliderThumb's width, height and corner radius. The
 * track style uses four colors and sliderTrack's height.
 */
package unnamed

import androidx.compose.runtime.Composable

public fun DetailsSource.toSliderTrackColors(): SliderThumbDimens =
    SliderThumbDimens(
        sliderThumb.width,
        sliderThumb.height,
        sliderThumb.cornerRadius
    )

public fun DetailsSource.toSliderThumbColors(): SliderTrackDimens =
    SliderTrackDimens(
        sliderTrack.height
    )

@Composable
public fun ThumbStyleBuilder.getVoicemailSliderStyle(): SliderThumbStyle =
    SliderThumbStyle(
        TractorTheme.colors.toSliderDefaultColors(),
        TractorTheme.dimens.toSliderTrackColors()
    )

@Composable
public fun SliderTrackStyleBuilder.getVoicemailSliderColors(): SliderTrackStyle =
    SliderTrackStyle(
        TractorTheme.colors.toSliderDefaultStyle(),
        TractorTheme.dimens.toSliderThumbColors()
    )

public fun TractorColors.toSliderDefaultColors(): SummaryModel =
    SummaryModel(
        callColorSet(this)
            .primary,
        graphic
            .primary
    )

/**
 * callColorSet(this).primary fills both the first and the third slot.
 */
public fun TractorColors.toSliderDefaultStyle(): SliderTrackColors =
    SliderTrackColors(
        callColorSet(this)
            .primary,
        graphic
            .secondary,
        callColorSet(this)
            .primary,
        surface
            .tertiary
    )
