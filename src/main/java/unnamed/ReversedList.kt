/*
 * Reverses a mutable list in place with Collections.reverse and returns nothing.
 */
package unnamed

import java.util.Collections

fun <T> MutableList<T>.reverseInPlace() {
  Collections.reverse(this)
}
