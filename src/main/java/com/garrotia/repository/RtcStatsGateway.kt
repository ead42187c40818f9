/*
 * Keeps RTC statistics up to date by reading the current cached stats and merging new metrics into
 * them through the StatsUpdater. Each merged result is then sent back to the RtcStatsReporter.
 * Every dispatch method follows this read, merge, send order, so each update builds on the latest
 * snapshot. Reading, clearing and observing the stats are passed straight to the reporter.
 */
package com.garrotia.repository

import kotlinx.coroutines.flow.Flow
import unnamed.RtcStats
import unnamed.RtcStatsReporter
import unnamed.RtcStatsSource
import unnamed.StatsUpdater
import unnamed.getOrNull

class RtcStatsGateway(
    private val rtcStatsMapper: StatsUpdater,
    private val cacheRtcService: RtcStatsReporter
) : RtcStatsSource {

    override suspend fun dispatchIceCandidatePairStats(
        localCandidateId: String,
        remoteCandidateId: String,
        relayProtocol: String,
        currentRoundTripTime: Double
    ) {
        // getOrNull turns a failed collection into null, so the mapper gets a null base instead of
        // the call failing.
        val baseStats = cacheRtcService.collectStats().getOrNull()
        val fullStats = rtcStatsMapper.withCandidatePair(localCandidateId,
            remoteCandidateId, relayProtocol, currentRoundTripTime, baseStats)
        cacheRtcService.sendStats(fullStats)
    }

    override suspend fun dispatchLocalAudioStats(
        jitterValue: Double,
        rttValue: Double,
        packetLossRate: Float,
    ) {
        val baseStats = cacheRtcService.collectStats().getOrNull()
        val fullStats = rtcStatsMapper.withQualityMetrics(jitterValue, rttValue, packetLossRate, baseStats)
        cacheRtcService.sendStats(fullStats)
    }

    override suspend fun dispatchIceCandidateStats(protocol: String) {
        val baseStats = cacheRtcService.collectStats().getOrNull()
        val fullStats = rtcStatsMapper.withProtocol(protocol, baseStats)
        cacheRtcService.sendStats(fullStats)
    }

    /**
     * A failed collection gives null here, the same as when no stats are cached.
     */
    override suspend fun getRtcStats(): RtcStats? {
        return cacheRtcService.collectStats().getOrNull()
    }

    override suspend fun clearRtcStats() {
        cacheRtcService.flushStats()
    }

    /**
     * Returns the reporter's flow as is, so collectors see whatever sendStats and flushStats emit
     * into it.
     */
    override fun observeRtcStats(): Flow<RtcStats> {
        return cacheRtcService.statsFlow
    }

    override suspend fun dispatchRemoteAudioStats(jitterValue: Double, mos: Float) {
        val baseStats = cacheRtcService.collectStats().getOrNull()
        val fullStats = rtcStatsMapper.withJitter(jitterValue, mos, baseStats)
        cacheRtcService.sendStats(fullStats)
    }
}
