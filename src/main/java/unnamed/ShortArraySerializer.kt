/*
 * Serializes ShortArray through kotlinx.serialization's internal PrimitiveArraySerializer:
 * decoding appends each short to a ShortArrayBuilder, and encoding writes the elements by index.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ShortArrayBuilder

object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {
    override fun ShortArray.collectionSize(): Int = size
    override fun ShortArray.toBuilder() = ShortArrayBuilder(this)
    override fun empty(): ShortArray = shortArrayOf()

    override fun CompositeDecoder.readElement(
        index: Int,
        builder: ShortArrayBuilder,
        checkIndex: Boolean
    ) {
        // checkIndex is unused; each decoded short is appended, so elements end up in decode
        // order.
        builder.append(decodeShortElement(descriptor, index))
    }

    override fun CompositeEncoder.writeContent(content: ShortArray, size: Int) {
        // Only the first size elements are written, each at its own index in descriptor.
        for (i in 0 until size) encodeShortElement(descriptor, i, content[i])
    }
}
