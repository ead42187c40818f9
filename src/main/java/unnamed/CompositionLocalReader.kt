/*
 * Exposes the current value of a FactoryState as an extension property inside implementations.
 */
package unnamed

interface CompositionLocalReader {
    val <T> FactoryState<T>.currentValue: T
}
