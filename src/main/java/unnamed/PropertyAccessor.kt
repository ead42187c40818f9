/*
 * Combines value reading with animation support, and exposes a setter that can be called as a
 * plain function.
 */
package unnamed

interface PropertyAccessor<V> : ValueAccessor<V>, AnimatableValue<V> {
    val setter: Setter<V>

    interface Setter<V> : AnimatableValue.Setter<V>, (V) -> Unit
}
