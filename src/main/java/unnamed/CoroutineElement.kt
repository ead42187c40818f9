/*
 * A coroutine context element that carries no data and is looked up by its companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineElement : CoroutineContext.Element {

  companion object Key : CoroutineContext.Key<CoroutineElement>

  override val key: CoroutineContext.Key<*> get() = Key
}
