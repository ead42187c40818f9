/*
 * Serializes Kotlin Long values as primitive longs by delegating directly to the encoder and the
 * decoder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongSerializer : KSerializer<Long> {

    /**
     * Describes the value as primitive kind LONG under the serial name kotlin.Long.
     */
    override val descriptor: SerialDescriptor = PrimitiveDescriptor(
        serialName = "kotlin.Long",
        kind = PrimitiveKind.LONG
    )

    override fun deserialize(decoder: Decoder): Long {
        return decoder.decodeLong()
    }

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeLong(value)
    }
}
