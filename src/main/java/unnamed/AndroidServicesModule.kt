package unnamed

import android.content.Context
import android.media.AudioManager

/**
 * The audio service the object graph hands out, taken from the application context.
 */
class AndroidServicesModule {
    fun provideAudioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
