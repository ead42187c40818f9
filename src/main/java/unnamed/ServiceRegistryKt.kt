/*
 * Holds every CoroutineErrorHandler that ServiceLoader finds, and passes an exception to the
 * current thread's uncaught-exception handler.
 */
package unnamed

import java.util.ServiceLoader

/**
 * Loaded once, using the interface's own class loader, and copied to a list so later reads never
 * iterate the loader again.
 */
internal val services: Collection<CoroutineErrorHandler> = ServiceLoader.load(
    CoroutineErrorHandler::class.java,
    CoroutineErrorHandler::class.java.classLoader
)
    .iterator()
    .asSequence().toList()

/**
 * Hands the exception to whatever handler Thread reports for the calling thread.
 */
internal fun dispatchUncaughtException(exception: Throwable) {
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
