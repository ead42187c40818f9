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
        var result = 17
        // Throws NullPointerException when key is null; the value line below does the same for a
        // null value.
        result = 31 * result + key!!.hashCode()
        result = result + value!!.hashCode()
        return result
    }

    /**
     * Returns the value just stored.
     */
    override fun setValue(newValue: Value): Value {
        assignValue(newValue)
        return value
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
