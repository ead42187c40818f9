package unnamed

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The app and screen state an incoming call is shown against (the incoming-call notification
 * interactor's AppState): active while one of the app's screens is started, and whether the device's
 * screen is on.
 */
class IncomingCallHelper(private val context: Context) : AppState {
    override val isActive: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun isScreenOn(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
