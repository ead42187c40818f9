/*
 * Holds a slide's size-to-offset function and its animation spec, with equality and hashing over
 * both.
 */
package unnamed

class SlideTransition(
    val slideOffset: (Size2) -> OffsetValue,
    val animationSpec: ConvertibleAnimationSpec<OffsetValue>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SlideTransition) return false

        // Lambdas compare by identity unless the function object defines equals, so two separately
        // created lambdas make transitions that are not equal.
        if (slideOffset != other.slideOffset) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slideOffset.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }
}
