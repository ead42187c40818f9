/*
 * Playback callbacks, mostly per media item, with elapsed times in milliseconds. Only
 * onMediaChanged has an empty default body, so implementers must supply every other callback.
 */
package unnamed

interface MediaPlayerListener  :BaseListener {
    fun onReleased()
    fun onSpeedChanged(speed: String)
    fun onMediaChanged(media: Op1Extension) {}
    fun onMediaStarted(media: Op1Extension)
    fun onMediaPlayed(media: Op1Extension, duration: Long, timeElapsedInMillis: Long)
    fun onMediaCompleted(media: Op1Extension)
    fun onMediaSeeked(media: Op1Extension, timeElapsedInMillis: Long)
    fun onMediaPaused(media: Op1Extension)
    fun onMediaError(media: Op1Extension)
    fun onMediaStopped(media: Op1Extension)
    fun onMediaUrlChanged(media: Op1Extension, mediaUrl: String?)
}
