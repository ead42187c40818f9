package unnamed

/** Controller interface for managing playback speed */
interface PlaybackSpeedController {
    /** List of available speed options */
    val speedOptions: List<Float>
    
    /** Currently set playback speed */
    val playbackSpeed: Float
    
    /** Sets the playback speed to the specified value */
    fun setPlaybackSpeed(speed: Float)
}
