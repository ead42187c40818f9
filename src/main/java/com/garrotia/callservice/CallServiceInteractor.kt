package com.garrotia.callservice

import com.garrotia.entity.Bitrate
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.CallExceptionDispatcher
import unnamed.CallInsightDataSource
import unnamed.CallInvitation
import unnamed.CallLogger
import unnamed.CallMetadataLogger
import unnamed.CallMetadataSink
import unnamed.CallNotifier
import unnamed.CallDetailsFetcher
import unnamed.CallQualityIssue
import unnamed.CallQualityWarningsDispatcher
import unnamed.CallRepository3
import unnamed.CallTerminator
import unnamed.Call4
import unnamed.ErrorReporter
import unnamed.IceServerConfiguration
import unnamed.IceServerConfigurationProvider
import unnamed.Integration
import unnamed.JsonConverter
import unnamed.Logger2
import unnamed.MessageSender
import unnamed.WarningsRepository
import unnamed.RtcStatsSource
import unnamed.RtcStatsReporter
import unnamed.SuspendableAction
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * Implements every call-service port in one place and forwards most calls to a single gateway or
 * repository; only quality warnings, ICE retrieval, metadata logging and exception dispatch add
 * logic of their own.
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
    RtcStatsReporter,
    CallQualityWarningsDispatcher,
    IceServerConfigurationProvider,
    CallExceptionDispatcher,
    SuspendableAction,
    MessageSender,
    CallMetadataLogger,
    CallMetadataSink {

    override fun getBitrate(): Bitrate = repository.getBitrate()

    override suspend fun resetStats() = rtcStatsGateway.clearRtcStats()

    override suspend fun reportCandidatePair(localCandidateId: String, remoteCandidateId: String, relayProtocol: String, currentRoundTripTime: Double) {
        rtcStatsGateway.dispatchIceCandidatePairStats(localCandidateId, remoteCandidateId, relayProtocol, currentRoundTripTime)
    }

    override suspend fun reportNetworkStats(jitterValue: Double, rttValue: Double, packetLossRate: Float) = rtcStatsGateway.dispatchLocalAudioStats(jitterValue, rttValue, packetLossRate)

    override suspend fun reportRelayProtocol(protocol: String) = rtcStatsGateway.dispatchIceCandidateStats(protocol)

    override suspend fun refreshCallState() {
        callGateway.refreshCallState()
    }

    override suspend fun retrieveCallToken(): ApiResult<String> {
        return callEventDelegateUseCase.getUserId()
    }

    override suspend fun reportMos(jitterValue: Double, mos: Float) = rtcStatsGateway.dispatchRemoteAudioStats(jitterValue, mos)

    override suspend fun dispatchCallQualityWarnings(warnings: List<CallQualityIssue>) {
        // Without a current user nothing is logged, published or shown, and the current call is
        // not even looked up.
        val authenticatedUser = userRepository.getCurrentUser() ?: return
        val currentCall = callGateway.getCurrentCall()
        // Monitoring gets the full warning list, including warnings that are filtered out of the
        // UI below.
        monitoringGateway.logCallWarnings(authenticatedUser, currentCall, warnings)
        // Only the warnings meant to be shown are forwarded to the UI
        val displayCallQualityIssues = warnings.filter { it.isDisplayed() }
        // The UI receivers get called even when no warning is displayable, in which case both get
        // an empty list.
        qualityWarningsGateway.showWarnings(displayCallQualityIssues)
        pushPresenter.showCallQualityWarning(displayCallQualityIssues)
    }

    override suspend fun retrieveIceServerConfiguration(): IceServerConfiguration? {
        val result = userRepository.getCachedIceServerConfiguration()
        if (result is ApiResult.ApiSuccess) {
            logger.verbose("Ice Configuration retrieved ${result.value}")
        }
        if (result is ApiResult.ApiError) {
            logger.error("Ice Configuration error", result.toFailureException())
        }
        // Any result that is not a success yields null, so callers cannot tell an API error from a
        // missing configuration.
        return result.getOrNull()
    }

    override suspend fun handleCallInvite(callInvitation: CallInvitation, twilioCallInvite: CallInvitation) {
        callEventDelegateUseCase.prepareIncomingCall(callInvitation, twilioCallInvite)
    }

    override suspend fun reportCallError(callUuid: String, codeError: Int?, errorMessage: String) {
        callEventDelegateUseCase.cancelIncomingCall(callUuid, codeError, errorMessage)
    }

    override suspend fun sendCallMetadata(callMetadata: Call4) {
        callEventDelegateUseCase.submitCallMetadata(callMetadata)
    }

    override suspend fun clearCallInsights() = callInsightRepository.clearCallInsights()

    override suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String) {
        callEventDelegateUseCase.registerPushToken(callAuthorizationToken, pushToken)
    }

    override suspend fun handleIntegration(integration: Integration) {
        callEventDelegateUseCase.submitIntegration(integration)
    }

    override suspend fun connectCall(callUuid: String) {
        callGateway.ringingOutboundCall(callUuid)
    }

    override suspend fun disconnectCall(callUuid: String) {
        callGateway.onCallDisconnected(callUuid)
    }

    override suspend fun logCallMetadata(payload: String) {
        // The payload is parsed only once a user is known, so with no user it is dropped unparsed.
        val user = userRepository.getCurrentUser() ?: return
        val json = gson.fromJson(payload, Map::class.java)
        monitoringGateway.logPayload(user, json)
    }

    override suspend fun updateCallMetadata(metadata: Call4) {
        callEventDelegateUseCase.submitCallMetadata(metadata)
    }

    override suspend fun resetCallState() {
        callGateway.resetCallState()
    }

    override suspend fun dispatchCallException(codeError: Int, errorMessage: String) {
        // Token-related error codes trigger a registration renewal before the exception is forwarded
        if (codeError in listOf(20101, 20102, 20104, 20151, 20403, 31603)) {
            renewCallAuthorizationTokenRegistration()
        }
        // A failed renewal is only logged inside renewCallAuthorizationTokenRegistration, so the
        // exception is still dispatched whether or not the renewal succeeded.
        callGateway.onCallException(codeError, errorMessage)
    }

    private suspend fun renewCallAuthorizationTokenRegistration() {
        // Renewal is forced, and its outcome is only logged, never thrown back to
        // dispatchCallException.
        when (val result = userRepository.getAccessToken(shouldInvalidateCurrentToken = true)) {
            is ApiResult.ApiSuccess -> logger.verbose("Token renewed")
            is ApiResult.ApiError -> logger.logThrowable(Throwable("Endpoint /v3/metadata fails because ${result.message}"))
        }
    }
}
