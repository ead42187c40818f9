/*
 * Tracks the insight card being opened and being closed again.
 */
package unnamed

interface TrackInsightCardOpenedUseCase {
    suspend fun trackInsightCardOpened()

    suspend fun trackInsightCardClosed()
}
