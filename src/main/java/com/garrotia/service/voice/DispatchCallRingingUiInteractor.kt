/*
 * Decides how an incoming call rings: it either opens the in-call view through a callback or posts
 * a ringing notification with a cleaned caller number and, when one is found, contact details.
 * dispatchCallRingingUi reads app, screen, feature-flag and recording state, logs it, and picks
 * the route. The notification path resolves a number and a teammate id, then runs either the
 * teammate lookup or the phone-number search. Both lookups still post the notification, without
 * contact details, when they fail. No state is kept between calls.
 */
package com.garrotia.service.voice

import com.garrotia.navigation.IRouter
import unnamed.ApiResult
import unnamed.AppState
import unnamed.Call2
import unnamed.CallInvitation
import unnamed.CallLogger
import unnamed.CallRingingUiUseCase
import unnamed.ContactInfo
import unnamed.ContactRepository
import unnamed.CurrentUser
import com.garrotia.entity.FirebaseFeatureFlagKey
import unnamed.FeatureFlagRepository
import unnamed.Logger2
import unnamed.PeopleSearchRepository
import unnamed.PermissionGateway
import unnamed.PhoneNumberValidator
import unnamed.Provider3
import unnamed.RecordingController
import unnamed.StatusFlags
import unnamed.findTransferTarget
import unnamed.LogTags
import unnamed.onError
import unnamed.onSuccess
import unnamed.toFailureException

