/*
 * Supplies an animation spec that carries rectangle bounds from their initial to target value.
 */
package unnamed

internal interface AnimationBoundsProvider {
    fun createBoundsAnimation(
        initialBounds: Rect,
        targetBounds: Rect
    ): ConvertibleAnimationSpec<Rect>
}
