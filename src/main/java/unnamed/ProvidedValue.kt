/*
 * Describes one value supplied for a composition local. The value may be a plain value, an
 * explicit null, a state holder or a compute function, and a flag marks it as consumed.
 */
package unnamed

internal class ProvidedValue<T> internal constructor(
    val compositionLocal: FactoryState<T>,
    val value: T?,
    private val explicitNull: Boolean,
    val mutationPolicy: SnapshotPolicy<T>?,
    val state: MutableBooleanState<T>?,
    val compute: Function1<CompositionLocalReader, T>,
    private val isDynamic: Boolean
) {

    private var available = true

    val isStatic: Boolean
        get() = (explicitNull || value != null) && !isDynamic

    fun isDynamicValue(): Boolean = isDynamic

    fun isAvailable(): Boolean = available

    fun consume(): ProvidedValue<T> {
        available = false
        return this
    }

    fun resolveValue(): T? {
        // Resolution order is explicit null first, then the state's current value, then the plain
        // value; with none of these, a runtime error is raised.
        if (explicitNull) return null

        val currentState = state
        if (currentState != null) return currentState.value

        return value ?: composeRuntimeError("Unexpected form of a provided value")
    }
}
