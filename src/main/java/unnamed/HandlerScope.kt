/*
 * Provides a main-thread MainScope whose context also carries the given error handler, and exposes
 * it as both AppScope and CoroutineScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus

class HandlerScope(handler: CoroutineErrorHandler) :
  AppScope,
  CoroutineScope {
  private val scope =
    MainScope() +
      handler

  override val coroutineContext
    get() =
      scope.coroutineContext
}
