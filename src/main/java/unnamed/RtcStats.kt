/*
 * Call statistics holding candidate ids, the relay protocol, round-trip and audio-jitter maps
 * keyed by Double, a MOS value, and nullable Long markers for high jitter, loss and RTT.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

data class RtcStats(
  val localCandidateId: String? = null,
  val remoteCandidateId: String? = null,
  val relayProtocol: String? = null,
  val currentRoundTripTime: MutableMap<Double, Double> = ConcurrentHashMap(),
  val protocol: String = "",
  val localAudioJitterValue: MutableMap<Double, Double> = ConcurrentHashMap(),
  val remoteAudioJitterValue: MutableMap<Double, Double> = ConcurrentHashMap(),
  val remoteAudioMos: Float = 0f,
  val jitterHighSince: Long? = null,
  val packetLossHighSince: Long? = null,
  val rttHighSince: Long? = null,
)
