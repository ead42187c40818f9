/*
 * Serializes Short values through kotlinx.serialization by handing them straight to the short
 * operations of the encoder and decoder, under a primitive SHORT descriptor.
 */
package unnamed

import java.io.IOException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShortSerializer : KSerializer<Short> {
    /**
     * Uses the serial name kotlin.Short, the same name as the built-in Short serializer.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "kotlin.Short",
        kind = PrimitiveKind.SHORT,
    )
    override fun deserialize(decoder: Decoder): Short = decoder.decodeShort()
    @Throws(IOException::class)
    override fun serialize(encoder: Encoder, value: Short) = encoder.encodeShort(value)
}
