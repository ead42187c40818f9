package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

/**
 * Creates a channel with the specified buffer capacity (or without a buffer by default).
 * See [Channel] interface documentation for details.
 *
 * @param capacity either a positive channel capacity or one of the constants defined in [Channel] companion.
 * @param onBufferOverflow configures an action on buffer overflow (optional, defaults to
 *   [suspending attempts to send][BufferOverflow.SUSPEND]).
 *   [Channel.CONFLATED] channels accept only the default value and drop the oldest element.
 * @param onUndeliveredElement an optional function passed on to the created channel.
 */
public fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        Channel.RENDEZVOUS -> {
            // A rendezvous channel has no buffer, so a non-suspending overflow needs a one-slot
            // buffer to drop into.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.RENDEZVOUS, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
        }
        Channel.CONFLATED -> {
            // Conflated already implies DROP_OLDEST, so any explicit overflow strategy is rejected
            // with IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
        }
        Channel.UNLIMITED ->
            BufferedChannel(Channel.UNLIMITED, onUndeliveredElement) // ignores onBufferOverflow: it has UNLIMITED capacity
        Channel.BUFFERED -> {
            // With a drop strategy, BUFFERED gets a single slot, not defaultCapacity.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.defaultCapacity, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        else ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                // Other values are used as the capacity itself, e.g. 10 buffers ten elements
                // before send suspends.
                BufferedChannel(capacity, onUndeliveredElement)
            else
                ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement) // support non-trivial onBufferOverflow
    }
