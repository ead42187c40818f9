package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

/**
 * Anything the handler throws goes to the context's exception handling instead of propagating to
 * the caller.
 */
public fun <E> Function1<E, Unit>.callUndeliveredElement(element: E, context: CoroutineContext) {
    callUndeliveredElementCatching(element, null)?.let { CoroutineExceptionHandling.handleCoroutineException(context, it) }
}

// Does not allocate memory for an exception if the handler does not throw an exception
internal fun <E> Function1<E, Unit>.callUndeliveredElementCatching(element: E, undeliveredElementException: UndeliveredElementException? = null): UndeliveredElementException? {
    return try {
        invoke(element)
        undeliveredElementException // fast path
    } catch (ex: Throwable) {
        // undeliveredElementException could be already allocated in fast path
        if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
            // A second failure is attached as suppressed unless it is the exception's own cause,
            // which would duplicate it.
            ThrowableExtensions.addSuppressed(undeliveredElementException, ex)
            undeliveredElementException
        } else {
            UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
    }
}
