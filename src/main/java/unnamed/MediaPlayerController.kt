package unnamed

/**
 * Suspending playback controls; movePlayerPosition also takes a position.
 */
interface MediaPlayerController {
    suspend fun pause()
    suspend fun pausePlayer()
    suspend fun togglePlayer(media: PlayableMedia)
    suspend fun movePlayerPosition(media: PlayableMedia, position: Long)
}
