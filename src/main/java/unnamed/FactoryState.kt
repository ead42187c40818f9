package unnamed

/**
 * Holds a default [StateHolder] built from [defaultFactory]; subclasses decide how a provided value
 * replaces the previous holder.
 */
abstract class FactoryState<T>(defaultFactory: ValueProvider<T>) {

    /**
     * Open so that subclasses can supply their own initial holder.
     */
    open val state: StateHolder<T> = DefaultStateHolder(defaultFactory)

    /**
     * Returns the holder to use once value is provided, given the previous holder.
     */
    abstract fun merge(value: ProvidedValue<T>, previous: StateHolder<T>): StateHolder<T>
}
