/*
 * Holds an animated size change: alignment, target-size function, animation spec and clipping.
 */
package unnamed

data class ChangeSize(
    val alignment: Alignment,
    val size: (fullSize: IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean,
)
