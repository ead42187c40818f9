/*
 * Serializes a UByteArray as a list of UByte elements. Decoding appends each element to a
 * ByteArrayBuilder, and encoding writes each one as an inline byte element.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object UByteArraySerializer : ListLikeSerializer<UByte, UByteArray, ByteArrayBuilder>(UByte.serializer()),
    KSerializer<UByteArray> {
    override fun UByteArray.collectionSize(): Int = size

    override fun empty(): UByteArray = UByteArray(0)

    override fun UByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder(this)


    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayBuilder,
        checkIndex: Boolean,
    ) {
        // Decodes a signed byte and keeps its bits, so -1 becomes 255u.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun CompositeEncoder.writeContent(
        content: UByteArray,
        size: Int,
    ) {
        // Writes only the first size elements; toByte turns 255u back into -1.
        for (i in 0 until size) encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
    }
}
