/*
 * Connects the app's call controller to the Twilio Voice SDK. It places outbound calls, accepts
 * incoming invites and handles the SDK callbacks for connection state, quality warnings, stats and
 * in-call messages. Calls go through callProvider, which returns or hands back the Call object
 * kept in twilioCall, and SDK events are passed on to controller. callMutex guards the setup and
 * teardown of twilioCall, but the provider calls run in coroutines launched on twilioCallScope, so
 * the lock is released before the call exists. While connected, a repeating job polls stats every
 * 1.5 seconds until it is cancelled.
 */
package com.garrotia.service.voice.twilio

import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.Roaming
import com.garrotia.service.provider.ITwilioCallProvider
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CallMessage
import com.twilio.voice.LogLevel
import com.twilio.voice.LogModule
import com.twilio.voice.StatsListener
import com.twilio.voice.StatsReport
import com.twilio.voice.Voice
import com.twilio.voice.VoiceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppScope
import unnamed.BitrateMapper
import unnamed.CallInvitation
import com.garrotia.service.mapper.pusher.PushMapper
import unnamed.CallQualityMapper
import unnamed.CallService2
import unnamed.CallServiceContract
import unnamed.FeatureFlag
import unnamed.FeatureFlagKey
import unnamed.FeatureFlagRepository
import unnamed.LogContext
import unnamed.Logger
import androidx.core.os.BundleCompat
import unnamed.SettingsStore
import unnamed.UserRepository

/**
 * One instance serves as the controller-facing contract and as every SDK listener, so each
 * provider call passes this same object for call events, stats and messages.
 */
