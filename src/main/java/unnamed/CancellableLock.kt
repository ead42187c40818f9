/*
 * Acquires the lock in timed attempts of 50 ms each and runs a cancellation check after every
 * failed attempt, so a caller waiting on a busy lock can be stopped. If the thread is interrupted
 * while waiting, the exception goes to the supplied handler instead of propagating.
 */
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit,
) : BaseLock(lock) {
    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit,
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // The loop only ends once tryLock succeeds or something throws, so checkCancelled can
            // abandon the wait only by throwing.
            while (!innerLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (tr: InterruptedException) {
            // After the handler runs, lock() returns without the lock held unless the handler
            // throws.
            interruptedExceptionHandler.invoke(tr)
        }
    }
}
