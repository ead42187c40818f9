package com.garrotia.incall.incallfragment

import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.entity.CallDirection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsTracker
import unnamed.ApiCallExecutor
import unnamed.ApiResult
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.AudioSessionController
import unnamed.Call
import unnamed.CallActionDispatcher
import unnamed.CallAnalytics
import unnamed.CallControlUpdater
import unnamed.CallEventHandler
import unnamed.CallEventRouter
import unnamed.CallEventType
import unnamed.CallHandler
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallMetadataFetcher
import unnamed.CallNotificationActions
import unnamed.CallPermissionGate
import unnamed.CallRecorderController
import unnamed.CallSettingsReporter
import unnamed.CallStatusObserver
import unnamed.CallTransferHandler
import unnamed.ColorSchemeProvider
import unnamed.ConferenceInfoFetcher
import unnamed.ContactFetcher
import unnamed.ContactIdentifier
import unnamed.ContactInfo
import unnamed.DataCleaner
import unnamed.DragListener
import unnamed.FeatureFlagChecker
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.HoldStatusToggler
import unnamed.InCallInteractorContract
import unnamed.InCallScope
import unnamed.Logger
import unnamed.NotificationGateway
import unnamed.OutboundCallService
import unnamed.OutboundRecordingPolicy
import unnamed.Participant
import unnamed.PeopleSearchRepository
import unnamed.PermissionGateway
import unnamed.PhoneNumberValidator
import unnamed.RecordingPolicyProvider
import unnamed.Refreshable
import unnamed.SessionLifecycleListener
import unnamed.UIController
import unnamed.User
import unnamed.UserRepository
import unnamed.VoiceMessageController
import unnamed.VoicemailRepository
import unnamed.findTransferTarget

