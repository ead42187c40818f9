/*
 * Stores one value for exactly one key in Compose mutable state, so composition reads of it follow
 * updates; the value starts as null.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class StateBackedValueStore(
    private val key: KeyHolder<*>,
) : AbstractValueStore() {
    private val state = mutableStateOf<Any?>(value = null)

    var stateValue: Any?
        get() {
            return state.value
        }
        set(value) {
            state.value = value
        }

    override fun contains(key: KeyHolder<*>): Boolean {
        return key === this.key
    }

    override fun <T> get(key: KeyHolder<T>): T {
        // Keys match by identity only; any other key, even an equal one, throws
        // IllegalStateException.
        check(value = key === this.key)

        @Suppress("UNCHECKED_CAST")
        return stateValue as T
    }

    override fun <T> set(key: KeyHolder<T>, value: T) {
        check(value = key === this.key)

        stateValue = value
    }
}
