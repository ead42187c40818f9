/*
 * Adapts the wrapped state to ValueHolder, converting DetentValue on every get and set.
 */
package unnamed

import com.composables.core.a

internal class StateValueHolderAdapter(
    val state: a,
) : ValueHolder<DetentValue> {
    override var value: DetentValue
        get() = DetentValue(state.e())
        set(value) {
            state.m(value.toDetent())
        }
}
