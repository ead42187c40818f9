package unnamed

/** Wraps a single [Int] without boxing. */
@JvmInline
value class IntValue(val value: Int) {
    /**
     * Empty companion, so that extensions can be declared on IntValue.Companion.
     */
    companion object
}
