/*
 * Turns Android's integer audio and ringer modes into readable names for stats and passes event
 * names through unchanged. Any value outside the listed constants maps to unknown.
 */
package unnamed

import android.media.AudioManager

class AudioStatsMapper : EventNameMapper {
    override fun mapEventName(event: String): String = event

    /**
     * For example, MODE_IN_COMMUNICATION becomes in_communication, while a mode missing from this
     * list gives unknown.
     */
    override fun mapAudioMode(audioMode: Int): String = when (audioMode) {
        AudioManager.MODE_NORMAL -> "normal"
        AudioManager.MODE_RINGTONE -> "ringtone"
        AudioManager.MODE_IN_CALL -> "in_call"
        AudioManager.MODE_IN_COMMUNICATION -> "in_communication"
        AudioManager.MODE_CALL_SCREENING -> "call_screening"
        else -> "unknown"
    }

    override fun mapRingerMode(ringerMode: Int): String = when (ringerMode) {
        AudioManager.RINGER_MODE_SILENT -> "silent"
        AudioManager.RINGER_MODE_VIBRATE -> "vibrate"
        AudioManager.RINGER_MODE_NORMAL -> "normal"
        else -> "unknown"
    }
}
