package unnamed

/**
 * A map that associates [FactoryState] keys with [LocalValueState] instances.
 * This map serves as a storage structure to hold local values and their respective providers.
 */
internal interface LocalValueMap : Map<FactoryState<*>, LocalValueState<*>>, CompositionLocalMap, CompositionLocalReader {

    /**
     * The value associated with this [FactoryState] key in this map.
     */
    override val <T> FactoryState<T>.currentValue: T
        get() = LocalValueMaps.find(this@LocalValueMap, this)

    /**
     * Creates and returns a new Builder instance for constructing a LocalValueMap.
     *
     * @return a new Builder instance
     */
    fun builder(): Builder

    /**
     * Adds a new key-value pair to the map and returns a new instance of the map with the updated entry.
     *
     * @param key The key representing the local value.
     * @param value The value wrapped in a [LocalValueState] to be associated with the key.
     * @return A new instance of [LocalValueMap] containing the added entry.
     */
    fun put(key: FactoryState<Any>, value: LocalValueState<Any>): LocalValueMap

    /**
     * Builder interface for constructing a [LocalValueMap].
     *
     * This interface extends a mutable map of [FactoryState] keys to [LocalValueState] values,
     * allowing for the addition and manipulation of entries before building the final map.
     */
    interface Builder : MutableMap<FactoryState<*>, LocalValueState<*>> {
        /**
         * Builds and returns a [LocalValueMap] from the current builder state.
         * @return Immutable [LocalValueMap] containing the key-value pairs.
         */
        fun build(): LocalValueMap
    }
}
