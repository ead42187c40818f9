/*
 * Coroutine context element under CoroutineErrorHandler.Key that reports uncaught exceptions to a
 * logger.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * An exception handler that logs uncaught coroutine exceptions.
 */
internal class ExceptionLoggingHandler(
  key: CoroutineErrorHandler.Key,
  private val logger: Logger2
) : AbstractCoroutineContextElement(key), CoroutineErrorHandler {

  /**
   * Logs at error level with the context text, and does nothing else with the exception.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    logger.error("Uncaught exception in coroutine ctx [$context]", exception)
  }
}
