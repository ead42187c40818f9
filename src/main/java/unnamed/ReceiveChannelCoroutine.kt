/*
 * Runs a coroutine tied to a channel, which is closed on completion or closed with the cause on
 * cancellation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ReceiveChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ChannelScope<E> {

    override val isActive: Boolean get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // Reports the cause only when closing fails and nothing else handled it.
        if (!_channel.close(cause) && !handled)
            handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        _channel.close()
    }
}
