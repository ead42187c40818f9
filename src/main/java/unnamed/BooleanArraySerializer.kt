/*
 * Serializes BooleanArray with kotlinx.serialization, one boolean element per index, and builds
 * decoded arrays through BooleanArrayBuilder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

public object BooleanArraySerializer : hX1<Boolean, BooleanArray, BooleanArrayBuilder>
    (Boolean.serializer()), KSerializer<BooleanArray> {

    public override fun empty(): BooleanArray = BooleanArray(0)

    public override fun BooleanArray.collectionSize(): Int = size

    public override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean,
    ) {
        // Each decoded value is appended, so elements land in the order the decoder supplies them;
        // checkIndex is not used.
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    public override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(
        this
    )

    public override fun writeContent(
        encoder: CompositeEncoder,
        content: BooleanArray,
        size: Int,
    ) {
        // Only the first size elements are written, each under its own index.
        for (index in 0..<size) {
            encoder.encodeBooleanElement(descriptor, index, content[index])
        }
    }
}
