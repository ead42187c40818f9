/*
 * Declares a sealed base that builds a serializer from a list of argument serializers, with two
 * nested abstract subclasses declaring a serializer property and a factory-function property.
 */
package unnamed

import kotlinx.serialization.KSerializer

public sealed class SerializerFactory {

    public abstract fun createSerializer(serializers: List<KSerializer<*>>): KSerializer<*>


    public abstract class PlainSerializerFactory : SerializerFactory() {

        public val serializer: KSerializer<*> get() = throw NullPointerException()
    }


    public abstract class FunctionSerializerFactory : SerializerFactory() {

        public val serializerFactory: (List<KSerializer<*>>) -> KSerializer<*>
            get() = throw NullPointerException()
    }
}
