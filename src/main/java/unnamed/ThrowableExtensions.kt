/*
 * Provides platform hooks: suppressed-exception access on Throwable through reflection, a default
 * Random, and a platform extension. ThrowableMethods looks the two Throwable methods up once. When
 * a lookup finds nothing, addSuppressedSafely does nothing and getSuppressedSafely returns an
 * empty list.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class PlatformSupport {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): Random = DefaultRandom()

    open fun getSuppressedSafely(exception: Throwable): List<Throwable> {
        // The reflective result is cast to a nullable array, and null becomes an empty list.
        val suppressed = ThrowableMethods.getSuppressedMethod?.invoke(exception) as Array<Throwable>?
            ?: return emptyList()

        return suppressed.toList()
    }

    open fun platformExtension(): PlatformExtension {
        throw NullPointerException()
    }

    /**
     * Throwable's suppressed-exception methods, looked up reflectively when available.
     */
    object ThrowableMethods {
        /**
         * Resolved once when ThreadableMethods is first used, and exposed as a static field.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            // Picks the first public addSuppressed method whose first parameter type is Throwable.
            it.name == "addSuppressed" && it.parameterTypes.first() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
