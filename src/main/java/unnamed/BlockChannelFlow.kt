/*
 * A channel-based flow whose elements come from the suspend block given at construction. Each
 * collection runs that block against the channel scope it is handed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.ChannelFlow

open class BlockChannelFlow<T>(
    @JvmField val block: suspend ChannelScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Called when context, capacity or overflow settings are fused, and keeps the same block so
     * fused flows emit the same elements.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        BlockChannelFlow(block, context, capacity, onBufferOverflow)

    /**
     * Runs the block once per collection.
     */
    override suspend fun collectTo(scope: ChannelScope<T>) = block(scope)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
