package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * Buffers flow emissions via a channel of the given [capacity] and [onBufferOverflow] strategy.
 * Besides non-negative sizes, [capacity] accepts [Channel.BUFFERED] and [Channel.CONFLATED].
 */
public fun <T> AsyncFlow<T>.buffer(
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): AsyncFlow<T> {
    // Negative values other than the two special constants are rejected before any buffering is
    // set up.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // CONFLATED already fixes the overflow strategy, so pairing it with any other strategy is
    // refused.
    require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }

    val bufferCapacity: Int
    val onBuffer: BufferOverflow
    if (capacity == Channel.CONFLATED) {
        // conflation is a zero-size buffer that drops the oldest value
        bufferCapacity = 0
        onBuffer = BufferOverflow.DROP_OLDEST
    } else {
        bufferCapacity = capacity
        onBuffer = onBufferOverflow
    }
    // A FusingFlow takes the settings into itself. Any other flow is wrapped in a BufferedFlow.
    return when (this) {
        is FusingFlow -> this.fuse(
            capacity = bufferCapacity,
            onBufferOverflow = onBuffer
        ) // fuse immediately
        else -> {
            return BufferedFlow(
                flow = this,
                capacity = bufferCapacity,
                onBufferOverflow = onBuffer
            )
        }
    }
}

public fun <T> AsyncFlow<T>.conflate(): AsyncFlow<T> = buffer(Channel.CONFLATED)

/**
 * Runs the upstream of this flow in the given [context].
 */
public fun <T> AsyncFlow<T>.flowOn(context: CoroutineContext): AsyncFlow<T> {
    checkFlowContext(context)
    // An empty context changes nothing, so the flow is returned as is, without wrapping.
    if (context == EmptyCoroutineContext) return this
    return when (this) {
        is FusingFlow -> fuse(
            context = context
        ) // fuse immediately
        else -> {
            return BufferedFlow(
                flow = this,
                context = context
            ) // create and fuse later
        }
    }
}

/**
 * Rejects any context holding a Job. flowOn calls this before returning, wrapping or fusing the
 * flow.
 */
fun checkFlowContext(context: CoroutineContext) {
    require(context[Job] == null) {
        "Flow context cannot contain job in it. Had $context"
    }
}
