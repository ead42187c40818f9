/*
 * Serialises an unsigned ULong as an inline Long, under the serial name "kotlin.ULong".
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor =
        InlineClassDescriptors.inlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

    override fun deserialize(decoder: Decoder): ULong {
        // toULong reinterprets the bits of the stored Long, so a stored -1 decodes back to
        // ULong.MAX_VALUE.
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }

    override fun serialize(encoder: Encoder, value: ULong) {
        // toLong keeps the bits, so values above Long.MAX_VALUE are written as negative numbers;
        // ULong.MAX_VALUE, for example, is written as -1.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }
}
