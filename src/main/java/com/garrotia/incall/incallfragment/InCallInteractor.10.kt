package com.garrotia.incall.incallfragment

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import java.util.concurrent.CancellationException
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.AudioGateway
import unnamed.AudioOutputSelector
import unnamed.AudioRouter
import unnamed.CallAnswerHandler
import unnamed.CallCreationActor
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallInvitationHandler
import unnamed.CallLaunchHandler
import unnamed.CallLifecycleListener
import unnamed.CallNotificationActions
import unnamed.CallReadyPublisher
import unnamed.CallRepository3
import unnamed.CallStateProvider
import unnamed.CallTimelineSource
import unnamed.ColorSchemeProvider
import unnamed.Contact
import unnamed.ContactRepository3
import unnamed.DataCleaner
import unnamed.DeviceFeatureState
import unnamed.DeviceFeatureToggleListener
import unnamed.ExistingCallMonitor
import unnamed.GroupCallController
import unnamed.GsmSetupListener
import unnamed.HoldController
import unnamed.InboundRecordingPolicy
import unnamed.IncomingCallController
import unnamed.LocalContact
import unnamed.Logger
import unnamed.NotificationGateway
import unnamed.OutboundCallService
import unnamed.PeopleSearchRepository
import unnamed.PermissionEvaluator
import unnamed.PhoneNumberValidator
import unnamed.RecordingStateObserver
import unnamed.Releasable
import unnamed.SessionLifecycleListener
import unnamed.TeammateCallStarter
import unnamed.TelecomCallExecutor
import unnamed.TelecomCallHandler
import unnamed.UiCallbackHolder
import unnamed.UserRepository2
import unnamed.VoicemailAcknowledgeController
import unnamed.VoicemailListController
import unnamed.VoicemailPlaybackController

class InCallInteractor(
    private val callRepository: CallRepository3,
    private val contactRepository: ContactRepository3,
    private val lineRepository: UserRepository2,
    private val holdController: HoldController,
    private val sessionLifecycleListener: SessionLifecycleListener,
    private val audioGateway: AudioGateway,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val notificationGateway: NotificationGateway,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsTracker: AnalyticsTracker3,
    private val peopleSearchRepository: PeopleSearchRepository,
    private val audioRouter: AudioRouter,
    private val telecomCallHandler: TelecomCallHandler,
    private val colorSchemeProvider: ColorSchemeProvider,
    private val logger: Logger,
    private val callTimelineSource: CallTimelineSource,
    private val callbackHolder: UiCallbackHolder,
    private val callIds: MutableSet<String>,
) : OutboundCallService,
	IncomingCallController,
	ExistingCallMonitor,
	CallReadyPublisher,
	DeviceFeatureState,
	DeviceFeatureToggleListener,
	RecordingStateObserver,
	CallCreationActor,
	CallLifecycleListener,
	ToggleRecordingStatusUseCase,
	PermissionEvaluator,
	TelecomCallExecutor,
	GroupCallController,
	VoicemailAcknowledgeController,
	InCallPermissionUseCase,
	VoicemailListController,
	VoicemailPlaybackController,
	Releasable,
	CallLaunchHandler,
	CallHangUpHandler,
	CallInvitationHandler,
	CallNotificationActions,
	GsmSetupListener,
	DataCleaner,
	TeammateCallStarter,
	CallAnswerHandler,
	AudioOutputSelector,
	CallStateProvider {

	private suspend fun fetchContact(phoneNumber: String, callInvitation: CallInvitation) {
		try {
			val currentCall = callRepository.getCurrentCall()
			val isMuted = currentCall?.isMuted ?: false
			val audioOutput = audioGateway.audioOutput
			// Numbers for which isShortNumber returns false skip the user lookup, formatting and
			// contact search, and are passed on exactly as received.
			if (!phoneNumberValidator.isShortNumber(phoneNumber)) {
				logger.warning("The phone number $phoneNumber is not valid")
				handleFormattedNumber(phoneNumber, isMuted, audioOutput, callInvitation)
				return
			}
			// Without a current user, nothing is displayed or dispatched for this number.
			val currentUser = lineRepository.fetchUser() ?: return
			// A leading plus is ensured before E.164 formatting; a user without a default country
			// gets "" as the region.
			val formattedPhoneNumber =
				phoneNumber.ensurePlusPrefix()
					.let {
						phoneNumberValidator.formatE164(
							it,
							currentUser.defaultCountryIso ?: "",
						)
					}

			// The search uses the raw number, not formattedPhoneNumber, while everything after it
			// uses the formatted one.
			val searchResult =
				when (val result = peopleSearchRepository.searchByPhoneNumber(phoneNumber)) {
					is ApiResult.Success -> result

					is ApiResult.Error -> {
						logger.verbose("No contact found with phone number $phoneNumber")
						// A failed search still completes the call flow, just without a contact.
						handleFormattedNumber(formattedPhoneNumber, isMuted, audioOutput, callInvitation)
						return
					}
				}

			// Re-read after the suspending lookups rather than reusing currentCall from the start.
			val call = callRepository.getCurrentCall()
			when {
				searchResult.value is Contact -> {
					displayContact(call, formattedPhoneNumber, searchResult.value)
					// A contact is recorded only the first time its number comes up
					if (phoneNumber !in callIds) {
						// callIds is shared with the caller, so this de-duplication lasts as long
						// as that set does.
						callIds.add(phoneNumber)
						contactRepository.addRecentContact(searchResult.value as Contact)
						holdController.onContactFound(searchResult.value as Contact)
					}
				}

				// Local contacts are shown but never added to recents or passed to onContactFound.
				searchResult.value is LocalContact -> {
					displayContact(call, formattedPhoneNumber, searchResult.value)
				}
			}
			when {
				// Eligible calls go to the hold controller; every other call goes through
				// invitation dispatch.
				call.isEligibleCall() -> {
					holdController.handleEligibleCall(call, formattedPhoneNumber, searchResult.value, isMuted, audioOutput)
				}

				else -> {
					dispatchCallInvitation(formattedPhoneNumber, searchResult.value, callInvitation, call)
				}
			}
		} catch (expected: CancellationException) {
			holdController.clear()
		}
	}

	override suspend fun onCallEnded() {
		callbackHolder.executeAction { it.onCallEnded() }
		audioRouter.syncAudioState()
	}

	companion object {
		/**
		 * A getter, so getDefaultState() runs on every access instead of being stored.
		 */
		val instance: InboundRecordingPolicy
			get() = getDefaultState()
	}
}
