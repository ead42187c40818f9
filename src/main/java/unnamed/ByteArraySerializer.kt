/*
 * Encodes a ByteArray as indexed byte elements and decodes it by appending each decoded byte to a
 * ByteArrayBuilder2 created from an existing array.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Serializes a ByteArray one byte per index and rebuilds it through a growable ByteArrayBuilder2.
 */
public object ByteArraySerializer : ListLikeSerializer<Byte, ByteArray, ByteArrayBuilder2>(ByteSerializer.of(Byte)),
    KSerializer<ByteArray> {
    override fun ByteArray.size(): Int = size
    override fun builder(): ByteArray = ByteArray(0)
    override fun ByteArray.toBuilder(): ByteArrayBuilder2 = ByteArrayBuilder2(this)
    override fun compiledWriteContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        // For size 0 the range 0..-1 is empty, so nothing is written.
        for (i in 0..size - 1) {
            encoder.encodeByteElement(descriptor, i, content[i])
        }
    }
    override fun compiledReadElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder2, checkIndex: Boolean) {
        // The index only selects which element to decode; bytes are appended in the order of the
        // calls.
        builder.append(decoder.decodeByteElement(descriptor, index))
    }
}
