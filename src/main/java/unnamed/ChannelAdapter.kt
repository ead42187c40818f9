/*
 * A coroutine that also acts as a ReceiveChannel: cancelling the coroutine cancels its channel,
 * and job failures go to the context's exception handler.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.ReceiveChannel

open class ChannelAdapter<E> protected constructor() : BaseChannelCoroutine<E>(
    null,
    null,
    false,
    false
), ScopeProvider, ReceiveChannel<E> {

    override fun onCancelling(cause: Throwable?) {
        // A CancellationException cause is passed on unchanged, any other cause is wrapped with a
        // message naming this object, and a null cause gives null.
        val message = cause?.let { it as? CancellationException }
                          ?: cause?.let { cancellationWithCause("${objectIdentity()} was cancelled", it) }
        channel.cancel(message)
    }

    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
