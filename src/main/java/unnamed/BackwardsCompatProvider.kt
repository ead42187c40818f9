/*
 * Exposes a single LocalProvider as a read-only LocalMap. contains matches only that provider's
 * key, compared by identity, and get checks for that same key; set always throws, and setElement
 * swaps which provider is exposed.
 */
package unnamed

class BackwardsCompatProvider(element: LocalProvider<*>) : LocalMap() {
  @JvmField
  var element: LocalProvider<*> = element

  override fun contains(key: LocalKey<*>): Boolean = key === element.key

  override fun <T : Any> get(key: LocalKey<T>): T {
    if (key !== element.key) {
      throwIllegalStateException("Check failed.")
    }

    return element.value as T
  }

  override fun <T : Any> set(key: LocalKey<T>, value: T): Nothing {
    throw IllegalStateException("Set is not allowed on a backwards compat provider")
  }

  fun setElement(element: LocalProvider<*>) {
    this.element = element
  }
}
