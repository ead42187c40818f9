/*
 * Builds a Lazy that already holds its value, so nothing is computed later.
 */
package unnamed

import kotlin.InitializedLazyImpl

open class LazyFactory : kotlin.b() {
    companion object {
        @JvmStatic
        fun <T> createInitialized(value: T): kotlin.Lazy<T> = InitializedLazyImpl(value)
    }
}
