package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector

/**
 * The receiver is passed as the collector, so channel and discarding collectors come back as they
 * are.
 */
fun <T> ValueEmitter<T>.withEmitContext(emitContext: CoroutineContext): ValueEmitter<T> {
    return ensureSafeFlow(this, emitContext)
}

/**
 * Converts a regular [Flow2] to a [ChannelFlow].
 * If the flow is already a [ChannelFlow], returns the incoming flow as-is.
 */
public fun <T> Flow2<T>.toChannelFlow(): ChannelFlow<T> =
    (this as? ChannelFlow<T>) ?: ChannelFlowOperator(this)

/**
 * Runs [block] with [value] directly in the caller's frame, with the thread context of
 * [newContext] installed while the block runs and restored afterwards.
 */
internal suspend fun <T, V> invokeUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextSize(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { cont ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    try {
        // Starts the block without dispatching, so its result or the suspension marker goes
        // straight back to the caller.
        block.startCoroutineUninterceptedOrReturn(value, UndispatchedCoroutine(cont, newContext))
    } finally {
        // Restored in finally, so the caller's thread context comes back whether the block
        // returns, suspends or throws.
        restoreThreadContext(newContext, oldValue)
    }
}

/**
 * Returns collectors that are already safe as they are; any other collector is wrapped
 * so that it emits in [emitContext].
 */
fun <T> ensureSafeFlow(
    collector: ValueEmitter<T>,
    emitContext: CoroutineContext
): ValueEmitter<T> = if (collector is ChannelFlowCollector<*>) {
    // Channel flow collectors are returned without a wrapper.
    collector
} else if (collector is DiscardingCollector) {
    // A discarding collector is not wrapped either.
    collector
} else {
    // Every other collector is wrapped so that it emits in emitContext.
    UndispatchedContextCollector<T>(collector, emitContext)
}
