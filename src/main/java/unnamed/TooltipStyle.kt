/*
 * Holds tooltip appearance: caret size, outline shape, three colors and two elevations.
 */
package unnamed

data class TooltipStyle(
    val caretSize: DpSize,
    val shape: ShapeOutlineProvider,
    val contentColor: Color,
    val containerColor: Color,
    val actionContentColor: Color,
    val tonalElevation: Dp,
    val shadowElevation: Dp
)
