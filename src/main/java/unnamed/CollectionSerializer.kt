package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * Base class for collection serializers that read their elements into a builder.
 */
internal abstract class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    override fun deserialize(decoder: Decoder): Collection {
        return merge(decoder, null)
    }

    /**
     * With a previous collection, decoded elements are appended to its contents instead of
     * replacing them.
     */
    fun merge(decoder: Decoder, previous: Collection?): Collection {
        val builder = previous?.toBuilder() ?: newBuilder()
        // Decoded indices are offset by this count, so appended elements never overwrite earlier
        // ones.
        val startIndex = builder.builderSize()
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential decoding gives the size up front, so all elements are read in one pass.
        if (compositeDecoder.decodeSequentially()) {
            readAll(compositeDecoder, builder, startIndex, readSize(compositeDecoder, builder))
        } else {
            while (true) {
                // Otherwise indices come one at a time until DECODE_DONE.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(compositeDecoder, startIndex + index, builder, checkIndex = false)
            }
        }
        // Must come after every element is read and before the builder is turned into the result.
        compositeDecoder.endStructure(descriptor)
        return builder.toResult()
    }

    /**
     * Reads the collection size and lets the builder prepare for that many elements.
     */
    protected fun readSize(decoder: CompositeDecoder, builder: Builder): Int {
        val size = decoder.decodeCollectionSize(descriptor)
        // Lets the builder reserve room before any element is read.
        builder.checkCapacity(size)
        return size
    }

    /**
     * Prepares the builder for [size] more elements.
     */
    protected abstract fun Builder.checkCapacity(size: Int)

    /**
     * Number of elements already in the builder; new elements are appended after them.
     */
    protected abstract fun Builder.builderSize(): Int

    /**
     * Create empty builder instance to read into
     */
    protected abstract fun newBuilder(): Builder

    /**
     * Converts given builder to resulting structure
     */
    protected abstract fun Builder.toResult(): Collection

    /**
     * Provides an iterator over the collection's elements.
     */
    protected abstract fun Collection.collectionIterator(): Iterator<Element>

    /**
     * Converts collection to builder
     */
    protected abstract fun Collection.toBuilder(): Builder

    /**
     * Return the structure size in elements.
     */
    protected abstract fun Collection.collectionSize(): Int

    /**
     * Reads exactly size elements, placing the first at startIndex.
     */
    protected abstract fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int)

    /**
     * Reads one element from [decoder] into [builder] at [index].
     */
    protected abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true
    )
}
