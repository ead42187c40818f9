/*
 * Disposes the given handle when cancellation is reported, while reporting itself as not
 * cancellable.
 */
package unnamed

internal class HandleCancellable(
    val handle: DisposeHandle
) : CompletionHandlerNode() {
    override val isCancellable: Boolean get() = false
    override fun onCancel(cause: Throwable?) {
        handle.dispose()
    }
}
