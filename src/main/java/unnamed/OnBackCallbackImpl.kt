/*
 * Bridges a back-press callback to a suspend handler that consumes a flow of back gesture events,
 * keeping one OnBackInstance at a time. onBackStarted builds a new instance when the callback is
 * enabled, and onBackProgressed passes each event to the current instance. onBackPressed and
 * onBackCancelled finish the gesture and clear backStarted. backStarted records whether a gesture
 * is in progress, so setEnabledSafely knows when it may call a() on the current instance early.
 */
package unnamed

import androidx.activity.compose.OnBackInstance

internal class OnBackCallbackImpl(
    enabled: Boolean,
    private var onBackScope: ScopeProvider,
    private var currentOnBack: suspend (Flow2<BackGestureEvent>) -> Unit
) : BackPressCallback(enabled) {

    private var onBackInstance: OnBackInstance? = null
    private var backStarted = false

    override fun onBackCancelled() {
        super.onBackCancelled()
        onBackInstance?.a()
        onBackInstance?.f(false)
        backStarted = false
    }

    override fun onBackPressed() {
        val currentInstance = onBackInstance
        // The current instance is kept only when d() returns true; with no instance, or with d()
        // returning false, it is replaced.
        val shouldRecreate = currentInstance?.d()?.let { !it } ?: true

        if (shouldRecreate) {
            currentInstance?.a()
            onBackInstance = null
        }

        if (onBackInstance == null) {
            // Created with false as its second argument, whereas onBackStarted passes true.
            onBackInstance = OnBackInstance(onBackScope, false, currentOnBack, this)
        }

        onBackInstance?.b()
        onBackInstance?.f(false)

        backStarted = false
    }

    override fun onBackProgressed(backEvent: BackGestureEvent) {
        super.onBackProgressed(backEvent)
        onBackInstance?.e(backEvent)
    }

    override fun onBackStarted(backEvent: BackGestureEvent) {
        super.onBackStarted(backEvent)
        onBackInstance?.a()

        // When the callback is disabled, a() is still called on the old instance, but no new
        // instance is built.
        if (isCallbackEnabled()) {
            onBackInstance = OnBackInstance(onBackScope, true, currentOnBack, this)
        }

        backStarted = true
    }

    /**
     * Only instances created later use the new handler; an existing instance keeps the lambda it
     * was constructed with.
     */
    fun updateCurrentOnBack(currentOnBack: suspend (Flow2<BackGestureEvent>) -> Unit) {
        this.currentOnBack = currentOnBack
    }

    fun setEnabledSafely(enabled: Boolean) {
        // The early call happens only when disabling an enabled callback outside a gesture. During
        // a gesture, the instance is left for onBackPressed or onBackCancelled.
        val canCloseEarly = !enabled && !backStarted && isCallbackEnabled()

        if (canCloseEarly) {
            onBackInstance?.a()
        }

        setCallbackEnabled(enabled)
    }

    /**
     * Like updateCurrentOnBack, this affects only instances created afterwards.
     */
    fun updateOnBackScope(onBackScope: ScopeProvider) {
        this.onBackScope = onBackScope
    }
}
