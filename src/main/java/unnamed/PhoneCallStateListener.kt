package unnamed

import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * Listens to the phone's call state between onStart and onStop and hands each change to the call
 * state listener. The telephony listener is made and (un)registered on the main thread, which
 * gives it the looper it needs.
 */
@Suppress("DEPRECATION")
internal class PhoneCallStateListener(
    private val telephonyManager: TelephonyManager,
    private val callStateListener: CallStateListener,
) : ScreenLifecycleListener {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val listener by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                callStateListener.onCallStateChanged(state)
            }
        }
    }

    override fun onStart() {
        mainHandler.post { telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE) }
    }

    override fun onStop() {
        mainHandler.post { telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE) }
    }
}
