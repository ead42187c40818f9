/*
 * Tracks whether the app process is in the foreground and notifies the controller on each process
 * start.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner

class ControllerLifecycleObserver(
    private val controller: AppStateListener
) : AppStateTracker, LifecycleCallbacks3 {

    override var started: Boolean = false

    /**
     * Until this registers the observer, started stays false.
     */
    override fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        controller.onAppStarted()
    }

    /**
     * Stopping only clears the flag; the controller is not told.
     */
    override fun onStop(owner: LifecycleOwner) {
        started = false
    }
}
