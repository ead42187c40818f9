/*
 * Handles incoming-call push events. A call invitation is checked against the signed-in user,
 * phone permission, the system concurrency status and any call already stored. The call record is
 * then either fetched from the server or built locally, registered with the call repository, and
 * handed to the telecom handler, which shows ringing UI through the delegated
 * CallRingingUiUseCase. The repository's current call is state shared by several steps:
 * cancellation acts only on a matching ringing call, and the notification callback shows a call
 * only when the stored call is terminated. Insight items are queued and the ongoing-call display
 * is hidden, with failures logged instead of rethrown.
 */
package com.garrotia.push

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.newCall
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.Call
import unnamed.CallInsightDataSource
import unnamed.CallInvitation
import unnamed.CallInvitationRepository
import unnamed.CallLogger
import unnamed.CallMetadataSink
import unnamed.CallNotifier
import unnamed.CallRepository3
import unnamed.CallRingingUiUseCase
import unnamed.CallEventType
import unnamed.RemoteInCallDataSource
import unnamed.InsightItemMapper
import unnamed.Integration
import unnamed.LocalContact
import unnamed.Logger2
import unnamed.PermissionGateway
import unnamed.PhoneNumberUtils
import unnamed.ApiResult
import unnamed.SessionController2
import unnamed.TelecomCallHandler
import unnamed.SyncStatusSource
import unnamed.User
import unnamed.UserRepository
import unnamed.isTerminatedState
import unnamed.toFailureException

/**
 * Implements CallMetadataSink and forwards every CallRingingUiUseCase member, including
 * dispatchCallRingingUi, to the injected dispatchCallRingingUiUseCase through Kotlin class
 * delegation.
 */
