/*
 * Carries UInt through an inline descriptor that wraps the Int serializer, so formats store it as
 * a signed 32-bit int.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer for [UInt] values, written inline as plain ints. */
object UIntSerializer : KSerializer<UInt> {
    override val descriptor: SerialDescriptor =
        inlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

    /**
     * toUInt reinterprets the bits, so a stored -1 reads back as 4294967295.
     */
    override fun deserialize(decoder: Decoder): UInt =
        decoder.decodeInline(descriptor).decodeInt().toUInt()

    override fun serialize(encoder: Encoder, value: UInt) {
        // toInt keeps the bits, so 4294967295 is written as -1, and values up to 2147483647 are
        // written unchanged.
        encoder.encodeInline(descriptor).encodeInt(value.toInt())
    }
}
