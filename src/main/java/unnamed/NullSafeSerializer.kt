/*
 * Wraps a non-null kotlinx serializer so that it can also handle null. On writing, a present value
 * gets a not-null mark and is then encoded by the wrapped serializer, while null is encoded as a
 * null marker. On reading, the not-null mark decides between the wrapped serializer and
 * decodeNull.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class NullSafeSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    /**
     * The nullable descriptor built from the inner one tells formats that this slot may hold null.
     */
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)
    override fun serialize(encoder: Encoder, value: T?) {
        value?.let {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } ?: encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): T? = if (decoder.decodeNotNullMark()) {
        decoder.decodeSerializableValue(serializer)
    } else {
        decoder.decodeNull()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the same exact class and equal inner serializers, and hashCode uses only
        // the inner serializer, so the two agree.
        if (javaClass != other?.javaClass) return false

        other as NullSafeSerializer<*>

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
