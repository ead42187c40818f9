/*
 * Holds a tag's name and color string for display. Equality covers both fields, and the hash is
 * built from them in the same order.
 */
package unnamed

class TagViewState(
    val name: String,
    val color: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagViewState) return false

        if (this.name != other.name) return false
        if (this.color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagViewState(name=$name, color=$color)"
    }
}
