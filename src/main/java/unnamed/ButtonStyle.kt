package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse

/**
 * The colors of one button flavour (borderless, filled, outlined), enabled and disabled. The fill
 * is transparent and the stroke absent unless given; [rippleAlgorithme], when specified, replaces
 * the flavour's ripple color.
 */
class ButtonColors(
    val defaultLabelColor: Color,
    val defaultDisabledLabelColor: Color,
    val defaultIconColor: Color,
    val defaultDisabledIconColor: Color,
    val defaultFillColor: Color = Color.Transparent,
    val defaultDisabledFillColor: Color = Color.Transparent,
    val defaultStrokeColor: Color = Color.Unspecified,
    val defaultDisabledStrokeColor: Color = Color.Unspecified,
    val defaultRippleColor: Color = Color.Unspecified,
    val rippleAlgorithme: Color = Color.Unspecified,
) {
    fun textColor(enabled: Boolean) = if (enabled) defaultLabelColor else defaultDisabledLabelColor
    fun iconColor(enabled: Boolean) = if (enabled) defaultIconColor else defaultDisabledIconColor
    fun backgroundColor(enabled: Boolean) = if (enabled) defaultFillColor else defaultDisabledFillColor
    fun strokeColor(enabled: Boolean) = if (enabled) defaultStrokeColor else defaultDisabledStrokeColor
    fun rippleColor() = rippleAlgorithme.takeOrElse { defaultRippleColor }
}

/** What a button is drawn with: its colors, dimensions and shape. */
class ButtonStyle(val colors: ButtonColors, val dimensions: ButtonDimens, val shape: Shape) {
    /** The outline, when the flavour has a stroke color and the dimensions a border width. */
    fun stroke(enabled: Boolean): BorderStroke? {
        val color = colors.strokeColor(enabled)
        return if (color.isSpecified && dimensions.borderWidth.value > 0f) BorderStroke(dimensions.borderWidth, color) else null
    }
}
