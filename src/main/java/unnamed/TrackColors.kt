/*
 * Four track colors split by active and enabled state. The disabled variants default to the
 * enabled theme colors passed through ThemeDefaults.withHalfAlpha.
 */
package unnamed

internal data class TrackColors(
    val active: ColorUtils = ThemeDefaults.containerColor,
    val inactive: ColorUtils = ThemeDefaults.contentColor,
    val activeDisabled: ColorUtils =
        ThemeDefaults.withHalfAlpha(
            color = ThemeDefaults.containerColor,
        ),
    val inactiveDisabled: ColorUtils =
        ThemeDefaults.withHalfAlpha(
            color = ThemeDefaults.contentColor,
        ),
)
