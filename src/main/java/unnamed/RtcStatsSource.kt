package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The contract RtcStatsGateway fulfils; its members are the ones the implementation overrides.
 */
interface RtcStatsSource {
    suspend fun dispatchIceCandidatePairStats(localCandidateId: String, remoteCandidateId: String, relayProtocol: String, currentRoundTripTime: Double )

    suspend fun dispatchLocalAudioStats(jitterValue: Double, rttValue: Double, packetLossRate: Float)

    suspend fun dispatchIceCandidateStats(protocol: String)

    suspend fun getRtcStats(): RtcStats?

    suspend fun clearRtcStats()

    fun observeRtcStats(): Flow<RtcStats>

    suspend fun dispatchRemoteAudioStats(jitterValue: Double, mos: Float)
}
