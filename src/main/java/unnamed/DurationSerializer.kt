/*
 * Serializes kotlin.time.Duration as a single string primitive in ISO-8601 form, for example 90
 * seconds as "PT1M30S", and parses the same form back.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Duration as ISO-8601 string.
 */
object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())

    /**
     * parseIsoString throws IllegalArgumentException on malformed input.
     */
    override fun deserialize(decoder: Decoder) = Duration.parseIsoString(decoder.decodeString())
}
