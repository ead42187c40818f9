/*
 * Serves the call detail screen. It resolves the signed-in user, turns the repository's observed
 * call states into screen events, and answers one-off requests to copy a call's uuid, delete a
 * note, update contacts and record analytics. Several operations fetch the call once from the call
 * repository and branch on ApiResult success or failure, returning null instead of throwing when
 * data is missing. Both getCallInfo and updateCallContactsInfoByCallId build CallInfo through
 * computeMessagingCapabilities, so messaging capability is worked out the same way on both paths.
 */
package com.garrotia.calldetail

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.CallShareActions.ShareAction.ShareActionLocation
import com.garrotia.entity.analytics.CallShareActions.ShareAction.ShareActionType
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import java.util.Locale

import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.AvailabilityRepository2
import unnamed.AvailabilityTimer
import unnamed.BackComponent
import unnamed.BackEvent2
import unnamed.CallDetailEvent
import unnamed.CallDetailUseCase
import unnamed.CallInfo
import unnamed.CallItemActions as CallItemActionRepository2
import unnamed.CallRepository5
import unnamed.CallTextAnalyticsTracker
import unnamed.CloseComponent
import unnamed.CloseEvent
import unnamed.ContextProvider2
import unnamed.CopyCallIdUseCase
import unnamed.DeleteNoteUseCase
import unnamed.CallDismissEvent as DismissEvent
import unnamed.EventTracker2
import unnamed.Logger2
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.RefreshCallContactsDelegateUseCase
import unnamed.Refreshable5
import unnamed.ApiResult
import unnamed.RetryComponent
import unnamed.RetryEvent
import unnamed.TrackCallInitializedWithCallId
import unnamed.TrackExternalLinkOpenedUseCase2
import unnamed.TrackedCall
import unnamed.UpdateCallContactsUseCase
import unnamed.UserRepository
import unnamed.Call3
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * Besides its own overrides, the class forwards every AvailabilityTimer, AvailabilityRepository2
 * and LineMessagingCapabilitiesDelegateUseCase member to the injected instances through Kotlin
 * delegation. The messaging delegate is also called directly by computeMessagingCapabilities.
 */
