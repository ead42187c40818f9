package unnamed

import androidx.compose.runtime.Composable

/**
 * Only the track colors get an alpha, and the disabled tracks reuse the enabled alphas. With the
 * defaults, the checked and disabled checked tracks both get 0.54, and the unchecked and disabled
 * unchecked tracks get 0.38. Thumb colors pass through unchanged. checkedTrackColor defaults to
 * checkedThumbColor, so leaving it out gives a track matching the thumb at 0.54 alpha.
 */
object SwitchDefaults {
    /**
     * Creates a [LayoutFactory] with the thumb and track colors of a switch in its checked,
     * unchecked and disabled states. Track colors get the checked or unchecked alpha.
     *
     * @param checkedThumbColor the color used for the thumb when enabled and checked
     * @param checkedTrackColor the color used for the track when enabled and checked
     * @param checkedTrackAlpha the alpha applied to the checked track colors
     * @param uncheckedThumbColor the color used for the thumb when enabled and unchecked
     * @param uncheckedTrackColor the color used for the track when enabled and unchecked
     * @param uncheckedTrackAlpha the alpha applied to the unchecked track colors
     * @param disabledCheckedThumbColor the color used for the thumb when disabled and checked
     * @param disabledCheckedTrackColor the color used for the track when disabled and checked
     * @param disabledUncheckedThumbColor the color used for the thumb when disabled and unchecked
     * @param disabledUncheckedTrackColor the color used for the track when disabled and
     * unchecked
     */
    @Composable
    fun colors(
        checkedThumbColor: Long,
        checkedTrackColor: Long = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Long,
        uncheckedTrackColor: Long,
        uncheckedTrackAlpha: Float = 0.38f,
        disabledCheckedThumbColor: Long,
        disabledCheckedTrackColor: Long,
        disabledUncheckedThumbColor: Long,
        disabledUncheckedTrackColor: Long
    ): LayoutFactory =
        LayoutFactory(
            checkedThumbColor,
            checkedTrackColor.copy(alpha = checkedTrackAlpha),
            uncheckedThumbColor,
            uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha),
            disabledCheckedThumbColor,
            disabledCheckedTrackColor.copy(alpha = checkedTrackAlpha),
            disabledUncheckedThumbColor,
            disabledUncheckedTrackColor.copy(alpha = uncheckedTrackAlpha),
        )
}
