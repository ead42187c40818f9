/*
 * Writable stream contract with suspending and non-suspending emit, a subscriber count, and reset.
 */
package unnamed

public interface MutableSharedStream<T : Any> : EventFlow<T>, ValueEmitter<T> {

    val subscriptionCount: StateFlow<Int>

    fun tryEmit(value: T): Boolean
    override suspend fun emit(value: T)
    fun reset()
}
