package unnamed

interface ValueHolder2 {
    /**
     * A single Int accessor, declared as a function rather than a property.
     */
    fun getValue(): Int
}
