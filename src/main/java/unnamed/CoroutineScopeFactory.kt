/*
 * Builds a HandlerScope whose context is an exception handler logging through logger.
 */
package unnamed

internal class CoroutineScopeFactory {
  fun createScope(logger: Logger2): AppScope {
    return HandlerScope(
      context = ExceptionLoggingHandler(
        key = CoroutineErrorHandler.Key,
        logger = logger,
      ),
    )
  }
}
