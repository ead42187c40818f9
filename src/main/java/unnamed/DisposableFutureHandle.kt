package unnamed

import java.util.concurrent.Future

/**
 * A disposer handle that corresponds to a [Future] that can be canceled.
 */
internal class DisposableFutureHandle(private val future: Future<*>) : DisposeHandle {
    override fun dispose() {
        // A task already running is not interrupted; only one not yet started is stopped.
        future.cancel(/* mayInterruptIfRunning = */ false)
    }

    override fun toString() = "DisposableFutureHandle[$future]"
}
