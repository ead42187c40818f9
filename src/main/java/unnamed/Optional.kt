/*
 * Models a value that is either absent or present, where a present value may itself be null.
 * fromNullable maps null to Absent, while present keeps a null inside a Present.
 */
package unnamed

sealed class Optional<out V> {
    /**
     * Absent is a single object, so every absent value is the same instance.
     */
    object Absent : Optional<Nothing>()

    class Present<out V>(val value: V) : Optional<V>() {
        operator fun component1(): V = value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Present<*>) return false

            if (this.value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // A present null hashes to 0, which is consistent with equals treating two present
            // nulls as equal.
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Present(value=$value)"
        }
    }

    companion object {
        fun absent(): Absent {
            return Absent
        }

        fun <V> present(value: V): Optional.Present<V> {
            return Optional.Present(value)
        }

        fun <V> fromNullable(value: V?): Optional<V> {
            if (value == null) {
                return Absent
            } else {
                return Optional.Present(value)
            }
        }
    }
}
