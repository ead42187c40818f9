package unnamed

import android.media.AudioManager
import android.media.ToneGenerator
import kotlinx.coroutines.delay

/**
 * The short beep heard in the call when the call quality drops.
 */
class LowCallQualitySound : MediaPlayerGateway {
    override suspend fun playLowCallQualitySound() {
        val toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80)
        try {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 400)
            delay(400)
        } finally {
            toneGenerator.release()
        }
    }
}
