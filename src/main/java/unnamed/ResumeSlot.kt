package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ResumeSlot : SlotBase<StateFlowImpl<*>>() {
    /**
     * Holds null when free, NONE when taken and idle, PENDING after a release with no waiter, or
     * the parked continuation.
     */
    private val slot = AtomicReference<Any?>(null)

    // Takes the slot if it is free, returning `false` when it is already taken
    override fun tryAcquire(flow: StateFlowImpl<*>): Boolean {
        if (slot.get() != null) return false // fast-path quickly check if already allocated
        slot.set(NONE)
        return true
    }

    // Parks the caller in the slot; resumes at once when the slot does not hold NONE
    suspend fun allocate() {
        suspendCancellableCoroutine<Unit> { cont ->
            if (!slot.compareAndSet(NONE, cont)) {
                cont.resume(Unit)
            }
        }
    }

    override fun drainSlots(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        // Resetting to null makes the slot free again for tryAcquire.
        slot.set(null)
        return EMPTY_ARRAY
    }

    /**
     * Wakes the parked waiter if there is one; otherwise records PENDING so the next allocate
     * returns at once.
     */
    fun release() {
        while (true) { // lock-free loop
            val state = slot.get()
            when {
                state == null || state === PENDING -> return // freed or already pending
                state !== NONE -> { // a waiter is parked: reset to NONE and resume it
                    // Only the thread whose compareAndSet swaps the continuation out resumes it,
                    // so it is resumed once.
                    if (slot.compareAndSet(state, NONE)) {
                        @Suppress("UNCHECKED_CAST")
                        (state as CancellableContinuationImpl<Unit>).resume(Unit)
                        return
                    }
                }
                else -> {
                    // With PENDING set, a later compareAndSet(NONE, cont) in allocate fails and
                    // resumes immediately.
                    if (slot.compareAndSet(state, PENDING)) return
                }
            }
        }
    }

    // Resets the slot to NONE and tells whether it was pending
    fun consumeCancelled() : Boolean {
        val prev = slot.getAndSet(NONE)!!
        return prev === PENDING
    }
}
