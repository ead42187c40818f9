/*
 * Keeps its own lifecycle that follows the observed owner: each callback sets the registry to the
 * matching state, so onStart and onPause both give STARTED, and onCreate and onStop both give
 * CREATED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class LifecycleRegistryOwner : ConversationActions {

    private val registry = LifecycleRegistry(this)

    // region lifecycle owner
    override val lifecycle: Lifecycle
        get() = registry
    // endregion

    override fun onCreate(owner: LifecycleOwner) {
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun onResume(owner: LifecycleOwner) {
        // When the state jumps, LifecycleRegistry dispatches the intermediate events in order. For
        // example, moving from CREATED to RESUMED sends ON_START and then ON_RESUME to observers.
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onPause(owner: LifecycleOwner) {
        registry.currentState = Lifecycle.State.STARTED
    }

    override fun onDestroy(owner: LifecycleOwner) {
        registry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onStart(owner: LifecycleOwner) {
        registry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop(owner: LifecycleOwner) {
        registry.currentState = Lifecycle.State.CREATED
    }
}
