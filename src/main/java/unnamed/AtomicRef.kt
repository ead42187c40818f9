/*
 * Holds one value in an AtomicReference and exposes only reads and compare-and-set, which compares
 * by reference identity.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class AtomicRef<V>(initialValue: V) {
  private val value =
    AtomicReference<V>(
      initialValue,
    )

  fun compareAndSet(expectedValue: V, newValue: V): Boolean {
    return value.compareAndSet(expectedValue, newValue)
  }

  fun get(): V {
    return value.get()
  }
}
