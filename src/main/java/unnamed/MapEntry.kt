package unnamed

internal class MapEntry<Key, Value> constructor(
    override val key: Key,
    value: Value
) : MutableMap.MutableEntry<Key, Value> {
    private var entryValue: Value = value

    fun assignValue(value: Value) {
        this.entryValue = value
    }

    override val value: Value
        get() = entryValue

    /**
     * Matches any Map.Entry with equal key and value, not just MapEntry instances.
     */
    override fun equals(other: Any?): Boolean {
        return (
            other != null
                && other is Map.Entry<*, *>
                && other.key == key
                && other.value == value
            )
    }

    override fun hashCode(): Int {
        var result = 0
        // A null key or null value contributes zero, as in the standard Map.Entry hash.
        result = result xor (key?.hashCode() ?: 0)
        result = result xor (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns the value held before this call.
     */
    override fun setValue(newValue: Value): Value {
        val previous = value
        assignValue(newValue)
        return previous
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