internal class DispatchCallRingingUiInteractor(
    private val appStateGateway: Provider3<AppState>,
    private val phoneNumberGateway: PhoneNumberValidator,
    private val peopleDataSource: PeopleSearchRepository,
    private val contactRepository: ContactRepository,
    private val screenGateway: StatusFlags,
    private val monitorGateway: CallLogger,
    private val permissionGateway: PermissionGateway,
    private val featureFlagRepository: FeatureFlagRepository,
    private val router: IRouter,
    private val logger: Logger2,
    private val voiceRecordingStateRepository: RecordingController,
) : CallRingingUiUseCase {
    /**
     * onView opens the in-call view. onNotification receives the cleaned number, the contact or
     * null, and the persistence flag.
     */
    override suspend fun dispatchCallRingingUi(
        user: CurrentUser,
        callInvitation: CallInvitation,
        call: Call2,
        onView: suspend () -> Unit,
        onNotification: suspend (String, ContactInfo?, Boolean) -> Unit,
    ) {
        val appState = appStateGateway.get()
        val isForeground = appState.isActive
        val isLocked = screenGateway.isActive()
        // A screen that is not ready is treated as off.
        val isScreenOff = screenGateway.isReady().not()
        val lineNumbers = permissionGateway.getLineInfo()
        val destination = router.getCurrentDestination()
        val isUsingTelecomStack = featureFlagRepository.isFeatureEnabled(FirebaseFeatureFlagKey.TELECOM_STACK_CONFIG)

        // This text only feeds the log entry below and does not affect routing.
        val message = "IsUsingTelecomStack=$isUsingTelecomStack isLocked=$isLocked isScreenOff=$isScreenOff"

        monitorGateway.logDisplayInCallView(
            call = call,
            user = user,
            permissions = lineNumbers,
            isForeground = isForeground,
            isScreenLocked = isLocked,
            status = message,
            screen = destination.orEmpty(),
        )

        // With the flag on, any one of locked, foreground or screen off is enough. For example,
        // locked and in the background gives true. With the flag off, only foreground counts, so
        // the same state falls through to the notification.
        val shouldRedirectWithTelecomStack = (isLocked || isForeground || isScreenOff) && isUsingTelecomStack
        val shouldRedirectWithoutTelecomStack = isForeground && !isUsingTelecomStack

        val isRecording = voiceRecordingStateRepository.isRecording()
        // While recording, the Telecom Stack redirect is replaced by the notification.
        val shouldRedirect = (isRecording.not() && shouldRedirectWithTelecomStack) || shouldRedirectWithoutTelecomStack

        // Recording only suppresses the flag-on route, so a foreground app with the flag off still
        // redirects while recording.
        if (shouldRedirect) {
            onView.invoke()
            logger.verbose(
                msg = "Redirect to incall using Telecom Stack=$isUsingTelecomStack",
                tags = setOf(LogTags.callData()),
            )
        } else {
            // Notifications from the dispatch path are always persistent.
            handleNotification(
                user = user,
                callInvitation = callInvitation,
                call = call,
                isPersistent = true,
                onNotification = onNotification,
            )
        }
    }

    /**
     * Looks up the contact for [phoneNumber] and shows the ringing notification for [cleanPhoneNumber], without
     * contact details when the lookup fails.
     */
    suspend fun fetchContact(
        onNotification: suspend (String, ContactInfo?, Boolean) -> Unit,
        isPersistent: Boolean,
        phoneNumber: String,
        cleanPhoneNumber: String,
    ) {
        // The search receives the raw number, while the notification shows the cleaned one.
        when (val result = peopleDataSource.searchByPhoneNumber(phoneNumber)) {
            is ApiResult.ApiSuccess -> onNotification(cleanPhoneNumber, result.value, isPersistent)
            is ApiResult.ApiError -> {
                onNotification(cleanPhoneNumber, null, isPersistent)
            }
        }
    }

    /**
     * Posts the notification with the teammate's contact on success, or without contact details on
     * error.
     */
    suspend fun fetchTeammate(
        onNotification: suspend (String, ContactInfo?, Boolean) -> Unit,
        isPersistent: Boolean,
        teammateId: String,
        cleanPhoneNumber: String,
    ) {
        val result = contactRepository.getTeammateByTeammateId(teammateId)

        result.onSuccess {
                onNotification(cleanPhoneNumber, it, isPersistent)
            }.onError { apiError ->
                onNotification(cleanPhoneNumber, null, isPersistent)
                // The error is logged only after the notification has already been posted.
                logger.logThrowable(apiError.toFailureException())
            }
    }

    @Suppress("detekt.LongParameterList")
    private suspend fun handleNotification(
        user: CurrentUser,
        callInvitation: CallInvitation,
        call: Call2,
        isPersistent: Boolean,
        onNotification: suspend (String, ContactInfo?, Boolean) -> Unit,
    ) {
        val designatedCallUserId = user.userId

        // The result may be null, and then only the call's and the invitation's fields are used
        // below.
        val designatedCall = call.findTransferTarget(designatedCallUserId)

        // Prefer the transfer target's number, then the call's, then the invitation's.
        val number = designatedCall?.from?.ifEmpty { null }
            ?: call.from?.ifEmpty { null }
            ?: callInvitation.from

        // The cleaned number is what the notification displays, whichever lookup runs.
        val mappedNumber = phoneNumberGateway.cleanPhoneNumber(number)

        // The transfer target's userId takes priority. Otherwise a non-empty invitation teammateId
        // is parsed. For example, with no target and teammateId "42", the teammate lookup gets
        // "42". An empty teammateId gives null and falls through to the contact search.
        val teammate = designatedCall?.userId
            ?: callInvitation.teammateId.takeIf { teammateId -> teammateId.isNotEmpty() }?.toInt()

        if (teammate != null) {
            fetchTeammate(
                onNotification = onNotification,
                isPersistent = isPersistent,
                teammateId = teammate.toString(),
                cleanPhoneNumber = mappedNumber,
            )
            // Returning here ensures that only one lookup, and so one notification, happens per
            // call.
            return
        }

        // The unclean number is searched, since no teammate id was available.
        fetchContact(
            onNotification = onNotification,
            isPersistent = isPersistent,
            phoneNumber = number,
            cleanPhoneNumber = mappedNumber,
        )
    }
}
