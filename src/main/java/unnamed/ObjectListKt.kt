package unnamed

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList

/**
 * Returns true if the container is "sorted" according to natural sort order of its elements. That
 * it, `sorted[i].compareTo(sorted[i + 1]) <= 0` for every element pair.
 */
fun <T, K : Comparable<K>> ObjectList<T>.isSortedBy(selector: (T) -> K?): Boolean {
  // Empty and single-element lists count as sorted even if the selector would return null.
  if (size <= 1) return true
  // A null key makes the list count as unsorted, so sortedBy copies and sorts it.
  var prev: K = selector(this[0]) ?: return false
  for (i in 1 until size) {
    val next = selector(this[i]) ?: return false
    if (prev > next) return false
    prev = next
  }
  return true
}

/**
 * Removes the last element from this [MutableObjectList] and returns it.
 */
inline fun <T> MutableObjectList<T>.removeLast(): T {
  if (isEmpty()) throw NoSuchElementException("List is empty.")
  val index = lastIndex
  val result = this[index]
  removeAt(index)
  return result
}

/**
 * Sorts elements in a [MutableObjectList] in-place according to natural sort order of the
 * value returned by specified [selector] function.
 */
fun <T, K : Comparable<K>> MutableObjectList<T>.sortInPlaceBy(selector: (T) -> K?) {
  val list = asMutableList()
  if (list.size > 1) {
    // sortBy is stable and orders null keys first.
    list.sortBy(selector)
  }
}

/** Returns a list of all elements sorted according to natural sort order of the value returned by specified [selector] function. */
fun <T, K : Comparable<K>> ObjectList<T>.sortedBy(selector: (T) -> K?): ObjectList<T> {
  // Returns the receiver itself when already sorted, so callers must not assume a fresh copy.
  if (isSortedBy(selector)) return this
  val result = toMutableObjectList()
  result.sortInPlaceBy(selector)
  return result
}

/**
 * Returns a copy of the [ObjectList] as a [MutableObjectList].
 */
fun <T> ObjectList<T>.toMutableObjectList(): MutableObjectList<T> {
  val list = MutableObjectList<T>(size)
  for (i in 0 until this.size) {
    list.add(get(i))
  }
  return list
}
