/*
 * Serializes BigInt values through kotlinx.serialization as the string from toString, parsed back
 * with toBigInt.
 */
package unnamed

import dev.whyoleg.cryptography.bigint.BigInt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigIntSerializer : KSerializer<BigInt> {
    /**
     * A primitive string kind makes formats write a plain string, not a structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigInt", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigInt = decoder.decodeString().toBigInt()

    override fun serialize(encoder: Encoder, value: BigInt) = encoder.encodeString(value.toString())
}
