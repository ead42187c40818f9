/*
 * Key-value store whose content becomes a Bundle on save. Writes go through set, which updates the
 * map and any flow holder already registered for that key. saveState first copies the savedFlows
 * values and each provider's output into the map, then bundles the whole map. get prefers a
 * non-null savedFlows value over the map entry.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

public class SavedStateStore(
    initialState: Map<String, Any?> = emptyMap(),
) {
    public val state: MutableMap<String, Any?> = initialState.toMutableMap()
    private val savedStateProviders = mutableMapOf<String, StateRegistry.SavedStateProvider>()
    private val liveFlows = mutableMapOf<String, AtomicValue<Any?>>()
    private val savedFlows = mutableMapOf<String, AtomicValue<Any?>>()
    public val savedStateProvider: StateRegistry.SavedStateProvider =
        StateRegistry.SavedStateProvider { saveState(this) }

    public companion object {
        public fun saveState(store: SavedStateStore): Bundle {
            // Iterates a copy, so maps changed during save do not disturb the loop.
            store.savedFlows.toMap().forEach { (k, p) ->
                store[k] = p.value
            }
            // Providers run after flows, so a provider's value for the same key overwrites the
            // flow's value.
            store.savedStateProviders.toMap().forEach { (k, p) ->
                store[k] = p.saveState()
            }
            // The bundle holds every state entry, including keys that have no provider or flow.
            return bundleOf(*store.state.map { it.toPair() }.toTypedArray()).apply {
                prepareSavedState(this)
            }
        }
    }

    public fun <T> get(key: String): T? {
        return try {
            // A null flow value falls through to the map entry.
            savedFlows[key]
                ?.value
                ?.let { @Suppress("UNCHECKED_CAST") it as T }
                ?: @Suppress("UNCHECKED_CAST") (state[key] as? T)
        } catch (e: ClassCastException) {
            remove(key)
            null
        }
    }

    public fun <T> remove(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return (state.remove(key) as T?)
            .also {
                // Removing also drops the key's flow holders, so later sets no longer reach them.
                liveFlows.remove(key)
                savedFlows.remove(key)
            }
    }

    public operator fun <T : Any?> set(key: String, value: T) {
        state[key] = value
        // Only updates holders that already exist; set never creates one.
        liveFlows[key]?.value = value
        savedFlows[key]?.value = value
    }
}
