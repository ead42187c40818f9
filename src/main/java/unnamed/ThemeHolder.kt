/*
 * Supplies light-theme typography, typed as ThumbDimens, and light-theme colors.
 */
package unnamed

interface ThemeHolder {

    val lightTypography: ThumbDimens

    val lightColors: ThemeColors
}
