/*
 * Implements the playback speed controller by forwarding every read and write to the data source;
 * it keeps no state of its own.
 */
package unnamed

class PlaybackSpeedRepository(
    private val dataSource: PlaybackSpeedDataSource
) : PlaybackSpeedController {
    override fun setPlaybackSpeed(speed: Float) = dataSource.setPlaybackSpeed(speed)
    override val playbackSpeed: Float
        get() = dataSource.getPlaybackSpeed()
    override val speedOptions: List<Float> get() = dataSource.getSpeedOptions()
}
