package unnamed

import android.content.SharedPreferences

/**
 * The player's speed in the app's preferences; normal speed until one is chosen.
 */
class PlaybackSpeedStorage(sharedPreferences: SharedPreferences) : PlaybackSpeedDataSource {

    private val speed: MutableValue<Float> = createPreference(sharedPreferences, KEY_PLAYBACK_SPEED, 1f)

    override fun setPlaybackSpeed(speed: Float) = this.speed.set(speed)

    override fun getPlaybackSpeed(): Float = speed.get()

    override fun getSpeedOptions(): List<Float> = SPEED_OPTIONS

    private companion object {
        const val KEY_PLAYBACK_SPEED = "playback_speed"
        val SPEED_OPTIONS = listOf(1f, 1.5f, 2f)
    }
}
