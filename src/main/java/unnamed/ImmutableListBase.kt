/*
 * Implements PersistentList operations on top of indexOf, removeAt, builder and
 * listIterator(index), which are left to subclasses. Adding a collection goes through a builder,
 * and removal by value looks up the index first.
 */
package unnamed

// base class implementing the methods shared by PersistentList implementations
abstract class ImmutableListBase<E> : AbstractList<E>(), PersistentList<E> {
  override fun addAll(elements: Collection<E>): PersistentList<E> =
    builder().apply { addAll(elements) }.build()

  override operator fun contains(element: E): Boolean = indexOf(element) != -1

  override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

  override fun iterator(): Iterator<E> = listIterator()

  override fun listIterator(): ListIterator<E> = listIterator(index = 0)

  /**
   * Only the first match is removed, and when the element is absent this same list is returned.
   */
  override fun remove(element: E): PersistentList<E> {
    val index = indexOf(element)
    return if (index != -1) removeAt(index) else this
  }

  override fun removeAll(elements: Collection<E>): PersistentList<E> = removeAll { it in elements }

  override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
    super<ImmutableList>.subList(fromIndex, toIndex)
}
