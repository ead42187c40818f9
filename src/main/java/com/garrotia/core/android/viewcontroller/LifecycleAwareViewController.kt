/*
 * Mirrors the lifecycle it observes into its own LifecycleRegistry, so the same object can be
 * handed out as a LifecycleOwner. Each annotated handler maps an incoming event to the state that
 * event leads to. The registry exists only once ON_CREATE has arrived, so every other handler and
 * the lifecycle getter rely on that event coming first.
 */
package com.garrotia.core.android.viewcontroller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

class LifecycleAwareViewController : LifecycleObserver, LifecycleOwner {
    /**
     * Stays uninitialized until onStateCreate runs, so reading lifecycle before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleRegistry: LifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStateCreate() {
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStateDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onStatePause() {
        // Pausing steps back from RESUMED to STARTED, the state just below it.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStateResume() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStateStart() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStateStop() {
        // Stopping steps back from STARTED to CREATED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
