/*
 * Media playback control: loading suspends, while speed, recording playback and stop are plain
 * calls.
 */
package unnamed

interface MediaPlayerController2 {
    suspend fun loadMedia(media: PlayableMedia)
    suspend fun loadMediaFromUrl(media: PlayableMedia, mediaUrl: String)
    fun setPlaybackSpeed(speed: Float)
    fun playRecording(recordingLink: String)
    fun stop()
}
