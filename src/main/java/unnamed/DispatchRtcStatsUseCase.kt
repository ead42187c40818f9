package unnamed

/** Hands the live call's RTC stats (ICE route, local and remote audio) to the stats store. */
interface DispatchRtcStatsUseCase {
    suspend fun reset()
    suspend fun dispatchIceCandidatePairStats(localCandidateId: String, remoteCandidateId: String, relayProtocol: String, currentRoundTripTime: Double)
    suspend fun dispatchIceCandidateProtocol(protocol: String)
    suspend fun dispatchLocalAudioStats(jitterValue: Double, rttValue: Double, packetLossRate: Float)
    suspend fun dispatchRemoteAudioStats(jitterValue: Double, mos: Float)
}
