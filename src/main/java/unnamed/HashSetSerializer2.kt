/*
 * Deserializes sets by filling a HashSet, and describes them with a hash-set descriptor built from
 * the element serializer's descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class HashSetSerializer2<E>(eSerializer: KSerializer<E>) : CollectionSerializerBase<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = HashSetDescriptor(eSerializer.descriptor)

    protected override fun emptyCollection(): HashSet<E> = HashSet()
    protected override fun HashSet<E>.builderSize(): Int = size
    /**
     * Nothing is reserved ahead, because a HashSet grows as elements are inserted.
     */
    protected override fun HashSet<E>.checkCapacity(size: Int) {}
    /**
     * The index is ignored, so duplicate elements collapse into one entry.
     */
    protected override fun HashSet<E>.insert(index: Int, element: E) { add(element) }
    /**
     * An existing HashSet becomes the builder as is, and any other set is copied.
     */
    protected override fun Set<E>.toBuilder(): HashSet<E> = this as? HashSet<E> ?: HashSet(this)
    protected override fun HashSet<E>.toResult(): Set<E> = this
}
