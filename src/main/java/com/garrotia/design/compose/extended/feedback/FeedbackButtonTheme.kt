/*
 * Holds the colors and border sizes for a feedback button, picks text and icon colors by enabled
 * state, and builds a default from the current TractorTheme. The four color fields are private and
 * are reached only through icon and text, while the border values are public. Equality, hashing
 * and the string form all cover the same eight constructor values, as a data class would.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.TractorTheme

class FeedbackButtonTheme(
    private val text: Color,
    private val textDisabled: Color,
    private val icon: Color,
    private val iconDisabled: Color,
    val border: Color,
    val borderDisabled: Color,
    val borderWidth: Dp,
    val borderRadius: Dp
) {

    /**
     * Returns icon when enabled and iconDisabled otherwise; the default of true gives callers that
     * track no state the enabled color.
     */
    @Composable
    fun icon(isEnabled: Boolean = true): Color {
        return if (isEnabled) icon else iconDisabled
    }

    @Composable
    fun text(isEnabled: Boolean = true): Color {
        return if (isEnabled) text else textDisabled
    }

    /**
     * Compares all eight values one by one, so two themes built separately from the same colors
     * and sizes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackButtonTheme) return false

        if (text != other.text) return false
        if (textDisabled != other.textDisabled) return false
        if (icon != other.icon) return false
        if (iconDisabled != other.iconDisabled) return false
        if (border != other.border) return false
        if (borderDisabled != other.borderDisabled) return false
        if (borderWidth != other.borderWidth) return false
        if (borderRadius != other.borderRadius) return false

        return true
    }

    /**
     * Folds the same eight values that equals compares, using the usual multiplier of 31, so equal
     * themes always hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + textDisabled.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + iconDisabled.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + borderDisabled.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + borderRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackButtonTheme(text=$text, textDisabled=$textDisabled, icon=$icon, iconDisabled=$iconDisabled, border=$border, borderDisabled=$borderDisabled, borderWidth=$borderWidth, borderRadius=$borderRadius)"
    }

    companion object {

        /**
         * The getter is composable and builds a new theme on every read from the current
         * TractorTheme. Border colors come from the placeholder and disabled text colors, the
         * width is fixed at 1dp, and the radius reuses the xxs spacing value.
         */
        val Default: FeedbackButtonTheme
            @Composable
            get() {
                val feedbackButtonTheme = FeedbackButtonTheme(
                    text = TractorTheme.colors.text.primary,
                    textDisabled = TractorTheme.colors.text.muted,
                    icon = TractorTheme.colors.icon.primary,
                    iconDisabled = TractorTheme.colors.icon.disabled,
                    border = TractorTheme.colors.text.placeholder,
                    borderDisabled = TractorTheme.colors.text.disabled,
                    borderWidth = 1.dp,
                    borderRadius = TractorTheme.dimens.spacing.xxs
                )

                return feedbackButtonTheme
            }
    }
}
