/*
 * Wraps the platform Vibrator: vibrate plays a waveform tagged with audio attributes, and cancel
 * stops it.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

/**
 * Vibrates through the system [Vibrator], with the given audio usage and content type.
 */
class SystemVibrationPlayer(context: Context) : VibrationPlayer {
    /**
     * This is null when no vibrator service is available; both methods then do nothing.
     */
    private val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)

    /**
     * repeat is the index in pattern to loop from, or -1 to play the pattern once.
     */
    override fun vibrate(pattern: LongArray, repeat: Int, usage: Int, contentType: Int) {
        val attributes = AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build()
        @Suppress("DEPRECATION")
        vibrator?.vibrate(VibrationEffect.createWaveform(pattern, repeat), attributes)
    }

    override fun cancel() {
        vibrator?.cancel()
    }
}
