/*
 * Suspending contract for playing a given ringtone and for stopping playback.
 */
package unnamed

interface RingtonePlayer {
    suspend fun playRingtone(ringtone: Ringtone)
    suspend fun stopRingtone()
}
