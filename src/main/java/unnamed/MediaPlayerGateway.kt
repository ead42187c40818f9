package unnamed

/**
 * Sounds the in-call screen plays.
 */
interface MediaPlayerGateway {
    suspend fun playLowCallQualitySound()
}
