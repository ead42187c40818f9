package unnamed

/**
 * The other name callers give a [javax.inject.Provider]: the instance is looked up on each get().
 */
typealias InstanceProvider<T> = javax.inject.Provider<T>
