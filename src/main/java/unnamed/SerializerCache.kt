/*
 * Chooses between two cache classes in each factory, depending on whether java.lang.ClassValue is
 * available, which is checked once when the object initializes.
 */
package unnamed

import kotlinx.serialization.KSerializer

object SerializerCache {
    /**
     * Any Throwable while loading the class, not just ClassNotFoundException, counts as
     * unavailable.
     */
    private val hasClassValue: Boolean = try {
        Class.forName("java.lang.ClassValue")
        true
    } catch (e: Throwable) {
        false
    }

    fun <T : Any> cachedSerializer(provider: (ValueMatcher<*>) -> KSerializer<T>): SerializerResolver<T> {
        return if (hasClassValue) {
            SerializerCache4(provider)
        } else {
            SerializerCache3(provider)
        }
    }

    fun <T : Any> cachedSerializerWithTypes(provider: (ValueMatcher<Any>, List<TypeSource>) -> KSerializer<T>): TypeResolver<T> {
        return if (hasClassValue) {
            SerializerCache5(provider)
        } else {
            SerializerCache6(provider)
        }
    }
}
