/*
 * Tracks whether the app process is in the foreground by observing the process-wide lifecycle once
 * start() registers this observer. isStarted follows each start and stop event, and only a start
 * event notifies the listener.
 */
package com.garrotia.appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import unnamed.AppStateListener
import unnamed.AppStateProvider
import unnamed.Startable

class AppStateService(
    private val controller: AppStateListener
) : AppStateProvider, Startable, LifecycleObserver {
    override var isStarted: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isStarted = true
        controller.onAppStarted()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        isStarted = false
    }

    override fun start() {
        // Until this runs, isStarted stays false and no lifecycle callbacks reach this object.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
