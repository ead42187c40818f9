/*
 * Non-cancellable completion handler node that passes the completion cause, possibly null, to the
 * wrapped handler.
 */
package unnamed

class InvokeOnCancellationHandler(
    val handler: (Throwable?) -> Unit
) : CompletionHandlerNode() {

    override val isCancellable: Boolean get() = false

    override fun invoke(cause: Throwable?) {
        handler.invoke(cause)
    }
}
