package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Builds a flexible type from a proto type, its flexible id and its lower and upper bounds.
 */
interface FlexibleTypeFactory {
    fun createFlexibleType(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: SimpleKotlinType,
        upperBound: SimpleKotlinType
    ): AbstractKotlinType

    /**
     * Factory for contexts where flexible types must not occur. Any call throws
     * IllegalArgumentException.
     */
    object ThrowingFlexibleTypeDeserializer : FlexibleTypeFactory {
        override fun createFlexibleType(
            proto: ProtoBuf.Type,
            flexibleId: String,
            lowerBound: SimpleKotlinType,
            upperBound: SimpleKotlinType
        ): AbstractKotlinType =
            throw IllegalArgumentException("This method should not be used.")
    }
}
