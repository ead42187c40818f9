/*
 * Adapts the generic MediaPlayerListener callbacks to typed ones: each override casts the
 * Op1Extension media to PlayableMedia and forwards it, so an implementer writes only the
 * onMediaPlayer methods and onPlaybackSpeedSelected.
 */
package unnamed

/**
 * The media callbacks of a list screen's players, fed from the [MediaPlayerListener] events the
 * router hands its delegates; events for media that is no [PlayableMedia] are dropped.
 */
interface PlayerMediaListener : MediaPlayerListener {
    fun onPlaybackSpeedSelected(speed: String)
    fun onMediaPlayerStarted(media: PlayableMedia)
    fun onMediaPlayerFailed(media: PlayableMedia)
    fun onMediaPlayerPaused(media: PlayableMedia)
    fun onMediaPlayerReset(media: PlayableMedia)
    fun onMediaPlayerSourceChanged(media: PlayableMedia, mediaUrl: String)
    fun onMediaPlayerError(media: PlayableMedia)
    fun onMediaPlayerCompleted(media: PlayableMedia)
    fun onMediaPlayerProgress(media: PlayableMedia, duration: Long, timeElapsedInMillis: Long)
    fun onMediaPlayerTimeUpdated(media: PlayableMedia, timeElapsedInMillis: Long)

    /**
     * Release needs no handling per screen, so it does nothing unless overridden.
     */
    override fun onReleased() {}
    override fun onSpeedChanged(speed: String) = onPlaybackSpeedSelected(speed)
    override fun onMediaStarted(media: Op1Extension) {
        (media as? PlayableMedia)?.let { onMediaPlayerStarted(it) }
    }
    override fun onMediaPlayed(media: Op1Extension, duration: Long, timeElapsedInMillis: Long) {
        (media as? PlayableMedia)?.let { onMediaPlayerProgress(it, duration, timeElapsedInMillis) }
    }
    override fun onMediaCompleted(media: Op1Extension) {
        (media as? PlayableMedia)?.let { onMediaPlayerCompleted(it) }
    }
    /**
     * A seek moves only the elapsed time, so it maps to a time update without a duration.
     */
    override fun onMediaSeeked(media: Op1Extension, timeElapsedInMillis: Long) {
        (media as? PlayableMedia)?.let { onMediaPlayerTimeUpdated(it, timeElapsedInMillis) }
    }
    override fun onMediaPaused(media: Op1Extension) {
        (media as? PlayableMedia)?.let { onMediaPlayerPaused(it) }
    }
    /**
     * An error is reported twice, first as a failure and then as an error, so a screen can react
     * to either.
     */
    override fun onMediaError(media: Op1Extension) {
        (media as? PlayableMedia)?.let {
            onMediaPlayerFailed(it)
            onMediaPlayerError(it)
        }
    }
    override fun onMediaStopped(media: Op1Extension) {
        (media as? PlayableMedia)?.let { onMediaPlayerReset(it) }
    }
    /**
     * A URL change for media that is not playable, or with a null URL, is dropped; only a non-null
     * URL reaches onMediaPlayerSourceChanged.
     */
    override fun onMediaUrlChanged(media: Op1Extension, mediaUrl: String?) {
        val playable = media as? PlayableMedia ?: return
        mediaUrl?.let { onMediaPlayerSourceChanged(playable, it) }
    }
}
