package com.garrotia.incall.incallfragment

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.entity.educational.EducationalContent

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AppScope
import unnamed.EducationalContentUseCase
import unnamed.TeammateUseCase
import unnamed.CallRepository3
import unnamed.ApiResult
import unnamed.GsmSetupListener
import unnamed.CallHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallRepository4
import unnamed.Call4
import unnamed.OutboundCallService
import unnamed.ApiCallExecutor
import unnamed.ContactRepository3
import unnamed.ContactIdentifier
import unnamed.IncomingCallUseCase
import unnamed.UserRepository2
import unnamed.Refreshable6
import unnamed.CallHangUpHandler
import unnamed.CallHandler2
import unnamed.PeopleSearchRepository
import unnamed.Logger2
import unnamed.DataCleaner
import unnamed.FeatureFlagChecker
import unnamed.FeatureFlagProvider
import unnamed.TransferCallUseCase
import unnamed.NotificationGateway
import unnamed.WarmTransferUseCase
import unnamed.SessionLifecycleListener
import unnamed.DragListener2
import unnamed.VoicemailRepository
import unnamed.CallEventType
import unnamed.PhoneNumberFormatter
import unnamed.InboundRecordingPolicy
import unnamed.toFailureException
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.CallTimelineSource
import unnamed.TelecomCallHandler
import unnamed.AppSettings
import unnamed.CallServiceController2
import unnamed.CallNotificationActions
import unnamed.HoldStatusToggler
import unnamed.InCallDataSource
import unnamed.CallAcceptanceTimer
import unnamed.findTransferTarget
import unnamed.findHeldParticipant
import unnamed.PhoneNumberInitializer
import unnamed.ParticipantActionsUseCase
import unnamed.CallStatusUseCase
import unnamed.CallNotificationUseCase
import unnamed.LineUseCase
import unnamed.DialerUseCase
import unnamed.InCallUseCase

