/*
 * Serializes a Uuid as a string primitive. Encoding writes its toString form, and decoding passes
 * the decoded string to Uuid.c.
 */
package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalUuidApi::class)
public object UuidSerializer : KSerializer<Uuid> {
    /**
     * Declares a STRING primitive named kotlin.uuid.Uuid, so formats handle it like any string
     * field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uuid = Uuid.c(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Uuid) {
        encoder.encodeString(value.toString())
    }
}
