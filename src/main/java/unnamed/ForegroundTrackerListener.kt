/*
 * Listens to foreground tracker events. On start and stop it calls the utility functions a and b
 * with the app context, instance name and logger; resume and pause do nothing.
 */
package unnamed

import android.content.Context

import androidx.work.WorkManager

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.utils.a
import com.datadog.android.core.internal.utils.b

import java.lang.ref.WeakReference

internal class ForegroundTrackerListener(
    appContext: Context,
    private val instanceName: String,
    private val internalLogger: InternalLogger
) : ForegroundTracker.ForegroundListener {

    /**
     * Held weakly so the listener does not keep the context alive. Once the context is collected,
     * the callbacks do nothing.
     */
    private val appContextRef = WeakReference(appContext)

    override fun onResumed() {
    }

    override fun onPaused() {
    }

    override fun onStopped() {
        appContextRef.get()?.let { context ->
            if (WorkManager.isInitialized()) {
                b(context, instanceName, internalLogger)
            }
        }
    }

    override fun onStarted() {
        appContextRef.get()?.let { context ->
            if (WorkManager.isInitialized()) {
                a(context, instanceName, internalLogger)
            }
        }
    }
}
