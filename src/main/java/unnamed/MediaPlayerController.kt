package unnamed

/**
 * Suspending playback controls; prepareAt also takes a start position.
 */
interface MediaPlayerController {
    suspend fun prepare(media: PlayableMedia)
    suspend fun prepareAt(media: PlayableMedia, position: Long)
    suspend fun play()
    suspend fun pause()
}
