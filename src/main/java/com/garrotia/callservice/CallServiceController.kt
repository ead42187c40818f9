/*
 * Bridges call SDK callbacks to injected use cases, and the class keeps no state of its own beyond
 * them. Seven of its thirteen methods launch fire-and-forget coroutines in appScope on the io
 * dispatcher. Three more launch in appScope's default context. Two suspend the caller, and
 * getBitrate answers synchronously. onStats is the only method that reshapes data: it filters SDK
 * stats reports before forwarding them.
 */
package com.garrotia.callservice

import com.garrotia.entity.Bitrate
import com.twilio.voice.StatsReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppScope
import unnamed.CallConnectionUseCase
import unnamed.CallDetailsFetcher
import unnamed.Call4
import unnamed.CallQualityIssue
import unnamed.CallServiceListener
import unnamed.CallTerminator
import unnamed.CoroutineDispatchers
import unnamed.DispatchCallQualityWarningsUseCase
import unnamed.DispatchRtcStatsUseCase
import unnamed.ErrorReporter
import unnamed.GetBitrateUseCase
import unnamed.IceServerConfiguration
import unnamed.IceServerConfigurationUseCase
import androidx.core.math.MathUtils
import unnamed.MessageSender
import unnamed.SuspendableAction

class CallServiceController(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val ringingUseCase: CallTerminator,
    private val disconnectedUseCase: CallDetailsFetcher,
    private val callExceptionUseCase: ErrorReporter,
    private val iceServerConfigurationUseCase: IceServerConfigurationUseCase,
    private val dispatchCallQualityWarningsUseCase: DispatchCallQualityWarningsUseCase,
    private val dispatchRtcStatsUseCase: DispatchRtcStatsUseCase,
    private val getBitrateUseCase: GetBitrateUseCase,
    private val callSessionUseCase: SuspendableAction,
    private val callMetadataEventUseCase: MessageSender,
    private val callConnectionUseCase: CallConnectionUseCase,
) : CallServiceListener {
    /**
     * Returns the launched Job, as onRingingOutbound and onStats do, so a caller can join or
     * cancel the reset.
     */
    override fun resetRtcStats(): Job = appScope.launch(dispatchers.io) {
        dispatchRtcStatsUseCase.reset()
    }

    override fun onRingingOutbound(callUuid: String): Job = appScope.launch(dispatchers.io) {
        // The outbound ringing event passes callUuid straight to endCall on the injected
        // CallTerminator.
        ringingUseCase.endCall(callUuid)
    }

    /**
     * The SDK callback returns as soon as the job is launched. An empty list launches a job that
     * does nothing.
     */
    override fun onStats(statsReports: List<StatsReport>): Job = appScope.launch(dispatchers.io) {
        statsReports.forEach { statsReport ->
            statsReport.iceCandidatePairStats.forEach { iceCandidatePairStats ->
                when (iceCandidatePairStats.activeCandidatePair) {
                    // Only the pair flagged as active is forwarded, so inactive candidate pairs in
                    // the same report are dropped.
                    true -> dispatchRtcStatsUseCase.dispatchIceCandidatePairStats(
                        iceCandidatePairStats.localCandidateId,
                        iceCandidatePairStats.remoteCandidateId,
                        iceCandidatePairStats.relayProtocol,
                        iceCandidatePairStats.currentRoundTripTime,
                    )

                    else -> Unit
                }
            }

            // Only local candidates that are not deleted reach dispatchIceCandidateProtocol;
            // deleted or remote ones are skipped in that order.
            statsReport.iceCandidateStats.forEach { iceCandidateStats ->
                when {
                    iceCandidateStats.deleted -> Unit
                    iceCandidateStats.isRemote -> Unit
                    else -> dispatchRtcStatsUseCase.dispatchIceCandidateProtocol(
                        iceCandidateStats.protocol,
                    )
                }
            }

            statsReport.localAudioTrackStats.forEach { localAudioTrackStats ->
                // Share of sent packets that were lost, kept within [0, 1]
                val fractionLost = if (
                    localAudioTrackStats.packetsSent > 0
                ) {
                    // For example, 5 lost of 200 sent gives 0.025, while 12 lost of 10 sent gives
                    // 1.2, which is clamped to 1.
                    MathUtils.clamp(
                        (localAudioTrackStats.packetsLost.toFloat() / localAudioTrackStats.packetsSent),
                        0f,
                        1f,
                    )
                } else {
                    // With no packets sent, the division is skipped and loss is reported as zero.
                    0f
                }
                // Jitter and round-trip time are widened to Double before dispatch.
                dispatchRtcStatsUseCase.dispatchLocalAudioStats(
                    localAudioTrackStats.jitter.toDouble(),
                    localAudioTrackStats.roundTripTime.toDouble(),
                    fractionLost,
                )
            }

            // Remote track stats are forwarded unfiltered, with jitter widened to Double and mos
            // passed as is.
            statsReport.remoteAudioTrackStats.forEach { remoteAudioTrackStats ->
                dispatchRtcStatsUseCase.dispatchRemoteAudioStats(
                    remoteAudioTrackStats.jitter.toDouble(),
                    remoteAudioTrackStats.mos,
                )
            }
        }
    }

    override fun callReconnected() {
        // Launched without dispatchers.io, so this runs on appScope's default context, as do
        // callReconnecting and logTwilioMessageEvent.
        appScope.launch {
            callConnectionUseCase.onReconnected()
        }
    }

    override fun callReconnecting() {
        appScope.launch {
            callConnectionUseCase.onReconnecting()
        }
    }

    override fun onCallQualityWarningsChanged(warnings: List<CallQualityIssue>) {
        // Unlike the Job-returning callbacks, this launch is not handed back, so callers cannot
        // await the dispatch.
        appScope.launch(dispatchers.io) {
            dispatchCallQualityWarningsUseCase.dispatch(warnings)
        }
    }

    /**
     * Suspends in the caller's context, with no switch to the io dispatcher.
     */
    override suspend fun fetchReport(): IceServerConfiguration? =
        iceServerConfigurationUseCase.fetch()

    override fun onDisconnected(callUuid: String) {
        appScope.launch(dispatchers.io) {
            // Details for the disconnected call are fetched in the background; the callback does
            // not wait for them.
            disconnectedUseCase.fetchCallDetails(callUuid)
        }
    }

    override fun onCallException(codeError: Int, errorMessage: String) {
        appScope.launch(dispatchers.io) {
            // The error code and message are forwarded unchanged.
            callExceptionUseCase.onError(codeError, errorMessage)
        }
    }

    override suspend fun onCallMessageReceived(metadata: Call4) {
        // withContext holds the caller until sendMetadata finishes on io, unlike the launched
        // callbacks.
        withContext(dispatchers.io) {
            callMetadataEventUseCase.sendMetadata(metadata)
        }
    }

    override fun logTwilioMessageEvent(payload: String) {
        appScope.launch {
            // Uses the same MessageSender as onCallMessageReceived, but through sendPayload and
            // without waiting.
            callMetadataEventUseCase.sendPayload(payload)
        }
    }

    /**
     * Runs on the caller's thread with no coroutine involved.
     */
    override fun getBitrate(): Bitrate = getBitrateUseCase.getBitrate()

    override fun clearCallSession() {
        appScope.launch(dispatchers.io) {
            // The injected SuspendableAction is run in the background and its completion is not
            // observable here.
            callSessionUseCase.run()
        }
    }
}
