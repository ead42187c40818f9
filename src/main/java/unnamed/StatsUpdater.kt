package unnamed

/**
 * Folds one new sample of call statistics into the cached stats, returning the updated copy.
 */
interface StatsUpdater {
    fun withJitter(jitterValue: Double, mos: Float, cacheStats: RtcStats?): RtcStats?

    fun withCandidatePair(
        localCandidateId: String,
        remoteCandidateId: String,
        relayProtocol: String,
        currentRoundTripTime: Double,
        cacheStats: RtcStats?
    ): RtcStats?

    fun withProtocol(protocol: String, cacheStats: RtcStats?): RtcStats?

    fun withQualityMetrics(
        jitterValue: Double,
        rttValue: Double,
        packetLossRate: Float,
        cacheStats: RtcStats?
    ): RtcStats?
}
