// Stand-in (stubs/) for the Twilio Voice Android SDK's call statistics (see Voice.kt). No media flows, so a
// report holds no track or ICE entries.
package com.twilio.voice

fun interface StatsListener {
    fun onStats(statsReports: List<StatsReport>)
}

class StatsReport internal constructor(val peerConnectionId: String) {
    val localAudioTrackStats: List<LocalAudioTrackStats> = emptyList()
    val remoteAudioTrackStats: List<RemoteAudioTrackStats> = emptyList()
    val iceCandidatePairStats: List<IceCandidatePairStats> = emptyList()
    val iceCandidateStats: List<IceCandidateStats> = emptyList()
}

class LocalAudioTrackStats(@JvmField val jitter: Int, @JvmField val roundTripTime: Long, @JvmField val packetsSent: Int, @JvmField val packetsLost: Int)

class RemoteAudioTrackStats(@JvmField val jitter: Int, @JvmField val mos: Float)

class IceCandidatePairStats(
    @JvmField val activeCandidatePair: Boolean,
    @JvmField val localCandidateId: String,
    @JvmField val remoteCandidateId: String,
    @JvmField val relayProtocol: String,
    @JvmField val currentRoundTripTime: Double,
)

class IceCandidateStats(@JvmField val isRemote: Boolean, @JvmField val protocol: String, @JvmField val deleted: Boolean)