internal class InCallInteractor(
    private val callRepository: CallRepository3,
    private val contactsHelper: ContactRepository3,
    private val lineRepository: UserRepository2,
    private val notificationGateway: NotificationGateway,
    private val sessionLifecycleListener: SessionLifecycleListener,
    private val inCallDataSource: InCallDataSource,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val callAcceptanceTimer: CallAcceptanceTimer,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val telecomCallHandler: TelecomCallHandler,
    private val peopleSearchRepository: PeopleSearchRepository,
    private val holdStatusToggler: HoldStatusToggler,
    private val callHandler: CallHangUpHandler,
    private val callServiceController: CallServiceController2,
    private val callHelper: CallTimelineSource,
    private val coroutineScope: AppScope,
    private val logger: Logger2,
    private val analyticsTracker: AnalyticsTracker3,
    private val educationalContentHelper: AppSettings,
    private val featureFlagChecker: FeatureFlagChecker,
) : InCallUseCase, OutboundCallService, CallInvitationHandler, CallHangUpHandler,
    IncomingCallUseCase, WarmTransferUseCase, CallRepository4, DataCleaner,
    DragListener2, ToggleRecordingStatusUseCase, TransferCallUseCase,
    PhoneNumberInitializer, CallHandler2, CallHandler,
    InCallPermissionUseCase, ApiCallExecutor,
    FeatureFlagProvider, EducationalContentUseCase,
    ParticipantActionsUseCase, CallStatusUseCase, Refreshable6,
    VoicemailRepository, TeammateUseCase, CallNotificationActions, DialerUseCase,
    CallNotificationUseCase, LineUseCase, GsmSetupListener {

    companion object {
        fun inboundRecordingPolicy(): InboundRecordingPolicy = getDefaultState()
    }

    suspend fun updateOngoingCallNotification(call: Call4?, isMuted: Boolean, audioOutput: AudioOutput) {
        // Both a missing user and a null call end the update silently, without touching the
        // notification.
        val currentUser = lineRepository.getCurrentUser() ?: return
        if (call == null) return
        // With no transfer target for the current user there is nothing to show, so the
        // notification is left untouched.
        val externalParticipant = call.findTransferTarget(currentUser.userId) ?: return
        val phoneNumber = getParticipantPhoneNumber(externalParticipant, call)
        val teammateId = externalParticipant.teammateId
        // Teammates are resolved through their own profile instead of a people search
        if (externalParticipant.isTeammate && teammateId != null) {
            // This returns right after fetchTeammate, so this method skips the people search and
            // does not update the notification itself on this path.
            fetchTeammate(teammateId, null)
            return
        }
        when (val result = peopleSearchRepository.findPeople(phoneNumber)) {
            is ApiResult.Success -> notificationGateway.updateOngoingCall(call, phoneNumber, result.value, isMuted, audioOutput)
            is ApiResult.Failure -> {
                // The notification is still refreshed without a contact, so a failed lookup never
                // leaves it unchanged.
                notificationGateway.updateOngoingCall(call, phoneNumber, null, isMuted, audioOutput)
                logger.logMessage("No contact found with phone number $phoneNumber")
            }
        }
    }

    override suspend fun acceptIncomingCall(callInvitation: CallInvitation?) {
        val activeCall = callRepository.getActiveCall()
        // This only does something while the active call is still ringing and an invitation is
        // given. In every other case it silently does nothing.
        if (activeCall != null && activeCall.callStatus is CallEventType.Ringing && callInvitation != null) {
            // The timer is started before the repository accepts, so it is already running when
            // acceptance is attempted and dispatched.
            callAcceptanceTimer.start(3000)
            callRepository.acceptIncomingCall(callInvitation)
            dispatchCallAccepted(activeCall)
        }
    }

    override suspend fun mergeTransfer() {
        val currentUser = lineRepository.getCurrentUser() ?: return
        val activeCall = callRepository.getActiveCall() ?: return
        val newParticipant = activeCall.findHeldParticipant(ownerId = currentUser.userId) ?: return
        // The owner's leg is the one that gets transferred. When no participant is flagged as
        // owner, the call's communicationId is used instead.
        val transferredCallId = activeCall.participants.find { it.isOwner }?.callId
            ?: activeCall.communicationId
        val result = inCallDataSource.mergeCalls(transferredCallId, newParticipant.callId)
        if (result is ApiResult.Success) {
            // A teammate being merged in is tracked as TEAMMATE. Anyone else is tracked as
            // EXTERNAL.
            analyticsCallGateway.trackCallAction(
                activeCall, CallActionType.WARM_TRANSFER_MERGE,
                if (newParticipant.isTeammate) TransfereeType.TEAMMATE else TransfereeType.EXTERNAL
            )
            callRepository.refreshCalls()
        }

        // Only a failure is logged. Analytics and the refresh run on success alone, so any other
        // result type triggers neither.
        if (result is ApiResult.Failure) {
            logger.logThrowable(result.toFailureException())
        }
    }

    fun updatePeopleEvent(event: ContactIdentifier) {
        val updatedEvent = when (event) {
            // Phone numbers are normalized before being emitted
            is ContactIdentifier.PhoneNumber -> event.copy(value = phoneNumberFormatter.formatInternational(event.value))
            else -> event
        }
        // The emission runs in a launched coroutine, so this method returns before the event is
        // emitted.
        coroutineScope.launch {
            getCallStateFlow().emit(updatedEvent)
        }
    }

    override fun onDragStart() = sessionLifecycleListener.onSessionStart()
    override fun onDragEnd() = sessionLifecycleListener.onSessionEnd()
    override suspend fun initializeWithPhoneNumber(phoneNumber: String) {
        // The plus prefix is ensured first so the E.164 formatter receives an international-style
        // number. The second argument is passed as null.
        val normalizedPhoneNumber = phoneNumberFormatter.formatE164(phoneNumber.ensurePlusPrefix(), null)
        val call = callRepository.getActiveCall()
        displayContact(call, normalizedPhoneNumber, null)
    }

    override fun isEducationalContentEnabled(): Boolean {
        return educationalContentHelper.isContentSeen(EducationalContent.INCALL)
    }

    // This delegates to the injected handler. The returned Job lets callers wait for or cancel the
    // hang-up.
    override fun hangUpCall(callInvitation: CallInvitation?): Job = callHandler.hangUpCall(callInvitation)

}
