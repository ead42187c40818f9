/*
 * Readable property bound to two receivers, callable as a function of both, exposing its delegate
 * and getter.
 */
package unnamed

interface DelegatedProperty2<in D, in E, out V: Any?> : ReadableProperty<V>, BiFunction<D, E, V> {

    fun getDelegate(receiver1: D, receiver2: E): Any?

    val getter: Getter<D, E, V>

    interface Getter<in D, in E, out V>: ReadableProperty.Getter<V>, BiFunction<D, E, V>
}
