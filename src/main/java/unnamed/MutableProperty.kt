/*
 * Adds a setter usable both as an AnimatableValue setter and a TriFunction.
 */
package unnamed

interface MutableProperty<D, E, V: Any?> : DelegatedProperty2<D, E, V>, AnimatableValue<V> {
    val setter: Setter<D, E, V>
    interface Setter<D, E, V: Any?> : AnimatableValue.Setter<V>, TriFunction<D, E, V, UnitResult>
}
