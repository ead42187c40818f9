/*
 * Sealed base that keeps a covariant factory lambda producing a default value of T.
 */
package unnamed

sealed class DefaultFactoryHolder<out T>(defaultFactory: () -> T) {
    val defaultFactory: () -> T = defaultFactory
}