internal class TwilioCallService(
    private val controller: CallService2,
    private val callProvider: ITwilioCallProvider,
    isDebugEnv: Boolean,
    private val featureFlagRepository: FeatureFlagRepository,
    private val sessionDataSource: SettingsStore,
    private val callQualityMapper: CallQualityMapper,
    private val bitrateMapper: BitrateMapper,
    private val twilioCallScope: CoroutineScope,
    private val logger: Logger,
    private val userRepository: UserRepository,
    private val twilioCallMessageMapper: PushMapper,
    private val appScope: AppScope,
) : CallServiceContract, Call.Listener, StatsListener, Call.CallMessageListener {

    /**
     * The setter will not replace a non-null call with another non-null call; it logs an error and
     * keeps the old one. For example, if call A is stored and call B arrives, A stays. Assigning
     * null is always accepted, so teardown must clear the field before a new call can be stored.
     */
    var twilioCall: Call? = null
        set(value) {
            var isSafeToSetValue = true
            field?.let {
                if (value != null) {
                    logger.error("you're not allowed to modify an already existing twilioCall")
                    isSafeToSetValue = false
                }
            }
            if (isSafeToSetValue) field = value
        }
    /**
     * The stats polling loop started in onConnected; it is cancelled on disconnect, on service
     * termination and before a new loop starts.
     */
    private var connectionJob: Job? = null
    /**
     * Serialises setup and teardown of twilioCall across coroutines; it does not cover the
     * launched provider calls.
     */
    private val callMutex = Mutex()

    init {
        // Only in debug environments, SDK logging is raised to DEBUG overall and to ALL for the
        // WebRTC, platform, core and signalling modules.
        if (isDebugEnv) {
            Voice.setLogLevel(LogLevel.DEBUG)
            Voice.setModuleLogLevel(
                LogModule.WEBRTC,
                LogLevel.ALL,
            )
            Voice.setModuleLogLevel(
                LogModule.PLATFORM,
                LogLevel.ALL,
            )
            Voice.setModuleLogLevel(
                LogModule.CORE,
                LogLevel.ALL,
            )
            Voice.setModuleLogLevel(
                LogModule.SIGNALING,
                LogLevel.ALL,
            )
        }
    }

    override fun onServiceTerminated() {
        // Runs asynchronously, so this returns before teardown is done; polling is cancelled
        // first, then the call is disconnected and cleared under the lock.
        twilioCallScope.launch {
            connectionJob?.cancel()
            callMutex.withLock {
                twilioCall?.disconnect()
                twilioCall = null
            }
        }
    }

    override suspend fun acceptIncomingCall(callInvitation: CallInvitation) {
        // The feature flag, ICE configuration and invite are read under the lock, but the accept
        // itself is launched, so twilioCall is set later through the callback.
        callMutex.withLock {
            logger.verbose("Service accepted")

            val shouldUseTwilioCallMessage = featureFlagRepository.isFeatureEnabled(FeatureFlag.twilioCallMessage())
            val iceConfiguration = controller.fetchReport()
            // The cast assumes a ParcelableCallInvitation; any other CallInvitation type throws
            // ClassCastException here.
            val invite = BundleCompat.getParcelable(
                (callInvitation as ParcelableCallInvitation).telecomInvite,
                "telecom_invite_key",
                CallInvite::class.java,
            )
            // The same codec list, in the same order, is used in connectToProvider.
            val codecs = listOf(
                ITwilioCallProvider.CallCodec.OPUS,
                ITwilioCallProvider.CallCodec.PCMU,
            )
            twilioCallScope.launch {
                callProvider.acceptCallInvite(
                    invite = invite,
                    audioCodecs = codecs,
                    callListener = this@TwilioCallService,
                    callMessageListener = (if (shouldUseTwilioCallMessage) this@TwilioCallService else null),
                    iceServers = iceConfiguration,
                    maxAverageBitrate = getBitrateKbps(),
                ) { twilioCall = it }
            }
        }
    }

    override suspend fun startInternalOutboundCall(
        callAuthToken: String,
        callerId: String,
        teammateId: String,
    ) {
        callMutex.withLock {
            // Internal calls send the teammate id and the app-call flag alongside the caller id,
            // with Called set to FAKE_CALLED_NUMBER.
            val twilioParam = mapOf(
                CALLER_ID_KEY to callerId,
                CALLED_NUMBER_KEY to FAKE_CALLED_NUMBER,
                APP_CALL_KEY to TRUE,
                INTERNAL_USER_ID_KEY to teammateId,
            )
            connectToProvider(callAuthToken, twilioParam)
        }
    }

    override suspend fun startExternalOutboundCall(
        callAuthToken: String,
        callerId: String,
        phoneNumber: String,
    ) {
        callMutex.withLock {
            // External calls send only the caller id and the dialled number.
            val twilioParam = mapOf(
                CALLER_ID_KEY to callerId,
                CALLED_NUMBER_KEY to phoneNumber,
            )
            connectToProvider(callAuthToken, twilioParam)
        }
    }

    override fun mute() {
        // With no stored call, this and the digit and unmute calls do nothing.
        twilioCallScope.launch {
            twilioCall?.mute(true)
        }
    }

    override fun unmute() {
        twilioCallScope.launch {
            twilioCall?.mute(false)
        }
    }

    override fun sendDigit(number: String) {
        twilioCallScope.launch {
            twilioCall?.sendDigits(number)
        }
    }

    override fun hasActiveCall(): Boolean {
        // This stays false after a connect is requested until the launched coroutine stores the
        // returned call.
        return twilioCall != null
    }

    override suspend fun initCallProviderSettings() {
        // The hardware echo canceller is on unless videoEncodingDisabled is enabled, and the noise
        // suppressor is on unless videoDecodingDisabled is enabled. The edge comes from the saved
        // roaming setting.
        val isVideoEncodingDisabled = featureFlagRepository.isFeatureEnabled(FeatureFlagKey.videoEncodingDisabled())
        val isVideoDecodingDisabled = featureFlagRepository.isFeatureEnabled(FeatureFlagKey.videoDecodingDisabled())
        val roaming = Roaming.toEdge(sessionDataSource.getRoaming())

        callProvider.setHardwareAudioProcessing(
            useHardwareAcousticEchoCanceler = !isVideoEncodingDisabled,
            useHardwareNoiseSuppressor = !isVideoDecodingDisabled,
        )
        callProvider.setEdge(roaming)
    }

    override suspend fun hangUpCall() {
        // Although this is suspend, it only launches the teardown and returns at once.
        twilioCallScope.launch {
            callMutex.withLock {
                twilioCall?.disconnect()
                twilioCall = null
            }
        }
    }

    override fun onCallQualityWarningsChanged(
        call: Call,
        currentWarnings: Set<Call.CallQualityWarning>,
        previousWarnings: Set<Call.CallQualityWarning>,
    ) {
        // Only the current warnings are mapped and reported; an empty set reports an empty list.
        controller.reportWarnings(
            currentWarnings.map {
                callQualityMapper.map(it)
            },
        )
    }

    override fun onConnectFailure(call: Call, callException: CallException) {
        // The error is reported first; the stored call is then disconnected and cleared so that a
        // later call can be stored.
        controller.reportError(callException.errorCode, callException.message)
        twilioCallScope.launch {
            twilioCall?.disconnect()
            twilioCall = null
        }
    }

    override fun onConnected(call: Call) {
        logger.verbose("Connected event received")
        controller.observeEvents()
        // Cancelling any earlier job keeps a single polling loop running per connection.
        connectionJob?.cancel()
        connectionJob = twilioCallScope.launch {
            while (isActive) {
                try {
                    // Results come back through onStats. Exceptions are logged and polling
                    // continues every 1500 ms, about 40 polls a minute.
                    call.getStats(this@TwilioCallService)
                } catch (t: Throwable) {
                    logger.warning("Error while getting twilio stats: ${t.message}")
                }
                delay(1500L)
            }
        }
    }

    override fun onDisconnected(call: Call, callException: CallException?) {
        logger.verbose("Disconnected event received")
        connectionJob?.cancel()
        twilioCallScope.launch {
            callMutex.withLock {
                // The identity check means a late disconnect from an older call cannot clear a
                // newer stored call.
                if (twilioCall === call) twilioCall = null
            }
        }
        // An error disconnect is reported as an error. A clean one with a sid goes to
        // controller.startCall. controller.reset runs in both cases.
        if (callException != null) {
            logger.error("Error with Twilio! ${callException.message}")
            controller.reportError(callException.errorCode, callException.message)
        } else {
            call.sid?.let {
                controller.startCall(it)
            }
        }
        controller.reset()
    }

    override fun onMessageFailure(callSid: String?, voiceEventSID: String?, error: VoiceException?) {
        // Message failures are only logged and are not passed to the controller.
        logger.warning(
            msg = "Call message failure callSid={$callSid} voiceEventSID={$voiceEventSID}",
            throwable = error,
            tags = setOf(LogContext.callMessage()),
        )
    }

    override fun onMessageReceived(callSid: String?, callMesssage: CallMessage?) {
        logger.verbose(
            msg = "Call message content: ${callMesssage?.content}",
            tags = setOf(LogContext.callMessage()),
        )
        callMesssage?.content?.let {
            // The raw content is forwarded right away. Metadata mapping then runs on appScope and
            // is skipped when there is no current user.
            controller.sendPayload(it)
            appScope.launch {
                val user = userRepository.getCurrentUser() ?: return@launch
                // Mapping exceptions are caught. In the failure log, it refers to the outer
                // content string, because the inner lambda names its parameter error.
                kotlin.runCatching {
                    twilioCallMessageMapper.mapCall(json = it, userId = user.userId)
                }.onSuccess {
                    controller.sendMetadata(it)
                }.onFailure { error ->
                    logger.warning(
                        msg = "Error while mapping Twilio call metadata event: $it",
                        throwable = error,
                        tags = setOf(LogContext.callMessage()),
                    )
                }
            }
        }
    }

    override fun onMessageSent(callSid: String?, voiceEventSID: String?) {
        // Nothing
    }

    override fun onReconnected(call: Call) {
        logger.verbose("Reconnected event received")
        // Reporting is stopped while reconnecting and resumed here.
        controller.startReporting()
    }

    override fun onReconnecting(call: Call, callException: CallException) {
        logger.verbose("Reconnecting event received")
        controller.stopReporting()
    }

    override fun onRinging(call: Call) {
        // Without a sid, ringing is ignored.
        call.sid?.let {
            controller.observeCall(it)
        }
    }

    override fun onStats(statsReports: List<StatsReport>) {
        logger.verbose("onStats event received")
        controller.onStats(statsReports)
    }

    private suspend fun connectToProvider(
        callAuthToken: String,
        twilioParam: Map<String, String>,
    ) {
        // Runs inside the caller's lock. The flag and ICE configuration are read before launch,
        // and twilioCall is assigned only when connectCall returns in the coroutine.
        val shouldUseTwilioCallMessage = featureFlagRepository.isFeatureEnabled(FeatureFlag.twilioCallMessage())
        val iceConfiguration = controller.fetchReport()
        val codecs = listOf(
            ITwilioCallProvider.CallCodec.OPUS,
            ITwilioCallProvider.CallCodec.PCMU,
        )
        twilioCallScope.launch {
            twilioCall = callProvider.connectCall(
                accessToken = callAuthToken,
                twilioParams = twilioParam,
                audioCodecs = codecs,
                callListener = this@TwilioCallService,
                callMessageListener = (if (shouldUseTwilioCallMessage) this@TwilioCallService else null),
                iceServers = iceConfiguration,
                maxAverageBitrate = getBitrateKbps(),
            )
        }
    }

    /**
     * The controller's bitrate is mapped to kbps; a null result goes to the provider as it is.
     */
    private fun getBitrateKbps(): Int? = with(controller.getBitrate()) {
        bitrateMapper.map(this)
    }

    /**
     * Custom parameter names and values sent with outbound connect requests.
     */
    private companion object {
        const val CALLER_ID_KEY = "X-PH-CALLERID"
        const val CALLED_NUMBER_KEY = "Called"
        const val FAKE_CALLED_NUMBER = "0"
        const val INTERNAL_USER_ID_KEY = "X-PH-INTERNALTOUSERID"
        const val APP_CALL_KEY = "X-PH-APPTOAPP"
        const val TRUE = "true"
    }
}
