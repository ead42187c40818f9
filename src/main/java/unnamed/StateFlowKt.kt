package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlowImpl

val NONE = FF2("NONE")

val PENDING = FF2("PENDING")

/**
 * Creates a state flow with the given initial [value]; a null value is stored as a placeholder.
 */
public fun <T> createStateFlow(value: T): xA1<T> = StateFlowImpl<T>(value ?: cG1.a)

/**
 * Returns this flow unchanged when [capacity] and [onBufferOverflow] ask for nothing it does not
 * already provide; otherwise applies [context], [capacity] and [onBufferOverflow] to it.
 */
internal fun <T> iA2<T>.scopeWithAndCapacity(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): nu0<T> {
    // Capacities 0, 1 and -2 paired with DROP_OLDEST return this same instance; every other
    // combination, SUSPEND with capacity 0 included, goes through Ur2.e.
    if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
        return this
    }
    return Ur2.e(this, context, capacity, onBufferOverflow)
}