class CallDetailInteractor(
    private val callRepository: CallRepository5,
    private val callItemActionRepository: CallItemActionRepository2,
    private val userRepository: UserRepository,
    private val analyticsCallQualificationGateway: CallTextAnalyticsTracker,
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsPeopleGateway: EventTracker2,
    private val userAvailabilityEventDelegateUseCase: AvailabilityTimer,
    private val userAvailabilityDelegateUseCase: AvailabilityRepository2,
    private val refreshCallContactsDelegateUseCase: RefreshCallContactsDelegateUseCase,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    private val logger: Logger2
) : CallDetailUseCase,
    UpdateCallContactsUseCase,
    DeleteNoteUseCase,
    Refreshable5,
    TrackCallInitializedWithCallId,
    TrackExternalLinkOpenedUseCase2,
    CopyCallIdUseCase,
    AvailabilityTimer by userAvailabilityEventDelegateUseCase,
    AvailabilityRepository2 by userAvailabilityDelegateUseCase,
    LineMessagingCapabilitiesDelegateUseCase by lineMessagingCapabilitiesDelegateUseCase {

    /**
     * This is a cold flow, so nothing runs until it is collected, and each collector reads the
     * user and starts its own observation of the call. Without a current user it emits a single
     * CloseEvent and completes without ever subscribing to the call.
     */
    override fun getCallInfo(callId: Long, fromScreen: String): Flow<CallDetailEvent> = flow {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            emit(CloseEvent)
            return@flow
        }

        // Maps every state of the observed call to an event for the screen
        callRepository.observeCall(callId).collect { componentState ->
            when (componentState) {
                is ContextProvider2 -> {
                    val callInfo = componentState.toCallInfo(user.userId)
                    emit(callInfo)
                    // The opened event is tracked after every ContextProvider2 state is emitted,
                    // so each later state of the same call records another opened event, not only
                    // the first one.
                    analyticsCallQualificationGateway.trackCallDetailOpened(
                        callInfo.callItem,
                        fromScreen)
                }
                // CloseComponent is matched as an object and the others by type. Each maps to one
                // navigation event that carries no payload.
                CloseComponent -> emit(DismissEvent)
                is BackComponent -> emit(BackEvent2)
                is RetryComponent -> emit(RetryEvent)
            }
        }
    }

    /**
     * Returns the call's uuid on success and null on any failure. The share action is tracked only
     * when the call loaded, before the uuid is read from it.
     */
    override suspend fun copyCallId(callId: Long): String? {
        return when (val response = callRepository.getCall(callId)) {
            is ApiResult.Failure -> null
            is ApiResult.Success -> response.value.also {
                analyticsMiscGateway.trackShareAction(
                    objectType = ShareActionType.CALL_UUID,
                    location = ShareActionLocation.ACTIVITY_DETAIL_VIEW
                )
            }.uuid
        }
    }

    /**
     * Records a dial started from the call detail screen. The earlier call is used only to pick a
     * category and to link its uuid, and a null phoneNumber is reported as an empty number.
     */
    override suspend fun trackCallInitializedWithCallId(
        callId: Long,
        phoneNumber: String?,
        fromSearch: Boolean
    ) {
        // A failed lookup is treated like a missing call, which falls to the REGULAR category and
        // a null previous uuid.
        val previousCall = callRepository.getCall(callId).getOrNull()
        val category =
            when {
                previousCall == null -> CallCategory.REGULAR
                previousCall.type == CallType.MISSED -> CallCategory.MISSED_CALL
                previousCall.type == CallType.VOICEMAIL -> CallCategory.VOICEMAIL
                previousCall.queueCallback -> CallCategory.CALLBACK_REQUEST
                previousCall.contact != null -> CallCategory.ASSIGNED
                else -> CallCategory.REGULAR
            }
        // Calling back from the call detail is always tracked as an outbound call to an external number
        val trackedCall = TrackedCall(
            null,
            "OUTBOUND",
            "EXTERNAL",
            false,
            toNumber = phoneNumber.orEmpty(),
            callCategory = category,
            callLocation = CallLocation.CALL_DETAIL,
            previousCallUUid = previousCall?.uuid,
        )

        analyticsCallGateway.trackCallInitialized(
            fromSearch = fromSearch,
            call = trackedCall,
            dialingMode = DialingMode.PAST_CALL,
            contactCategory = null
        )
    }

    /**
     * On failure the error is logged and null is returned. On success the deletion is tracked and
     * the call from the response is handed back.
     */
    override suspend fun deleteNoteOnCall(callId: Long, noteId: String): Call3? {
        return when (val response = callItemActionRepository.deleteCallNote(callId, noteId)) {
            is ApiResult.Failure -> {
                logger.logThrowable(response.toFailureException())
                null
            }

            is ApiResult.Success -> {
                analyticsCallQualificationGateway.trackNoteDeleted(
                    call = response.value,
                    location = Location.CALL_DETAIL
                )
                response.value
            }
        }
    }

    /**
     * No data is reloaded here. It only records a single-contact CRUD event for the activity
     * detail view.
     */
    override fun refresh() {
        analyticsPeopleGateway.trackObjectCrud(
            objectType = CrudObjectType.CONTACT,
            location = CrudLocation.ACTIVITY_DETAIL_VIEW,
            actionMode = CrudActionMode.SINGLE
        )
    }

    /**
     * Returns null when there is no current user or the call cannot be loaded. Otherwise the
     * delegate applies the added, updated and deleted contact ids to the loaded call, and the
     * result is wrapped with a freshly computed messaging capability.
     */
    override suspend fun updateCallContactsInfoByCallId(
        callId: Long,
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ): CallInfo? {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            return null
        }
        val callResult = callRepository.getCall(callId)
        // Checking for !is Success smart-casts callResult, so callResult.value can be read below.
        if (callResult !is ApiResult.Success) {
            return null
        }

        val updatedCall = refreshCallContactsDelegateUseCase.updateCallContactsInfo(
            addedOrUpdatedContactIds,
            deletedContactIds,
            callResult.value
        )
        return CallInfo(
            callItem = updatedCall,
            currentUserId = user.userId,
            isMessagingCapable = computeMessagingCapabilities(updatedCall)
        )
    }

    override suspend fun trackExternalLinkOpenedWithCallId(
        callId: Long,
        integrationType: IntegrationType,
        integrationName: String,
        location: String
    ) {
        // The link is tracked even when the call lookup fails, in which case the call item is
        // null.
        val call = callRepository.getCall(callId).getOrNull()
        // Local contacts always report the fixed destination local_contact. Other integrations
        // report their name lowercased with Locale.ROOT, so "MyCrm" becomes "mycrm" whatever the
        // device locale.
        analyticsMiscGateway.trackExternalLinkOpened(
            destination = if (integrationType == IntegrationType.LOCAL_CONTACT) {
                "local_contact"
            } else integrationName.lowercase(Locale.ROOT),
            location = location,
            callItem = call
        )
    }

    /**
     * Pairs the state's scope call with the viewer's id and the messaging check, so the screen
     * receives all three in one event.
     */
    private suspend fun ContextProvider2.toCallInfo(userId: Int): CallInfo {
        return CallInfo(
            callItem = scope,
            currentUserId = userId,
            isMessagingCapable = computeMessagingCapabilities(scope)
        )
    }

    // Messaging is checked against the remote party's number on the call's line
    private suspend fun computeMessagingCapabilities(callItem: Call3): Boolean? {
        // Null means "not determined", not "not capable". It is returned for calls without a line
        // or without the remote party's number.
        // Every direction other than OUTBOUND uses the caller's number.
        val phoneNumber = (if (callItem.direction == CallDirection.OUTBOUND) callItem.callee.phoneNumber
        else callItem.caller.phoneNumber) ?: return null
        // The call's line is passed unchanged, and the delegate alone decides the capability for
        // that line and number.
        val line = callItem.line
        return lineMessagingCapabilitiesDelegateUseCase.isMessagingAllowedFromLine(line, phoneNumber)
    }
}
