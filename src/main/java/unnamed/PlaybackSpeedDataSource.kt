package unnamed

/**
 * Where the player's speed and its choices are kept; [PlaybackSpeedRepository] reads and writes through it.
 */
interface PlaybackSpeedDataSource {
    fun setPlaybackSpeed(speed: Float)
    fun getPlaybackSpeed(): Float
    fun getSpeedOptions(): List<Float>
}
