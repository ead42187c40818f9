package unnamed

import kotlinx.coroutines.CancellableContinuationImpl

// Cancels the child continuation with the cause taken from the job
internal class ChildCancelHandler(
    val child: CancellableContinuationImpl<*>
) : JobCancellationNode() {
    /**
     * True, so the child is cancelled as soon as the job starts cancelling.
     */
    override val onCancelling: Boolean
        get() = true

    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.getContinuationCancellationCause(job))
    }
}
