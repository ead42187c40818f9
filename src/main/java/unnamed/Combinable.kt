/*
 * Abstract self-typed base whose subclasses merge, override and expose a matcher of their own
 * type.
 */
package unnamed

abstract class Combinable<T : Combinable<T>> {
    abstract fun mergeWith(other: T): T

    abstract fun observe(): ValueMatcher<out T>

    abstract fun overrideWith(other: T): T
}
