package unnamed

/**
 * A [ValueHolder] whose value is computed from the given map on each read.
 */
class ComputedValueHolder<T>(val compute: (LocalAccessorScope) -> T) : ValueHolder<T> {

    /**
     * Computed afresh on every read; nothing is cached between calls.
     */
    override fun get(map: LocalValueMap): T {
        return compute(map)
    }

    /**
     * Two holders are equal exactly when their compute functions are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComputedValueHolder<*>) return false

        if (compute != other.compute) return false

        return true
    }

    override fun hashCode(): Int {
        return compute.hashCode()
    }

    override fun toString(): String {
        return "ComputedValueHolder(compute=$compute)"
    }
}
