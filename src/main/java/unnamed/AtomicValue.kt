/*
 * A mutable state flow whose value also supports atomic compare-and-set updates.
 */
package unnamed

interface AtomicValue<T> : StateFlow<T>, MutableSharedStream<T> {
    override var value: T
    fun compareAndSet(expect: T, update: T): Boolean
}
