package unnamed

import kotlinx.serialization.KSerializer

/**
 * A KSerializer that also lists its child and type-parameter serializers.
 */
interface SerializerWithDefaults<T> : KSerializer<T> {

    /**
     * Serializers of the child elements.
     */
    fun childSerializers(): Array<KSerializer<*>>


    /**
     * Serializers of the type parameters; empty by default.
     */
    fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZERS
    }
}
