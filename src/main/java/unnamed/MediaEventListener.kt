package unnamed

interface MediaEventListener {
    fun onStart(media: Media)
    /**
     * Position is a suspend function, so it is read on demand rather than fixed at call time.
     */
    fun onPlay(media: Media, getCurrentPosition: suspend () -> Long)
    fun onProgress(media: Media, duration: Long, getCurrentPosition: suspend () -> Long)
    fun onPause(media: Media)
    fun onStop(media: Media)
    fun onEnded(media: Media)
    fun onError(media: Media)
}
