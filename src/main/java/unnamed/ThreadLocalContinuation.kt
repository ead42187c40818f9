/*
 * A continuation that saves thread-context values so they can be put back when it resumes or is
 * cancelled. The constructor tags the context with UndispatchedContextMarker. Without a
 * ContinuationDispatcher interceptor, init records the thread's prior context value in a
 * ThreadLocal. afterResume restores that value, installs uCont's context and resumes uCont. It
 * then restores the old value unless an undispatched completion reports that it still has work to
 * restore.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ResumeContinuation<T>(
    if (context[UndispatchedContextMarker] == null) context + UndispatchedContextMarker else context,
    uCont
) {
    /**
     * Set once saveThreadLocal runs; lets restoreThreadLocal skip the ThreadLocal lookup when
     * nothing was ever saved.
     */
    @Volatile
    private var threadLocalIsSet = false

    /**
     * Context and previous thread-context value to restore on resume or cancellation.
     */
    val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        // Updating and then restoring right away captures the thread's prior value, which is saved
        // for the later resume or cancellation.
        if (uCont.context[ContinuationInterceptor] !is ContinuationDispatcher) {
            val original = ThreadContextUtils.updateThreadContext(context, null)
            ThreadContextUtils.restoreThreadContext(context, original)
            saveThreadLocal(context, original)
        }
    }

    override fun afterResume(state: Any?) {
        restoreThreadLocal()
        val result = unwrapResult(state, uCont)
        val continuation = uCont
        val context = continuation.context
        var undispatchedCompletion: ThreadLocalContinuation<*>? = null
        val oldValue = ThreadContextUtils.updateThreadContext(context, null)
        // NO_THREAD_ELEMENTS means nothing was installed, so no completion lookup is needed.
        if (oldValue !== ThreadContextUtils.NO_THREAD_ELEMENTS) {
            undispatchedCompletion = findUndispatchedCompletion(continuation, context, oldValue)
        }
        try {
            continuation.resumeWith(result)
        } catch (e: Throwable) {
            // Restoration runs on both the failure path and the success path, so the thread's
            // context is not left changed by a throwing resume.
            if (undispatchedCompletion == null || undispatchedCompletion.isContextRestored()) {
                ThreadContextUtils.restoreThreadContext(context, oldValue)
            }
            throw e
        }
        if (undispatchedCompletion == null || undispatchedCompletion.isContextRestored()) {
            ThreadContextUtils.restoreThreadContext(context, oldValue)
        }
    }

    override fun onCancellation() {
        restoreThreadLocal()
    }

    /**
     * Removing the entry makes a second call on the same thread a no-op; the pair lives per
     * thread, so a value saved on another thread is not seen here.
     */
    fun restoreThreadLocal() {
        if (threadLocalIsSet) {
            val pair = contextHolder.get()
            if (pair != null) {
                ThreadContextUtils.restoreThreadContext(pair.first, pair.second)
            }
            contextHolder.remove()
        }
    }

    fun saveThreadLocal(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        this.contextHolder.set(context to oldValue)
    }

    /**
     * Returns true when nothing was saved or a saved pair was still present, and false when a save
     * happened but the pair was already removed; in every case the stored pair is cleared.
     */
    fun isContextRestored(): Boolean {
        val isRestored = threadLocalIsSet && contextHolder.get() == null
        // Always clear the saved value
        contextHolder.remove()
        return !isRestored
    }
}
