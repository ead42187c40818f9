/*
 * Callbacks for media player state changes, each given the affected media; playing and ready also
 * get a suspending position reader, and ready a duration.
 */
package unnamed

interface MediaEventListener {
    fun onMediaPlayerError(media: Op1Extension)
    fun onMediaPlayerPlaying(media: Op1Extension, getCurrentPosition: suspend () -> Long)
    fun onMediaPlayerReady(media: Op1Extension, duration: Long, getCurrentPosition: suspend () -> Long)
    fun onMediaPlayerBuffering(media: Op1Extension)
    fun onMediaPlayerReset(media: Op1Extension)
    fun onMediaPlayerCompleted(media: Op1Extension)
    fun onMediaPlayerPaused(media: Op1Extension)
}
