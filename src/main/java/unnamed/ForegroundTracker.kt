package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tracks app lifecycle to know if the app is moved to the background.
 *
 * Callbacks are called when the application is paused or resumed.
 *
 * It works binding the lifecycle callbacks for all activities.
 *
 * onPaused is called after the last activity of the app is paused.
 *
 * onResumed is called after the first activity of the app is resumed.
 *
 * @param callback foreground tracker events callback.
 */
class ForegroundTracker(
    private val callback: ForegroundListener,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently resumed and started across the app.
     */
    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)
    /**
     * Both flags start true so the first resume and first start each fire; getAndSet lets each
     * transition report only once.
     */
    private val resumedFlag = AtomicBoolean(true)
    private val startedFlag = AtomicBoolean(true)

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        val resumed = resumedCount.decrementAndGet()
        // Fires only when the last resumed activity pauses and a resume was reported before it.
        if (resumed == 0 && !resumedFlag.getAndSet(true)) {
            callback.onPaused()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val resumed = resumedCount.incrementAndGet()
        if (resumed == 1 && resumedFlag.getAndSet(false)) {
            callback.onResumed()
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        val started = startedCount.incrementAndGet()
        if (started == 1 && startedFlag.getAndSet(false)) {
            callback.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val started = startedCount.decrementAndGet()
        // onStopped is reported only while the app counts as paused; resetting startedFlag lets
        // the next first start fire onStarted again.
        if (started == 0 && resumedFlag.get()) {
            callback.onStopped()
            startedFlag.set(true)
        }
    }

    interface ForegroundListener {
        fun onPaused()

        fun onResumed()

        fun onStarted()

        fun onStopped()
    }
}
