/*
 * Coroutine context element that carries a name under its own Key, so
 * context[NamedCoroutineContext] finds it, and adding a new one replaces the old when contexts are
 * combined.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NamedCoroutineContext(val name: String) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<NamedCoroutineContext>

  /**
   * Equality and hashCode use only name, so two instances named "io" compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedCoroutineContext) return false

    if (name != other.name) return false

    return true
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "CoroutineName($name)"
  }
}
