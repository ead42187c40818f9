package unnamed

/**
 * Colors for a button's enabled, contrast and disabled states. Ripple defaults to Unspecified, so
 * callers may leave it out.
 */
internal data class ButtonColorSet(
    val interaction: ColorUtils,
    val interactionLabel: ColorUtils,
    val interactionContrastLabel: ColorUtils,
    val interactionContrastIcon: ColorUtils,
    val interactionDisabled: ColorUtils,
    val interactionDisabledText: ColorUtils,
    val interactionDisabledIcon: ColorUtils,
    val ripple: ColorUtils = ColorUtils.Unspecified,
) {
    companion object {
        /**
         * Every slot is Unspecified, so nothing is colored until a caller supplies real values.
         */
        val Default =
            ButtonColorSet(
                interaction = ColorUtils.Unspecified,
                interactionLabel = ColorUtils.Unspecified,
                interactionContrastLabel = ColorUtils.Unspecified,
                interactionContrastIcon = ColorUtils.Unspecified,
                interactionDisabled = ColorUtils.Unspecified,
                interactionDisabledText = ColorUtils.Unspecified,
                interactionDisabledIcon = ColorUtils.Unspecified,
                ripple = ColorUtils.Unspecified,
            )
    }
}
