/*
 * Serializes sets while keeping their insertion order by building a LinkedHashSet. The base class
 * drives decoding through builder, insert and toResult. Encoding reads the set as it is.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class LinkedHashSetSerializer2<E>(eSerializer: KSerializer<E>) :
  CollectionSerializer<E, Set<E>, LinkedHashSet<E>>(
    eSerializer,
  ) {
  override val descriptor: SerialDescriptor =
    LinkedHashSetClassDesc(
      eSerializer.descriptor,
    )

  override fun LinkedHashSet<E>.builderSize() = size

  override fun Set<E>.toBuilder(): LinkedHashSet<E> {
    // An existing LinkedHashSet is reused as is; any other Set is copied, and the copy keeps that
    // set's iteration order.
    return this as? LinkedHashSet<E> ?: LinkedHashSet(this)
  }

  override fun LinkedHashSet<E>.insert(index: Int, element: E) {
    // The index is ignored and add drops repeats, so a decoded list with duplicates gives a
    // smaller set.
    add(element)
  }

  override fun builder(): LinkedHashSet<E> {
    return LinkedHashSet<E>()
  }

  /**
   * A LinkedHashSet grows as needed, so there is nothing to reserve here.
   */
  override fun LinkedHashSet<E>.checkCapacity(size: Int) = Unit

  override fun LinkedHashSet<E>.toResult(): Set<E> {
    return this
  }
}
