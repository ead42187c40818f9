package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.provider.Settings

/**
 * The phone's own ringtone, for the "ringtone" choice of the sound preferences.
 */
class RingtoneService(private val context: Context) {
    fun getDefaultRingtonePath(): String =
        (RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: Settings.System.DEFAULT_RINGTONE_URI).toString()
}
