package unnamed

/** Tracks a bad rating given without a reason. */
interface TrackBadRatingNoReasonUseCase {
    suspend fun track(call: Call, rating: Int)
}