class InCallInteractor(
    private val logger: Logger,
    private val userRepository: UserRepository,
    private val analyticTracker: AnalyticsTracker,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val audioManager: AudioGateway,
    private val callActionDispatcher: CallActionDispatcher,
    private val permissionChecker: PermissionGateway,
    private val audioController: SessionLifecycleListener,
    private val notificationController: NotificationGateway,
    private val callEventRouter: CallEventRouter,
    private val phoneNumberFormatter: PhoneNumberValidator,
    private val voicemailRepository: VoicemailRepository,
    private val featureFlagChecker: FeatureFlagChecker,
    private val peopleSearchRepository: PeopleSearchRepository,
    private val holdStatusToggler: HoldStatusToggler,
    private val coroutineScope: AppScope,
    private val dispatchers: ColorSchemeProvider,
    private val callHandler: CallHandler,
    private val updateView: CallControlUpdater,
) : InCallInteractorContract, CallInvitationHandler, CallHangUpHandler, FeatureFlagChecker, DataCleaner, DragListener,
    CallRecorderController, HoldController, CallMetadataFetcher, ToggleRecordingStatusUseCase,
    CallSettingsReporter, CallPermissionGate, ApiCallExecutor, CallAnalytics, InCallPermissionUseCase,
    OutboundCallService, VoiceMessageController, UIController, CallNotificationActions, AudioSessionController,
    CallEventHandler, GsmSetupListener, ContactFetcher, ConferenceInfoFetcher, RecordingPolicyProvider,
    CallStatusObserver, Refreshable, CallTransferHandler {

    companion object {
        /**
         * Held in the companion object, so one InCallScope is shared by every instance of this
         * class.
         */
        val scope: InCallScope = InCallScope()
    }

    private var job: Job? = null

    fun dispatchCallAcceptedToPresenter(call: Call) {
        // Conference calls go to a separate listener callback from one-to-one calls.
        if (call.isConference) {
            updateView.post { listener -> listener.onCallIsAcceptedWithConf(call) }
        } else {
            updateView.post { listener -> listener.onCallIsAccepted(call) }
        }
    }

    override suspend fun fetchConferenceInfo(call: Call, callInvitation: CallInvitation?) {
        // Cancels any lookup started by fetchContact; with none pending, the null job makes this a
        // no-op.
        job?.cancel()

        val participantCount = call.participants.size
        analyticTracker.setParticipantCount(participantCount)

        // Only a ringing inbound call with an invitation is flagged to ignore; other states just
        // update the participant count.
        if (call.status == CallEventType.Ringing && call.direction == CallDirection.INBOUND && callInvitation != null) {
            analyticTracker.updateIncomingCallToIgnore("", null, callInvitation, call, true)
        }
    }

    suspend fun displayContact(call: Call?, defaultPhoneNumber: String, people: ContactInfo) {
        updateView.post { listener ->
            val spanRegex = """<span(.*?)</span>""".toRegex()
            val firstName = people.firstname?.replace(spanRegex, "")
            val lastName = people.lastname?.replace(spanRegex, "")
            listener.displayCallDetails(people.contactId, firstName, lastName, true)
            listener.updateInfoVisibility(true, defaultPhoneNumber)
        }

        analyticTracker.showContact(call, defaultPhoneNumber, people)
    }

    override suspend fun getOutboundRecordingPolicy() {
        val user = userRepository.getCurrentLine()
        // With no current line, both recording flags fall back to false.
        val currentRecordingPolicy = user?.let {
            OutboundRecordingPolicy(
                it.isOutboundRecordingActivated,
                it.shouldAllowOutboundRecordingActions
            )
        } ?: OutboundRecordingPolicy(false, false)
        updateView.post { listener -> listener.onGotOutboundRecordingPolicy(currentRecordingPolicy) }
    }

    fun displayDefaultRecordingPolicy() {
        updateView.post { listener ->
            listener.onGotOutboundRecordingPolicy(
                OutboundRecordingPolicy(
                    false,
                    false
                )
            )
        }
    }

    override fun getActionForRequest(requestCode: Int): InCallPermissionUseCase.Action? {
        return when (requestCode) {
            // Settings are published whether or not the permission is granted; only the returned
            // action depends on it.
            693 -> {
                publishCallSettings()
                if (permissionChecker.isGranted()) {
                    InCallPermissionUseCase.Action.ACCEPTED
                } else {
                    InCallPermissionUseCase.Action.REQUEST_RATIONALE
                }
            }
            9000 -> {
                // Audio is released only when the permission is permanently denied. This code
                // never returns an action.
                if (permissionChecker.isPermanentlyDenied()) {
                    audioManager.release()
                }
                null
            }
            else -> null
        }
    }

    fun fetchCallMetadata() {
        coroutineScope.launch(dispatchers.dark) {
            val currentCall = callRepository.getCurrentCall()
            // Without a call uuid the coroutine ends and no request is made.
            val extraLine = getCallUuid(currentCall) ?: return@launch
            val result = inCallDataSource.getCallById(extraLine)
            // Success and error are handled separately; any other result kind changes nothing.
            when (result) {
                is ApiResult.ApiSuccess -> callRepository.updateCall(result.data)
            }

            when (result) {
                is ApiResult.ApiError -> handleCallFailure(result, extraLine)
            }
        }
    }

    override fun fetchContact(call: Call): Job {

        return coroutineScope.launch(dispatchers.dark) {
            // Stops silently when there is no current user or no transfer target.
            val user: User = userRepository.getCurrentUser() ?: return@launch

            val participant: Participant = call.findTransferTarget(user.userId) ?: return@launch

            analyticTracker.updateHoldStatus(participant.holdStatus)

            val name = formatExternalParticipant(participant, call)

            val teammateId = participant.userId
            // A teammate id takes precedence; otherwise the formatted participant name is passed
            // on as the phone number.
            if (teammateId != null) {
                handleEvent(ContactIdentifier.TeammateId(teammateId))
            } else {
                handleEvent(ContactIdentifier.PhoneNumber(name))
            }

        }.also {
            // Keep this handle so fetchConferenceInfo can cancel a contact lookup that is still
            // running before it records the participant count.
            job = it
        }
    }
}