internal class CallEventDelegateInteractor(
    private val presenter: CallNotifier,
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val inCallDataSource: RemoteInCallDataSource,
    private val telecomGateway: TelecomCallHandler,
    private val callInsightRepository: CallInsightDataSource,
    private val integrationMapper: InsightItemMapper,
    private val monitoringGateway: CallLogger,
    dispatchCallRingingUiUseCase: CallRingingUiUseCase,
    private val telecomManagerGateway: SyncStatusSource,
    private val permissionGateway: PermissionGateway,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val logger: Logger2,
    private val callInvitationRepository: CallInvitationRepository,
    private val sessionController: SessionController2,
    private val appScope: AppScope
) : CallMetadataSink, CallRingingUiUseCase by dispatchCallRingingUiUseCase {
    /**
     * Returns the result of getAccessToken(false) unchanged, so the string is whatever that
     * repository call yields.
     */
    override suspend fun getUserId(): ApiResult<String> = userRepository.getAccessToken(false)

    override suspend fun cancelIncomingCall(
        callUuid: String,
        codeError: Int?,
        errorMessage: String?
    ) {
        // Only a stored call in Ringing state can be cancelled. With no stored call or any other
        // state, this method does nothing.
        val currentCallInfo = callGateway.getCurrentCall()
        if (currentCallInfo != null && currentCallInfo.callStatus is CallEventType.Ringing) {
            // The id may match either the user leg id or the twilioSid. If both differ, an error
            // is logged with a fresh IllegalStateException for its stack trace, and the stored
            // call keeps ringing.
            if (currentCallInfo.userLegId != callUuid && currentCallInfo.twilioSid != callUuid) {
                logger.error(
                    """
                            The cancel call invitation has the wrong uuid (cancel call id == $callUuid && store call id == ${currentCallInfo.userLegId})
                        """.trimIndent(),
                    IllegalStateException()
                )
            } else {
                // codeError and errorMessage pass through unchanged and may be null.
                callGateway.cancelIncomingCall(codeError, errorMessage)
            }
        }
    }

    override suspend fun submitCallMetadata(callMetadata: Call) {
        callGateway.updateCall(callMetadata)
    }

    override suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String) {
        callGateway.registerPushToken(callAuthorizationToken, pushToken)
    }

    /**
     * Saves the given [Integration] and hides the ongoing call on the presenter.
     * In case of any error, catch the exception and log it.
     */
    override suspend fun submitIntegration(integration: Integration) {
        // queueInsight must finish before the ongoing call is hidden. A failure in either is
        // logged and not rethrown. Only Exception is caught here, while handleLocalContactInsight
        // catches any Throwable.
        try {
            callInsightRepository.queueInsight(integration)
            presenter.hideOngoingCall()
        } catch (error: Exception) {
            logger.logThrowable(error)
        }
    }

    /**
     * Previous validations to perform before an incoming call is prepared and shown on the system
     * If any of the preconditions are not met, the method will return without showing any call.
     */
    override suspend fun prepareIncomingCall(
        callInvitation: CallInvitation,
        twilioCallInvite: CallInvitation?
    ) {
        // All state is gathered first, so the before-prepare log records it even when the
        // invitation is then dropped.
        val user = userRepository.getCurrentUser()
        val hasRequiredPhonePermissions = permissionGateway.isPhoneGranted()
        // The defaults UNKNOWN and false stay in place without phone permission, because the
        // telecom status is only queried when permission is granted.
        var currentCallState = "UNKNOWN"
        var canStartInboundCallConcurrently = false
        val currentCall = callGateway.getCurrentCall()

        if (hasRequiredPhonePermissions) {
            canStartInboundCallConcurrently = telecomManagerGateway.fetchSyncStatus()
            currentCallState = telecomManagerGateway.getStatusText()
        }
        logBeforePrepareIncomingCall(
            user,
            callInvitation,
            currentCallState,
            hasRequiredPhonePermissions,
            canStartInboundCallConcurrently,
            currentCall
        )
        if (user != null) {
            // The invitation is dropped if permission is missing, if the concurrency status is
            // false, or if a call is already stored. Only the missing-permission case also clears
            // the call notification.
            if (!hasRequiredPhonePermissions || !canStartInboundCallConcurrently || currentCall != null) {
                if (!hasRequiredPhonePermissions) {
                    presenter.clearCallNotification()
                }
                return
            }
            logPrepareIncomingCall(user, callInvitation, twilioCallInvite)
        } else {
            // With no signed-in user, a warning records whether the session still reports being
            // authenticated, and the invitation is dropped.
            monitoringGateway.logTypedEvent(
                user = null,
                type = LogType.WARNING,
                event = "VoIP | INCOMING_CALL_NULL_USER",
                properties = mapOf(
                    "android" to mapOf("is_logged" to sessionController.isAuthenticated())
                )
            )
            return
        }
        // Launched in appScope and not awaited, so the token fetch runs alongside the remaining
        // steps and its result is ignored here.
        appScope.launch {
            userRepository.getAccessToken(false)
        }
        // The call record must come from the server in two cases: there is no Twilio invite, or
        // the invite's callId differs from its twilioSid (for example callId "a" and twilioSid
        // "b").
        if (twilioCallInvite == null || twilioCallInvite.isCallIdDifferentFromTwilioSid()) {
            // On success, the fetched metadata is started with its twilioSid overwritten from
            // callInvitation. On failure, the invitation is logged, the system hangs up the call,
            // and no UI is shown.
            when (val callMetadata = inCallDataSource.getCallMetadata(callInvitation.callId, user.userId)) {
                is ApiResult.Success -> startIncomingCall(
                    callInvitation,
                    callMetadata.value.copy(twilioSid = callInvitation.twilioSid)
                )
                is ApiResult.Failure -> {
                    logger.error(
                        "Error while getting callMetadata",
                        callMetadata.toFailureException()
                    )
                    monitoringGateway.logIncomingCallInvitation(callInvitation, user)
                    callGateway.systemHangUpCall()
                }
            }
            return
        }
        // Otherwise the call is built locally from the Twilio invite as Ringing and inbound. Its
        // source is external when the push carries a non-empty external caller number and internal
        // otherwise. Its userLegId is set to the push callId.
        val call = newCall(
            twilioCallInvite.callId,
            CallEventType.Ringing,
            callDirection = CallDirection.INBOUND,
            callSource = if (callInvitation.externalCallerNumber.isNotEmpty()) Source.EXTERNAL else Source.INTERNAL,
            from = twilioCallInvite.from,
            to = twilioCallInvite.to,
        ).copy(userLegId = callInvitation.callId, twilioSid = twilioCallInvite.twilioSid)
        // The locally built call is shown first and only then refreshed from the server. A failed
        // fetch keeps the local call and is not logged.
        startIncomingCall(callInvitation, call)
        val callMetadata = inCallDataSource.getCallMetadata(callInvitation.callId, user.userId)
        if (callMetadata is ApiResult.Success) {
            callGateway.updateCall(callMetadata.value)
        }
    }

    /**
     * Validates if the callId received through the push notification is different from that of the TwilioSid.
     */
    fun CallInvitation.isCallIdDifferentFromTwilioSid(): Boolean =
        callId != twilioSid

    /**
     * Sends and caches the invitation and registers the call before displaying it.
     */
    private suspend fun startIncomingCall(callInvitation: CallInvitation, call: Call) {
        // Runs in a fixed order: send the invitation, pass it to declineInvitation, register the
        // call as inbound with its communicationId, then display it.
        callInvitationRepository.sendInvitation(callInvitation)
        callGateway.declineInvitation(callInvitation)
        val communicationId = call.communicationId
        callGateway.onCallInbound(call, communicationId)
        displayIncomingCall(callInvitation, call)
    }

    /**
     * Hands the call to [telecomGateway], which dispatches the ringing UI for the current user.
     */
    internal suspend fun displayIncomingCall(
        callInvitation: CallInvitation,
        call: Call
    ) {
        // Returns without showing anything when no user is signed in, because the ringing UI needs
        // a user.
        val user = userRepository.getCurrentUser() ?: return

        // The dispatch runs inside the lambda handed to handleTelecomCall, so whether and when
        // ringing UI appears depends on that handler.
        telecomGateway.handleTelecomCall(callInvitation, call) {
            // onView cancels the presenter's incoming-call display. onNotification shows a
            // notification only while a current call is stored and is in a terminated state.
            dispatchCallRingingUi(
                user = user,
                callInvitation = callInvitation,
                call = call,
                onView = {
                    presenter.cancelIncomingCall(callInvitation = callInvitation, call = call)
                },
                onNotification = { numberOrCode, contactInfo, isBlocked ->
                    val currentCallInfo = callGateway.getCurrentCall()
                    if (currentCallInfo != null && currentCallInfo.isTerminatedState) {
                        // Conference calls skip number formatting and contact handling, and are
                        // shown with only the blocked flag.
                        if (call.isConference) {
                            presenter.showIncomingCall(callInvitation, call, isBlocked)
                        } else {
                            // The number or code gets a plus prefix through ensurePlusPrefix
                            // before dialing format, with null passed as the second argument.
                            val formattedCallerNumber =
                                phoneNumberGateway.formatForDialing(numberOrCode.ensurePlusPrefix(), null)
                            presenter.showIncomingCallWithPeople(
                                callInvitation = callInvitation,
                                call = call,
                                fromPhoneNumber = formattedCallerNumber,
                                people = contactInfo,
                                shouldShowPersistentNotification = isBlocked
                            )
                            // Only a LocalContact produces an insight item. Other contact info is
                            // shown but nothing is queued.
                            if (contactInfo is LocalContact) {
                                handleLocalContactInsight(call, contactInfo)
                            }
                        }
                    }
                }
            )
        }
    }

    private suspend fun handleLocalContactInsight(
        call: Call,
        localContact: LocalContact
    ) {
        // Builds an insight from the call's communicationId and the contact, queues it and hides
        // the ongoing call. Any Throwable is logged and swallowed, so the notification already
        // shown stays in place.
        try {
            val integration =
                integrationMapper.buildCallItem(call.communicationId, localContact)
            callInsightRepository.queueInsight(integration)
            presenter.hideOngoingCall()
        } catch (error: Throwable) {
            logger.logThrowable(error)
        }
    }

    private suspend fun logBeforePrepareIncomingCall(
        user: User?,
        callInvitation: CallInvitation,
        currentCallState: String,
        hasRequiredPhonePermissions: Boolean,
        canStartInboundCallConcurrently: Boolean,
        currentCall: Call?
    ) {
        // Logged for every invitation, including ones later dropped. current_call_uuid is null
        // when no call is stored.
        monitoringGateway.logTypedEvent(user, LogType.INFO, "VoIP | BEFORE_PREPARE_INCOMING_CALL", mapOf(
            "android" to mapOf(
                "call_sid" to callInvitation.callId,
                "current_call_state" to currentCallState,
                "has_required_phone_permissions" to hasRequiredPhonePermissions,
                "can_start_inbound_call_concurrently" to canStartInboundCallConcurrently,
                "current_call_uuid" to currentCall?.callUuid,
                "twilio_sid" to callInvitation.twilioSid
            )
        ))
    }

    private suspend fun logPrepareIncomingCall(
        user: User,
        callInvitation: CallInvitation,
        twilioCallInvite: CallInvitation?
    ) {
        // Logged only after all preconditions pass. has_twilio_invite records whether a Twilio
        // invite came with the push, which decides if a locally built call is possible.
        monitoringGateway.logTypedEvent(user, LogType.INFO, "VoIP | PREPARE_INCOMING_CALL", mapOf(
            "android" to mapOf(
                "call_sid" to callInvitation.callId,
                "has_twilio_invite" to (twilioCallInvite != null)
            )
        ))
    }
}
