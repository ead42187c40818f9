/*
 * Holds a field value with its change callback and gives the pair value equality, so two scopes
 * match when both fields compare equal.
 */
package unnamed

internal class TextFieldValueScopeImpl(
    val value: FieldValue,
    val onValueChange: (FieldValue) -> Unit
) : TextFieldValueScope {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValueScopeImpl) return false
        if (value != other.value) return false
        if (onValueChange != other.onValueChange) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal scopes hash alike.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + onValueChange.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextFieldValueScopeImpl(" +
                "value=$value, " +
                "onValueChange=$onValueChange)"
    }
}
