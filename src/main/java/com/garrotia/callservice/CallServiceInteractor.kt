/*
 * Adapts many call-related interfaces onto a single object by forwarding each request to an
 * injected collaborator. RTC statistics go to the stats source, call lifecycle events go to the
 * call repository, and invitation, metadata, push token and integration traffic go to the metadata
 * sink. Quality warnings and raw payloads are tied to the current user before logging, and they
 * are dropped when the user repository returns no current user. Error callbacks may first request
 * a fresh access token and only then report the failure. The class keeps no mutable state of its
 * own, so ordering depends only on what the collaborators require.
 */
package com.garrotia.callservice

import com.garrotia.entity.Bitrate
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.GetBitrateUseCase
import unnamed.CallInsightDataSource
import unnamed.CallInvitation
import unnamed.CallLogger
import unnamed.CallConnectionUseCase
import unnamed.CallMetadataSink
import unnamed.CallNotifier
import unnamed.CallDetailsFetcher
import unnamed.CallQualityIssue
import unnamed.DispatchCallQualityWarningsUseCase
import unnamed.CallRepository3
import unnamed.CallTerminator
import unnamed.Call4
import unnamed.ErrorReporter
import unnamed.IceServerConfiguration
import unnamed.IceServerConfigurationUseCase
import unnamed.Integration
import unnamed.JsonConverter
import unnamed.Logger2
import unnamed.MessageSender
import unnamed.WarningsRepository
import unnamed.RtcStatsSource
import unnamed.DispatchRtcStatsUseCase
import unnamed.SuspendableAction
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * Every method body is a delegation or a short guard around one, so changing behavior usually
 * means changing a collaborator rather than this class.
 */
