/*
 * Serializes and deserializes a collection one element at a time through the shared element
 * serializer. Subclasses supply the descriptor, the size, the iterator and the way a builder
 * stores an element at an index. readAll decodes a known count of elements, and serialize writes
 * that many elements in iteration order inside one collection structure.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

internal abstract class AbstractCollectionSerializer<Element, Collection, Builder>(
    protected val elementSerializer: KSerializer<Element>
) : CollectionSerializer<Element, Collection, Builder>() {

    abstract override val descriptor: SerialDescriptor

    protected abstract fun Builder.insertElement(index: Int, element: Element)

    final override fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int) {
        // A negative size means the count is unknown, and this bulk path cannot proceed without
        // it.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            // Indices are offset by startIndex, so startIndex 3 with size 2 reads indices 3 and 4.
            readElement(decoder, startIndex + index, builder, false)
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) =
        builder.insertElement(index, decoder.decodeSerializableElement(descriptor, index, elementSerializer))

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = collectionSize(value)
        val descriptor = descriptor
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = iterator(value)
        // The loop runs collectionSize times, so the iterator must yield at least that many
        // elements.
        for (index in 0 until size)
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
        composite.endStructure(descriptor)
    }
}
