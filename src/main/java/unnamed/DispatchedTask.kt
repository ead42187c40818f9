/*
 * Routes a coroutine task either to its dispatcher, to the thread's unconfined event loop, or
 * straight into its continuation, depending on the requested resume mode. dispatch uses the
 * dispatcher only when the delegate is a DispatchedContinuation and the mode's cancellability
 * matches the task's own; resume turns the stored state into a Result. resumeUnconfined queues
 * onto an already active unconfined loop, otherwise runs the task at once and drains any queued
 * work.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 is the undispatched mode
    val undispatched = mode == 4

    // Mixing cancellable and non-cancellable modes skips the dispatcher and resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.safeIsDispatchNeeded(context)) {
            dispatcher.safeDispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

/**
 * Modes 1 and 2 are cancellable; only mode 2 is also reusable.
 */
internal val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2

internal val Int.isReusableMode: Boolean
    get() = this == 2

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    when {
        // Undispatched resumes require the delegate to be a DispatchedContinuation.
        undispatched -> (delegate as DispatchedContinuation<T>).resumeUndispatchedWith(result)
        else -> delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
        return
    }
    // Raising the use count marks the loop active, so nested unconfined dispatches queue instead
    // of recursing; finally lowers it even after a failure.
    eventLoop.incrementUseCount(true)
    try {
        resume(delegate, true)
        // drain the queued unconfined tasks
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        handleFatalException(e)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}
