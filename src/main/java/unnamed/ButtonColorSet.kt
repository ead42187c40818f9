/*
 * Groups every color a button uses into one immutable value: its normal, label, contrast, disabled
 * and ripple colors.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class ButtonColorSet(
    val interaction: Color,
    val interactionLabel: Color,
    val interactionContrastLabel: Color,
    val interactionContrastIcon: Color,
    val interactionDisabled: Color,
    val interactionDisabledText: Color,
    val interactionDisabledIcon: Color,
    val ripple: Color = Color.Unspecified,
) {
    companion object {
        /**
         * Default sets every color, including ripple, to Color.Unspecified, so it carries no color
         * of its own; callers can copy it and set only the fields they need.
         */
        val Default =
            ButtonColorSet(
                interaction = Color.Unspecified,
                interactionLabel = Color.Unspecified,
                interactionContrastLabel = Color.Unspecified,
                interactionContrastIcon = Color.Unspecified,
                interactionDisabled = Color.Unspecified,
                interactionDisabledText = Color.Unspecified,
                interactionDisabledIcon = Color.Unspecified,
                ripple = Color.Unspecified,
            )
    }
}
