/*
 * Looks up the serializer for values of T that are matched by a given key.
 */
package unnamed

import kotlinx.serialization.KSerializer

public interface SerializerResolver<T> {
    public fun serializerFor(key: ValueMatcher<Any>): KSerializer<T>
}
