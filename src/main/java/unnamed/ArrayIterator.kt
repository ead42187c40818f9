/*
 * Walks an array front to back through a public index, and throws NoSuchElementException once past
 * the end.
 */
package unnamed

import java.util.NoSuchElementException

class ArrayIterator<T>(
  @JvmField val array: Array<out T>
) : Iterator<T> {
  @JvmField var index = 0

  override fun hasNext() = index < array.size

  override fun next() = try {
    array[index++]
  } catch (e: ArrayIndexOutOfBoundsException) {
    // index++ has already run, so this puts index back to array.size after a failed next().
    index--
    throw NoSuchElementException(e.message)
  }
}
