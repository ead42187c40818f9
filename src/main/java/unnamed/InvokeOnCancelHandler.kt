/*
 * Wraps a cancellation handler as a completion handler node that runs the handler at most once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancelHandler(
    private val handler: (Throwable?) -> Unit
) : CompletionHandlerNode() {
    // Accessed only through INVOKED_UPDATER, which looks the field up by name
    @Volatile
    private var `_invoked$volatile` = 0

    override val isSingle: Boolean get() = true

    override fun invoke(cause: Throwable?) {
        // The compare-and-set from 0 to 1 succeeds only once. Repeated or concurrent invoke calls
        // therefore run the handler a single time, with the first cause.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }

    companion object {
        /**
         * The string must match the field's name exactly, or newUpdater throws when the class is
         * first initialized.
         */
        private val INVOKED_UPDATER: AtomicIntegerFieldUpdater<InvokeOnCancelHandler> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelHandler::class.java, "_invoked\$volatile")
    }
}
