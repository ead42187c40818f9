package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // use additional extension handlers
    for (handler in exceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            // A handler that throws ExceptionSuccessfullyProcessed ends processing, and the
            // exception is not reported further.
            return
        } catch (t: Throwable) {
            // report the failure of the handler itself
            reportUncaughtException(handlerException(exception, t))
        }
    }
    try {
        // The context is attached as a suppressed exception so the final report shows where it
        // failed.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // attaching the context is best effort only
    }
    reportUncaughtException(exception)
}
