/*
 * Builds updated copies of cached RTC connection statistics from new measurements, leaving the
 * cached instance's maps untouched. Each method starts from the given cache, or a default RtcStats
 * when it is null, and returns a copy with only its own fields replaced. Jitter and round-trip
 * samples are kept as frequency maps, where each distinct value maps to how many times it was
 * seen, with recordValue doing the counting. Quality metrics also track since when jitter,
 * round-trip time and packet loss have stayed at or above fixed thresholds.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class ConnectionStatsUpdater : StatsUpdater {

    override fun withJitter(jitterValue: Double, mos: Float, cacheStats: RtcStats?): RtcStats? {
        // The map is rebuilt from the cached one so that recordValue increments a new map, not the
        // one held by cacheStats.
        val remoteAudioJitterValue = ConcurrentHashMap<Double, Double>().apply {
            cacheStats?.remoteAudioJitterValue?.let { putAll(it) }
        }
        return (cacheStats ?: RtcStats()).copy(
            remoteAudioJitterValue = recordValue(remoteAudioJitterValue, jitterValue),
            remoteAudioMos = mos
        )
    }

    override fun withCandidatePair(
        localCandidateId: String,
        remoteCandidateId: String,
        relayProtocol: String,
        currentRoundTripTime: Double,
        cacheStats: RtcStats?
    ): RtcStats? {
        val currentRoundTripTimeState = ConcurrentHashMap<Double, Double>().apply {
            cacheStats?.currentRoundTripTime?.let { putAll(it) }
        }
        return (cacheStats ?: RtcStats()).copy(
            localCandidateId = localCandidateId,
            remoteCandidateId = remoteCandidateId,
            relayProtocol = relayProtocol,
            currentRoundTripTime = recordValue(
                currentRoundTripTimeState,
                currentRoundTripTime
            )
        )
    }

    override fun withProtocol(
        protocol: String,
        cacheStats: RtcStats?
    ): RtcStats? {
        // Only the protocol changes; all other cached fields carry over unchanged.
        return (cacheStats ?: RtcStats()).copy(protocol = protocol)
    }

    override fun withQualityMetrics(
        jitterValue: Double,
        rttValue: Double,
        packetLossRate: Float,
        cacheStats: RtcStats?
    ): RtcStats? {
        val localAudioJitterValue = ConcurrentHashMap<Double, Double>().apply {
            cacheStats?.localAudioJitterValue?.let { putAll(it) }
        }

        val currentStats = cacheStats ?: RtcStats()
        val currentTimestamp = System.currentTimeMillis()

        // Keep the time a metric first went over its threshold; clear it once it is back below.
        val jitterHighSince = (currentStats.jitterHighSince ?: currentTimestamp)
            .takeIf { jitterValue >= 30.0 }
        // A round-trip value of 300.0 or more counts as high.
        val rttHighSince = (currentStats.rttHighSince ?: currentTimestamp)
            .takeIf { rttValue >= 300.0 }
        // A packet loss rate of 0.01 or more counts as high.
        val packetLossHighSince = (currentStats.packetLossHighSince ?: currentTimestamp)
            .takeIf { packetLossRate >= 0.01f }

        return currentStats.copy(
            localAudioJitterValue = recordValue(localAudioJitterValue, jitterValue),
            jitterHighSince = jitterHighSince,
            packetLossHighSince = packetLossHighSince,
            rttHighSince = rttHighSince
        )
    }

    /**
     * Adds one to the count for this exact value and returns the same map it changed, so recording
     * 12.0 twice in an empty map gives {12.0=2.0}.
     */
    fun recordValue(
        values: ConcurrentMap<Double, Double>,
        value: Double
    ): ConcurrentMap<Double, Double> {
        values[value] = (values[value] ?: 0.0) + 1
        return values
    }

    companion object;
}
