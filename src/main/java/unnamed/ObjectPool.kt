package unnamed

/**
 * A basic object-pooling API.
 *
 * Note: [returning objects back to the pool][release] after use is optional.
 *
 **/
internal sealed class ObjectPool<T : Any>(val instantiate: () -> T) {
    /**
     * Borrows an item from the pool, wrapped in a [PooledReference] that releases it on close.
     */
    fun borrow(): PooledReference<T> = PooledReference(this)

    /**
     * Obtains an item from the pool.
     *
     * @return An instance of [T], a new instance or from the pool.
     */
    abstract fun obtain(): T

    /**
     * Releases a [value] back to the pool.
     *
     * @param value The item to return to the pool.
     */
    abstract fun release(value: T)

    /**
     * Implementation of [ObjectPool] with synchronized access, suitable for multi-threaded environments.
     */
    class SynchronizedPool<T : Any>(
        instantiate: () -> T
    ) : ObjectPool<T>(instantiate) {

        private val idleItems = ItemDeque<T>()

        // Only the deque access is locked; when the pool is empty, a new instance is built outside
        // the lock.
        override fun obtain(): T = synchronized(this) {
            idleItems.removeFirstOrNull()
        } ?: instantiate()

        // Items beyond the pool size are dropped.
        override fun release(value: T) = synchronized(this) {
            if (idleItems.size < ExecutorConfig.poolSize) {
                idleItems.addLast(value)
            }
        }
    }

    class PooledReference<out T : Any>(
        private val pooled: ObjectPool<T>
    ) : AutoCloseable {
        /**
         * Obtained at construction, so every borrow() takes an item at once.
         */
        private var myItem: T? = pooled.obtain()
        val item: T
            get() = checkNotNull(myItem) { "Already closed" }

        /**
         * Closing twice releases only once; reading item after close throws.
         */
        override fun close() {
            myItem?.let {
                pooled.release(it)
                myItem = null
            }
        }
    }
}
