package unnamed

/** Tracks the start of the voicemail drop creation funnel. */
fun interface FunnelTrackingUseCase {
    suspend fun track(funnelId: String)
}
