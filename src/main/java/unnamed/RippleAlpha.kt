/*
 * Holds the four ripple alpha levels, with hand-written equality, hashing and string form that
 * match what a data class would generate.
 */
package unnamed

/**
 * Defines the alpha of a ripple for the dragged, focused, hovered and pressed states.
 */
class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this is-check amounts to an exact type match.
        if (other !is RippleAlpha) return false

        return draggedAlpha == other.draggedAlpha &&
            focusedAlpha == other.focusedAlpha &&
            hoveredAlpha == other.hoveredAlpha &&
            pressedAlpha == other.pressedAlpha
    }

    override fun hashCode(): Int {
        var result = draggedAlpha.hashCode()
        // Folds the field hashes with multiplier 31 as ((dragged*31 + focused)*31 + hovered)*31 +
        // pressed, so swapping two alpha values changes the hash.
        result = 31 * result + focusedAlpha.hashCode()
        result = 31 * result + hoveredAlpha.hashCode()
        result = 31 * result + pressedAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "RippleAlpha(draggedAlpha=$draggedAlpha, focusedAlpha=$focusedAlpha, " +
            "hoveredAlpha=$hoveredAlpha, pressedAlpha=$pressedAlpha)"
    }
}
