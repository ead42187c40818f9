/*
 * Serializes an IntArray as a list of Int elements. Elements are written one by one for encoding.
 * For decoding, they are appended to an IntArrayBuilder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

public object IntArraySerializer :
    PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(Int.serializer()), KSerializer<IntArray> {

    override fun IntArray.collectionSize(): Int = size

    override fun empty(): IntArray = IntArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        // Elements are appended in arrival order, so the index is used only for the decoder call.
        // checkIndex is not read.
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    override fun IntArray.toBuilder(): IntArrayBuilder = IntArrayBuilder(this)

    /**
     * Writes only the first size elements, at indexes 0 until size. A size of 0 writes nothing.
     */
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeIntElement(descriptor, i, content[i])
        }
    }
}
