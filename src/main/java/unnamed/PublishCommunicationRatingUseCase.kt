package unnamed

/** Sends the user's rating of a call that just ended. */
interface PublishCommunicationRatingUseCase {
    suspend fun publish(call: Call, rating: Int)
}
