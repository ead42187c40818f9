/*
 * Equality, hash code and string form all depend only on the display feature list.
 */
package unnamed

/**
 * Holds the display features of a window.
 */
class WindowLayoutInfo {
    /**
     * Must be set before equals, hashCode or toString is called, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var displayFeatures: List<Any?>

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as WindowLayoutInfo

        return this.displayFeatures == other.displayFeatures
    }

    override fun hashCode(): Int {
        return this.displayFeatures.hashCode()
    }

    override fun toString(): String {
        // For features [a, b] this gives WindowLayoutInfo{ DisplayFeatures[a, b] }.
        return displayFeatures.joinToString(
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            separator = ", ",
            postfix = "] }"
        )
    }
}
