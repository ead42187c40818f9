/*
 * Resolves a serializer for each key class, building it with compute on the first request and
 * reusing the cached holder after that.
 */
package unnamed

import kotlinx.serialization.KSerializer

class SerializerCache4<T>(
    val compute: (ValueMatcher<*>) -> KSerializer<T>
) : SerializerResolver<T> {
    private val cache = ClassKeyedCache<SerializerHolder<T>>()

    override fun serializerFor(key: ValueMatcher<Any>): KSerializer<T> {
        val holder = cache[key.toJavaClass()]

        // reuse the cached entry while it is still referenced
        val cached = holder.reference.get()
        // The cast is unchecked because entries are looked up by class, not by T; when the
        // reference yields null, getOrCreate supplies the holder.
        return ((cached ?: holder.getOrCreate {
            SerializerHolder(compute(key))
        }) as SerializerHolder<T>).instance
    }
}
