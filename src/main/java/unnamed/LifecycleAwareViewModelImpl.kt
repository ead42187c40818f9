/*
 * Keeps a LifecycleRegistry that mirrors an observed screen. Each DefaultLifecycleObserver
 * callback moves the registry to the matching state, and both lifecycle accessors hand out that
 * same registry.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Follows the observed owner's events: each sets the state that comes after it, as
 * LifecycleAwareViewController does for view controllers. INITIALIZED until the first ON_CREATE.
 */
class LifecycleAwareViewModelImpl : LifecycleAwareViewModel, LifecycleOwner {

    /**
     * Passing this makes the view model the registry's owner, so observers added to it see the
     * mirrored states.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun lifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onStart(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onResume(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Pause steps back to STARTED and stop to CREATED, so a resumed screen that pauses leaves the
     * registry STARTED.
     */
    override fun onPause(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy(owner: ViewLifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
