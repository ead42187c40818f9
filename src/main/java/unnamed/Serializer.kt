/*
 * Declares a strategy that writes a value of type T through an Encoder, described by a
 * SerialDescriptor.
 */
package unnamed

import java.io.IOException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface SerializationStrategy<T> {
    /**
     * Descriptor of this serializer.
     */
    public val descriptor: SerialDescriptor

    @Throws(IOException::class)
    public fun serialize(encoder: Encoder, value: T)
}