class CallServiceInteractor(
    private val callGateway: CallRepository3,
    private val userRepository: UserRepository,
    private val monitoringGateway: CallLogger,
    private val rtcStatsGateway: RtcStatsSource,
    private val qualityWarningsGateway: WarningsRepository,
    private val pushPresenter: CallNotifier,
    private val logger: Logger2,
    private val repository: AppSettings,
    private val callInsightRepository: CallInsightDataSource,
    private val callEventDelegateUseCase: CallMetadataSink,
    private val gson: JsonConverter
) : CallTerminator,
    CallDetailsFetcher,
    ErrorReporter,
    DispatchRtcStatsUseCase,
    DispatchCallQualityWarningsUseCase,
    IceServerConfigurationUseCase,
    GetBitrateUseCase,
    SuspendableAction,
    MessageSender,
    CallConnectionUseCase,
    CallMetadataSink {

    /**
     * Unlike the other overrides, this read does not suspend and comes straight from the app
     * settings.
     */
    override fun getBitrate(): Bitrate = repository.getBitrate()

    override suspend fun reset() = rtcStatsGateway.clearRtcStats()

    override suspend fun dispatchIceCandidatePairStats(localCandidateId: String, remoteCandidateId: String, relayProtocol: String, currentRoundTripTime: Double) {
        rtcStatsGateway.dispatchIceCandidatePairStats(localCandidateId, remoteCandidateId, relayProtocol, currentRoundTripTime)
    }

    override suspend fun dispatchLocalAudioStats(jitterValue: Double, rttValue: Double, packetLossRate: Float) = rtcStatsGateway.dispatchLocalAudioStats(jitterValue, rttValue, packetLossRate)

    override suspend fun dispatchIceCandidateProtocol(protocol: String) = rtcStatsGateway.dispatchIceCandidateStats(protocol)

    override suspend fun onReconnected() {
        callGateway.onCallReconnected()
    }

    override suspend fun getUserId(): ApiResult<String> {
        return callEventDelegateUseCase.getUserId()
    }

    override suspend fun dispatchRemoteAudioStats(jitterValue: Double, mos: Float) = rtcStatsGateway.dispatchRemoteAudioStats(jitterValue, mos)

    /**
     * Without a current user nothing is logged or shown, and without a current call the warnings
     * are still shown but not logged. For example, given two warnings where only one has
     * shouldBeDisplayed set, both are logged, and only that one reaches the warnings repository
     * and the notifier.
     */
    override suspend fun dispatch(warnings: List<CallQualityIssue>) {
        val authenticatedUser = userRepository.getCurrentUser() ?: return
        val currentCall = callGateway.getCurrentCall()
        currentCall?.let { monitoringGateway.logCallWarnings(authenticatedUser, it, warnings) }
        // Only the warnings meant to be shown are forwarded to the UI
        val displayCallQualityIssues = warnings.filter { it.shouldBeDisplayed }
        qualityWarningsGateway.showWarnings(displayCallQualityIssues)
        pushPresenter.showCallQualityWarning(displayCallQualityIssues)
    }

    /**
     * Both outcomes are only logged. Callers receive just what getOrNull returns, and the error
     * itself goes to the logger.
     */
    override suspend fun fetch(): IceServerConfiguration? {
        val result = userRepository.getCachedIceServerConfiguration()
        if (result is ApiResult.ApiSuccess) {
            logger.verbose("Ice Configuration retrieved ${result.value}")
        }
        if (result is ApiResult.ApiError) {
            logger.error("Ice Configuration error", result.toFailureException())
        }
        return result.getOrNull()
    }

    override suspend fun prepareIncomingCall(callInvitation: CallInvitation, twilioCallInvite: CallInvitation?) {
        callEventDelegateUseCase.prepareIncomingCall(callInvitation, twilioCallInvite)
    }

    override suspend fun cancelIncomingCall(callUuid: String, codeError: Int?, errorMessage: String?) {
        callEventDelegateUseCase.cancelIncomingCall(callUuid, codeError, errorMessage)
    }

    override suspend fun submitCallMetadata(callMetadata: Call4) {
        callEventDelegateUseCase.submitCallMetadata(callMetadata)
    }

    /**
     * This clears call insights, a store separate from the RTC stats that reset clears.
     */
    override suspend fun run() = callInsightRepository.clearCallInsights()

    override suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String) {
        callEventDelegateUseCase.registerPushToken(callAuthorizationToken, pushToken)
    }

    override suspend fun submitIntegration(integration: Integration) {
        callEventDelegateUseCase.submitIntegration(integration)
    }

    override suspend fun endCall(callUuid: String) {
        callGateway.ringingOutboundCall(callUuid)
    }

    override suspend fun fetchCallDetails(callUuid: String) {
        callGateway.onCallDisconnected(callUuid)
    }

    /**
     * The user check comes first, so with no current user the payload is never parsed. Otherwise
     * it is converted to a Map before logging.
     */
    override suspend fun sendPayload(payload: String) {
        val user = userRepository.getCurrentUser() ?: return
        val json = gson.fromJson(payload, Map::class.java)
        monitoringGateway.logPayload(user, json)
    }

    /**
     * Same forwarding as submitCallMetadata, reached through a different interface.
     */
    override suspend fun sendMetadata(metadata: Call4) {
        callEventDelegateUseCase.submitCallMetadata(metadata)
    }

    override suspend fun onReconnecting() {
        callGateway.onCallReconnecting()
    }

    /**
     * The renewal is awaited before the exception is forwarded, so onCallException runs only after
     * the token request finishes. Code 20101 triggers renewal and then forwarding, while a code
     * outside the list, such as 500, is only forwarded.
     */
    override suspend fun onError(codeError: Int, errorMessage: String) {
        // Token-related error codes trigger a registration renewal before the exception is forwarded
        if (codeError in listOf(20101, 20102, 20104, 20151, 20403, 31603)) {
            renewCallAuthorizationTokenRegistration()
        }
        callGateway.onCallException(codeError, errorMessage)
    }

    private suspend fun renewCallAuthorizationTokenRegistration() {
        // Renewal is forced, and its outcome is only logged, never thrown back to
        // onError.
        when (val result = userRepository.getAccessToken(shouldInvalidateCurrentToken = true)) {
            is ApiResult.ApiSuccess -> logger.verbose("Token renewed")
            is ApiResult.ApiError -> logger.logThrowable(Throwable("Endpoint /v3/metadata fails because ${result.message}"))
        }
    }
}
