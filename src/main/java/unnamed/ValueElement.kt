/*
 * Stable pair of a name and any value, compared, hashed and printed by both fields.
 */
package unnamed

/**
 * A [name] and [value] pair.
 */
@Stable
class ValueElement(
    val name: String,
    val value: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueElement) return false

        if (name != other.name) return false
        // Values are compared with equals, and two null values count as equal.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null value adds 0 to the hash, which keeps it consistent with equals.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValueElement(name=$name, value=$value)"
    }
}
