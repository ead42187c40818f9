/*
 * Serializes CharArray as a sequence of char elements by supplying the CharArray-specific size,
 * builder, write and read steps to PrimitiveArraySerializer. Decoding appends each decoded char to
 * a CharArrayBuilder seeded from an array. Encoding writes chars at their own indices.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()),
    KSerializer<CharArray> {
    override fun CharArray.collectionSize(): Int = size

    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only indices below size are written, so size must not exceed content.size.
        for (i in 0 until size)
            encoder.encodeCharElement(descriptor, i, content[i])
    }

    override fun empty(): CharArray = CharArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeCharElement(descriptor, index))
    }
}
