package unnamed

/**
 * Backing storage of type [T] whose capacity can be increased with [ensureCapacity].
 */
internal abstract class GrowableBuffer<T> {

    abstract val elements: T

    abstract val size: Int

    /**
     * By default this asks for room for one more element than the current size.
     */
    abstract fun ensureCapacity(requiredCapacity: Int = size + 1)
}
