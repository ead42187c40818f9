/*
 * Interrupts the thread that created the handle when an attached Job is cancelled, and guards this
 * with a single atomic int. invoke moves INITIAL to INTERRUPTED_WAIT, interrupts the thread, then
 * sets INTERRUPTED_NO_WAIT. dispose either moves INITIAL to DISPOSED and detaches from the job, or
 * waits out an interrupt in progress and then clears the interrupt flag. dispose() never returns
 * while the state is INTERRUPTED_WAIT. Once the state leaves INITIAL, nothing sets it back.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.Job

private const val STATE_INITIAL = 0
private const val STATE_DISPOSED = 1
private const val STATE_INTERRUPTED_WAIT = 2
private const val STATE_INTERRUPTED_NO_WAIT = 3

class InterruptibleJobHandle: CompletionHandlerNode() {

    @Volatile
    private var `_state$volatile`: Int = 0

    companion object {
        @JvmField
        val STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater<InterruptibleJobHandle>(
            InterruptibleJobHandle::class.java,
            "_state\$volatile"
        )
    }

    /**
     * Captured at construction, so the handle must be built on the thread that is to be
     * interrupted.
     */
    @JvmField
    val thread: Thread = Thread.currentThread()

    @JvmField
    var disposeHandle: DisposeHandle? = null

    fun throwIllegalState(state: Int): Nothing = error("Illegal state $state")

    /**
     * Stores the registration for dispose(). If cancellation already ran, the loop just returns.
     * Calling this after dispose() reaches throwIllegalState.
     */
    fun attachJob(job: Job) {
        disposeHandle = job.invokeOnCompletion(handler = this)
        while (true) {
            when (val state = STATE_UPDATER.get(this)) {
                STATE_INITIAL -> if (STATE_UPDATER.compareAndSet(
                        this,
                        state,
                        STATE_INITIAL
                    )
                ) return
                STATE_INTERRUPTED_WAIT,
                STATE_INTERRUPTED_NO_WAIT -> return
                else -> throwIllegalState(state)
            }
        }
    }

    override val onCancelling: Boolean get() = true

    /**
     * Only the caller that wins the INITIAL to INTERRUPTED_WAIT swap interrupts the thread. A
     * repeat call, or a call after dispose(), does nothing.
     */
    override fun invoke(cause: Throwable?) {
        while (true) {
            when (val state = STATE_UPDATER.get(this)) {
                STATE_INITIAL -> if (STATE_UPDATER.compareAndSet(
                        this,
                        state,
                        STATE_INTERRUPTED_WAIT
                    )
                ) break
                STATE_DISPOSED,
                STATE_INTERRUPTED_WAIT,
                STATE_INTERRUPTED_NO_WAIT -> return
                else -> throwIllegalState(state)
            }
        }
        thread.interrupt()
        STATE_UPDATER.set(this, STATE_INTERRUPTED_NO_WAIT)
    }

    /**
     * With no interrupt yet, detaching from the job stops any later interrupt. Otherwise
     * Thread.interrupted() clears the calling thread's flag, which is the interrupted thread only
     * when dispose() runs on the thread that built this handle.
     */
    fun dispose() {
        while (true) {
            when (val state = STATE_UPDATER.get(this)) {
                STATE_INITIAL -> if (STATE_UPDATER.compareAndSet(
                        this,
                        state,
                        STATE_DISPOSED
                    )
                ) {
                    disposeHandle?.dispose()
                    return
                }
                // The interrupt is being delivered; spin until it is done.
                STATE_INTERRUPTED_WAIT -> {}
                STATE_INTERRUPTED_NO_WAIT -> {
                    Thread.interrupted()
                    return
                }
                else -> throwIllegalState(state)
            }
        }
    }

}
