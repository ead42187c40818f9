/*
 * Holds button size, padding, border, minimum size and elevation values.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only this module can construct it. contentPadding is required, minWidth defaults to
 * DefaultMinHeight (56dp), and minHeight defaults to 40dp.
 */
data class ButtonDimens internal constructor(
    val isSpecified: Boolean = true,
    val size: Dp = Dp.Unspecified,
    val contentPadding: PaddingValues,
    val borderWidth: Dp = Dp.Unspecified,
    val minWidth: Dp = DefaultMinHeight,
    val minHeight: Dp = 40.dp,
    val elevation: Dp = 0.dp,
) {

    companion object {
        val DefaultMinHeight = 56.dp
        val Default = ButtonDimens(
            false,
            Dp.Unspecified,
            PaddingValues(),
            Dp.Unspecified,
        )
    }
}
