package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the continuation of a coroutine that awaits a frame.
 *
 * [awaitFrame] synchronizes on the lock object passed by the caller, which can be any object.
 *
 * The state of a frame continuation can be changed in several ways. Each method has an
 * appropriate doc about an action that it performs.
 */
internal class FrameContinuationHolder {

    /**
     * Holds null, FrameState.unset(), FrameState.delivered() or a waiting Continuation, always
     * compared by identity.
     */
    private var pendingFrameContinuation: Any? = null

    /**
     * Await on the pending continuation to get resumed.
     *
     * - [FrameState.unset] -> [FrameState.delivered] then just return
     * - `else` (other states) -> await on a continuation
     */
    internal suspend fun awaitFrame(lock: Any) {
        // Fast path: unset means a frame arrived with no waiter. It is consumed here without
        // suspending.
        val shouldReturn = synchronized(lock) {
            if (pendingFrameContinuation === FrameState.unset()) {
                pendingFrameContinuation = FrameState.delivered()
                true
            } else {
                false
            }
        }

        if (shouldReturn) {
            return
        }

        // The state is checked again under the lock, because a frame may have arrived after the
        // first check.
        suspendCancellableCoroutine { cancellableContinuation ->
            val willResume = synchronized(lock) {
                if (pendingFrameContinuation === FrameState.unset()) {
                    pendingFrameContinuation = FrameState.delivered()

                    // resume later outside the lock
                    true
                } else {
                    // resumed once taken through takePendingContinuation
                    pendingFrameContinuation = cancellableContinuation

                    // await
                    false
                }
            }

            if (willResume) {
                cancellableContinuation.resume(Unit)
            }
        }
    }

    /**
     * Get a continuation from [pendingFrameContinuation] if present.
     *
     * If there was a [Continuation] state then change the state to [FrameState.delivered].
     * If there was no state then change it to [FrameState.unset].
     */
    fun takePendingContinuation(): Continuation<Unit>? {
        // This method takes no lock itself. It only stays consistent with awaitFrame when the
        // caller holds the lock that awaitFrame was given.
        return when (val state = pendingFrameContinuation) {
            is Continuation<*> -> {
                @Suppress("UNCHECKED_CAST")
                pendingFrameContinuation = FrameState.delivered()
                state as Continuation<Unit>
            }
            FrameState.delivered(),
            FrameState.unset() -> {
                // there is no continuation to hand out
                null
            }
            // null means no frame is pending and nobody is waiting. Setting unset lets the next
            // awaitFrame return at once.
            null -> {
                pendingFrameContinuation = FrameState.unset()
                null
            }
            else -> {
                // Any other value breaks the state invariant and throws IllegalStateException.
                error("invalid pendingFrameContinuation $state")
            }
        }
    }

    /**
     * Reset the frame continuation back to the empty state to be reused in the next frame
     */
    fun resetPendingFrame() {
        // Resetting from unset or from a waiting continuation would lose that state, so it is
        // flagged.
        if (pendingFrameContinuation !== FrameState.delivered()) {
            Assertions.fail("frame not pending")
        }

        // should be delivered at that point
        pendingFrameContinuation = null
    }
}
