/*
 * Abstract holder of dimension values with dp defaults; subclasses supply spacing() and may
 * override start.
 */
package unnamed

abstract class SpacingValues2(
    start: Float = 16.dp,
    iconSize: Float,
    rippleRadius: Float = 16.dp,
    borderWidth: Float = 1.dp,
) {
    abstract fun spacing(): Float

    open val start = start
    private val iconSize = iconSize
    val rippleRadius = rippleRadius
    val borderWidth = borderWidth
}
