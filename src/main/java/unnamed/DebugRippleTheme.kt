/*
 * Ripple style whose default color and alpha both come from ColorUtils.baseColor, passing true to
 * each.
 */
package unnamed

import androidx.compose.runtime.Composable

object DebugRippleTheme : RippleStyle {
	@Composable override fun defaultColor() = RippleStyle.defaultRippleColor(ColorUtils.baseColor, true)

	@Composable override fun rippleAlpha() = RippleStyle.defaultRippleAlpha(ColorUtils.baseColor, true)
}
