/*
 * Holds one segment of a buffered channel's cells, keeping each slot's element and state side by
 * side in one atomic array. It also undoes a slot when its suspended sender or receiver is
 * cancelled. The accessors map a slot number to its two array positions and change the state with
 * set, compare-and-set or get-and-set. onCancellation swaps a waiter state for a marker by CAS,
 * clears the element and calls onSlotCleaned. For receivers, onSlotCleaned passes the global cell
 * number to the channel's G1 before calling incPointers.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.callUndeliveredElement

@Suppress("UNCHECKED_CAST")
internal class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    private val channel: BufferedChannel<E>?,
    pointers: Int
) : RefCountedSegment<ChannelSegment<E>>(id, prev, pointers) {
    override val maxSlots: Int get() = BufferedChannelKt.b
    private val data = AtomicReferenceArray<Any?>(BufferedChannelKt.b * 2) // 2 registers per slot

    /**
     * Slot i uses position 2i for its element and 2i+1 for its state; for example, slot 3 maps to
     * positions 6 and 7.
     */
    fun getElement(index: Int): E = getData()[index * 2] as E
    fun getState(index: Int): Any? = getData()[index * 2 + 1]
    fun setElement(index: Int, value: Any?) { getData().set(index * 2, value) }
    fun setState(index: Int, value: Any?) { getData().set(index * 2 + 1, value) }
    fun casState(index: Int, from: Any?, to: Any?) = getData().compareAndSet(index * 2 + 1, from, to)

    @Suppress("NOTHING_TO_INLINE")
    inline fun getAndSetState(index: Int, update: Any?) = getData().getAndSet(index * 2 + 1, update)

    /**
     * Throws if the segment was built with a null channel.
     */
    fun getChannel(): BufferedChannel<E> = channel!!

    fun getData(): AtomicReferenceArray<Any?> = data

    fun storeElement(index: Int, element: E) {
        setElement(index, element)
    }

    fun cleanElement(index: Int) {
        setElement(index, null)
    }

    fun retrieveElement(index: Int): E {
        val res = getElement(index)
        cleanElement(index)
        return res
    }

    fun onSlotCleaned(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            // The global cell number is id * b + index, so slot 4 of segment 2 gives 2b + 4.
            getChannel().G1(id * BufferedChannelKt.b + index.toLong())
        }
        incPointers()
    }

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Read the element and the state
        var isSender = false
        var slot = index
        // An index at or above b marks a sender; b + 2 means the sender in slot 2, while a plain 2
        // means the receiver in slot 2.
        if (slot >= BufferedChannelKt.b) {
            slot -= BufferedChannelKt.b
            isSender = true
        }
        // The element is read before any clearing, so it can still go to the undelivered-element
        // handler afterwards.
        val element = getElement(slot)
        while (true) {
            val state = getState(slot)
            when {
                // The slot stores a waiter
                state is Labeled2<*> || state is WrappedWaiter<*> -> {
                    val newState = if (isSender) BufferedChannelKt.j() else BufferedChannelKt.i()
                    // If another thread changed the state first, the CAS fails and the loop reads
                    // the state again.
                    if (casState(slot, state, newState)) {
                        cleanElement(slot)
                        // isSender.not() is true only for a cancelled receiver, which is the only
                        // case reported to the channel.
                        onSlotCleaned(slot, isSender.not())
                        if (isSender) {
                            // remove element
                            getChannel().d_3?.callUndeliveredElement(element, context)
                        }
                        // cancellation is succeeded
                        return
                    }
                }
                // The slot is already interrupted
                state === BufferedChannelKt.j() || state === BufferedChannelKt.i() -> {
                    cleanElement(slot)
                    if (isSender) { // remove element
                        getChannel().d_3?.callUndeliveredElement(element, context)
                    }
                    // cancelled successfully
                    return
                }
                // The state is changing; read it again
                state === BufferedChannelKt.p() || state === BufferedChannelKt.q() -> {
                    // do nothing, retry
                }
                // Nothing is left to cancel in these states
                state === BufferedChannelKt.f() ||
                        state === BufferedChannelKt.d ||
                        state === BufferedChannelKt.z() -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }
}
