/*
 * Connects system telecom call events to the app's call UI, audio control and logging.
 * TelecomConnectionInteractor implements several call interfaces. It hands hang-up, refresh, load
 * and ringing-UI dispatch to injected objects through Kotlin delegation, and implements silencing,
 * audio output switching and the two UI redirects itself. Incoming invitations go through
 * redirectCallToUI, which needs a current user. Calls answered in the system UI go through
 * redirectCallToAnsweredUI, which tells the presenter before it checks for a user.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import unnamed.AnalyticsCallGateway
import unnamed.AudioOutputPlayer
import unnamed.AudioOutputUseCase
import unnamed.Call
import unnamed.CallCancellable
import unnamed.CallGateway
import unnamed.CallInsightDataSource
import unnamed.CallInvitation
import unnamed.CallInvitationListener2
import unnamed.CallHangUpHandler
import unnamed.CallRingingDispatcher
import unnamed.CallRingingUiUseCase
import unnamed.IntegrationMapper
import unnamed.Loader
import unnamed.LocalContact
import unnamed.Logger
import unnamed.MonitorGateway
import unnamed.PermissionGateway
import unnamed.PhoneNumberGateway
import unnamed.Refreshable4
import unnamed.SilenceRingingUseCase
import unnamed.UserRepository
import unnamed.VoiceAudioService
import unnamed.logTagsOf
import unnamed.telecomLogTag

/**
 * Some delegated interfaces also get explicit overrides below for refresh, hangUpCall and load.
 * These call the same injected objects named in the "by" clauses, so they behave the same as the
 * delegation would.
 */
internal class TelecomConnectionInteractor(
    private val userRepository: UserRepository,
    private val holdUseCase: Refreshable4,
    private val unHoldUseCase: Loader,
    private val dispatchCallRingingUiUseCase: CallRingingUiUseCase,
    private val integrationMapper: IntegrationMapper,
    private val callInsightRepository: CallInsightDataSource,
    private val presenter: CallInvitationListener2,
    private val hangUpCallUseCase: CallHangUpHandler,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val callGateway: CallGateway,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val audioGateway: VoiceAudioService,
    private val permissionGateway: PermissionGateway,
    private val monitorGateway: MonitorGateway,
    private val audioOutputUseCase: AudioOutputUseCase,
    private val router: IRouter,
    private val logger: Logger
) : CallRingingDispatcher,
    CallHangUpHandler by hangUpCallUseCase,
    CallCancellable,
    Refreshable4 by holdUseCase,
    Loader by unHoldUseCase,
    CallRingingUiUseCase by dispatchCallRingingUiUseCase,
    AudioOutputPlayer,
    SilenceRingingUseCase {

    /**
     * Any throwable from building or queueing the insight is logged and swallowed, so a failure
     * here cannot escape the notification callback that calls this. onDismissed runs only when
     * both steps succeed.
     */
    private suspend fun handleLocalContactInsight(call: Call, localContact: LocalContact) {
        try {
            val integration = integrationMapper.buildCallItem(call.communicationId, localContact)
            callInsightRepository.queueInsight(integration)
            presenter.onDismissed()
        } catch (e: Throwable) {
            logger.logThrowable(e)
        }
    }

    override suspend fun redirectCallToUI(callInvitation: CallInvitation, call: Call) {
        // With no current user, no ringing UI is dispatched and the presenter gets no callback.
        val user = userRepository.getCurrentUser() ?: return

        dispatchCallRingingUi(
            user = user,
            callInvitation = callInvitation,
            call = call,
            onView = { presenter.onInvitationCanceled(callInvitation, call) },
            onNotification = { phoneNumber, recipient, isRecipientFound ->

                val formattedPhoneNumber =
                    phoneNumberGateway.formatForDialing(phoneNumber.ensurePlusPrefix(), null)

                presenter.onInvitationShown(isRecipientFound, callInvitation, call, formattedPhoneNumber, recipient)

                if (recipient is LocalContact) {
                    // Only a LocalContact recipient leads to an insight being queued. Other
                    // recipient types are shown without one.
                    handleLocalContactInsight(call, recipient)
                }
            },
        )
    }

    override suspend fun silenceRinging() {
        // The vibration always stops before the ringtone.
        audioGateway.stopVibration()
        audioGateway.stopRingtone()
    }

    override suspend fun switchAudioOutput(audioOutput: AudioOutput) {
        // The call fetched here is used only to tag the analytics event. Selecting the output does
        // not depend on it.
        val call = callGateway.getCurrentCall()

        // Tracking runs before the output is applied, so an exception thrown by tracking stops the
        // switch.
        analyticsCallGateway.trackAudioOutput(call, audioOutput)
        audioOutputUseCase.onOutputSelected(audioOutput)
    }

    override suspend fun refresh() {
        holdUseCase.refresh()
    }

    override fun hangUpCall(callInvitation: CallInvitation?): Job = hangUpCallUseCase.hangUpCall(callInvitation)

    override suspend fun redirectCallToAnsweredUI(callInvitation: CallInvitation, call: Call) {
        // The presenter is notified before the user lookup, so this happens even when the method
        // returns early because there is no user.
        presenter.onInvitationDeclined(callInvitation, call)
        val user = userRepository.getCurrentUser() ?: return
        val lineInfo = permissionGateway.getLineInfo()
        // A null destination is sent to the monitor as an empty string through orEmpty below.
        val currentDestination = router.getCurrentDestination()
        val message = "Call accepted via System UI"

        monitorGateway.logDisplayInCallView(
            call = call,
            user = user,
            permissions = lineInfo,
            status = message,
            screen = currentDestination.orEmpty(),
        )
        // The same message text serves as both the monitor status and this verbose log line.
        logger.verbose(message, tags = logTagsOf(telecomLogTag()))
    }

    override suspend fun load() {
        unHoldUseCase.load()
    }
}
