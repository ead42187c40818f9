/*
 * Button style contract whose border builds an optional stroke from its colors and sizes members.
 */
package unnamed

import androidx.compose.runtime.Composable

sealed interface IButtonStyle {
    val sizes: ButtonColors2
    val typography: ShapeOutlineProvider
    val colors: InsetsProvider

    @Composable
    fun border(enabled: Boolean): BorderStroke? {
        // No border when the width is unspecified (NaN)
        return colors.start.takeIf { !it.value.isNaN() }?.let {
            // Stroke width is colors.start; its color depends on enabled.
            BorderStroke(
                width = it,
                color = sizes.borderColor(enabled)
            )
        }
    }
}
