/*
 * A value holder whose setter also acts as a Unit callback.
 */
package unnamed

interface AnimatableValue<V> : ValueHolder<V> {
    interface Setter<V> : ValueHolder.Setter<V>, Callback<Unit>

    val setter: Setter<V>
}
