package unnamed

import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.KSerializer

public class SerializerCache3<T>(
  private val compute: (ValueMatcher<*>) -> KSerializer<T>
) : SerializerResolver<T> {
  /**
   * Matchers of one Java class share a serializer, and concurrent first calls may each run
   * compute.
   */
  private val cache = ConcurrentHashMap<Class<*>, SerializerHolder<T>>()

  /**
   * Returns the serializer for [key], computing it on first use and caching it by the Java
   * class of [key].
   */
  override fun serializerFor(key: ValueMatcher<Any>): KSerializer<T> =
    cache
      .getOrPut(key.toJavaClass()) { SerializerHolder(compute(key)) }
      .serializer
}
