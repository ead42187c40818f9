/*
 * Default text and background colors taken from ColorUtils.Default, plus icon size, paddings and a
 * zero minimum height.
 */
package unnamed

internal object DimensionDefaults {

    val textColor = ColorUtils.Default.textColor
    val backgroundColor = ColorUtils.Default.backgroundColor

    val iconSize = 16.dp
    val paddingLarge = 2.dp
    val paddingSmall = 6.dp
    val paddingMedium = 2.dp

    val minHeight = 0.dp
}
