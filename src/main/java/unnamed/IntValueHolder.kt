package unnamed

/**
 * Interface which supports setting and reading `Int` values.
 */
internal interface IntValueHolder : IntValueSource, MutableValueState<Int> {
    override var intValue: Int

    /**
     * value is a boxed view of intValue, so reading or writing either one touches the same state.
     */
    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }
}
