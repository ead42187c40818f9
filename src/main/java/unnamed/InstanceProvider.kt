package unnamed

/**
 * The other name callers give a [dagger.Lazy]: the object graph hands these over as
 * DoubleCheck.lazy, and the instance is made on the first get().
 */
typealias InstanceProvider<T> = dagger.Lazy<T>
