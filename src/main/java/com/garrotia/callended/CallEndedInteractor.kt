/*
 * Drives the screen shown after a call ends. It finds the ended call in the call history (cache
 * first, then a fresh fetch), enriches it and pushes rating, tagging, contact, transfer and
 * warning state to the presenter. It also handles rating submission, note deletion, closing the
 * call and messaging-capability checks; the capability checks are forwarded to a delegate. fetch
 * stores the found call in currentCallItem, and refresh, isMandatoryTagging and getCurrentCallLine
 * read it later, so they do nothing useful until fetch has succeeded. One mandatoryTaggingJob is
 * shared: refresh replaces it, close cancels it, and updateMandatoryTags writes tags only while it
 * is active.
 */
package com.garrotia.callended

import com.garrotia.core.extensions.sortByName
import com.garrotia.entity.BadReasonType
import com.garrotia.entity.FailureReason
import com.garrotia.entity.IntegrationType
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.ObjectCrudEventKey
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.TransferType
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AnalyticsCallGateway
import com.garrotia.repository.AnalyticsCallQualificationGateway
import unnamed.AnalyticsGateway
import com.garrotia.repository.AnalyticsPeopleGateway
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.Call
import unnamed.CallCloser
import unnamed.ApiResult
import unnamed.CallEndedDetailsFetcher
import unnamed.CallEndedLifecycle
import unnamed.TrackBadRatingNoReasonUseCase
import unnamed.Call3 as CallItem
import com.garrotia.repository.CallItemActionRepository
import com.garrotia.repository.CallItemDecorator as CallMapperDecorator
import unnamed.CallTransfer
import unnamed.CallRatingService
import unnamed.CallRepository5 as CallRepository
import unnamed.CallTerminator2
import unnamed.CallTransferActions
import unnamed.ContactInfo
import unnamed.ContactRepository
import com.garrotia.repository.workspace.ConversationActionRepository
import unnamed.DeleteNoteUseCase
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.FlagFetcher
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.Logger
import unnamed.IsMandatoryTaggingUseCase
import unnamed.WarningsRepository as QualityWarningsGateway
import unnamed.PublishCommunicationRatingUseCase
import unnamed.RefreshCallContactUseCase
import unnamed.RefreshCallContactsDelegateUseCase
import unnamed.ScheduleExtendMandatoryTaggingUseCase
import unnamed.Result
import unnamed.SessionRepository
import unnamed.Tag
import unnamed.Transfer
import unnamed.CallTagRepository
import unnamed.UserRepository
import unnamed.ViaLine
import unnamed.failure
import unnamed.getRemoteParty
import unnamed.isVoicemailDrop
import unnamed.success
import unnamed.toFailureException

/**
 * Implements many use-case interfaces on one object. The messaging-capability interface is
 * delegated to the injected delegate with `by`, and its methods are also overridden below with the
 * same plain forwarding.
 */
internal class CallEndedInteractor(
    private val userRepository: UserRepository,
    private val presenter: CallEndedPresenter,
    private val callRepository: CallRepository,
    private val callItemActionRepository: CallItemActionRepository,
    private val callItemDecorator: CallMapperDecorator,
    private val contactRepository: ContactRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val refreshCallContactsDelegateUseCase: RefreshCallContactsDelegateUseCase,
    private val analyticsGateway: AnalyticsGateway,
    private val analyticsPeopleGateway: AnalyticsPeopleGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val analyticsCallQualificationGateway: AnalyticsCallQualificationGateway,
    private val qualityWarningsGateway: QualityWarningsGateway,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    private val conversationActionRepository: ConversationActionRepository,
    private val tagRepository: CallTagRepository,
    private val sessionRepository: SessionRepository,
    private val appScope: AppScope,
    private val dispatchers: AppDispatchers,
    private val logger: Logger
) : CallEndedDetailsFetcher,
    PublishCommunicationRatingUseCase,
    RefreshCallContactUseCase,
    CallRatingService,
    ScheduleExtendMandatoryTaggingUseCase,
    CallTransferActions,
    CallTerminator2,
    DeleteNoteUseCase,
    IsMandatoryTaggingUseCase,
    LineMessagingCapabilitiesDelegateUseCase by lineMessagingCapabilitiesDelegateUseCase,
    CallCloser,
    CallEndedLifecycle,
    FlagFetcher,
    TrackBadRatingNoReasonUseCase {

    // Set only by fetch and null until a fetch succeeds; refresh, isMandatoryTagging and
    // getCurrentCallLine read it.
    var currentCallItem: CallItem? = null
        private set
    // The polling coroutine started by refresh; it is null before the first refresh and after
    // close.
    private var mandatoryTaggingJob: Job? = null

    // Returns without any presenter call or token clearing when there is no current user; once a
    // user is found, tokens are cleared on both the failure exit and the normal end.
    override suspend fun fetch(call: Call) {
        val user = userRepository.getCurrentUser() ?: return

        // The lookup key falls back from the call UUID to the remote party and finally to an empty
        // string.
        val uuid = call.callUuid ?: getRemoteParty(call) ?: ""
        val callHistoryResult = getCallFromHistory(uuid)

        // A history failure hides the screen, logs the error and clears tokens, so none of the
        // steps below run.
        if (callHistoryResult is ApiResult.Failure) {
            presenter.hideCallEnded()
            logger.logThrowable(callHistoryResult.toFailureException())
            sessionRepository.clearTokens()
            return
        }

        // Any result that is not a Failure is treated as Success. The live call's transfer data
        // replaces the history item's transfer, so a null call.transfer leaves the copy with a
        // null transfer.
        val callItem = (callHistoryResult as ApiResult.Success)
            .value
            .copy(transfer = call.transfer?.let {
                CallTransfer(
                    teammateId = call.contactTransferred?.teammateId,
                    phoneNumber = call.externalNumberTransferred,
                    transferType = when {
                        // Internal takes priority: when both a transferred contact and an external
                        // number are set, the type is INTERNAL, and it is UNKNOWN when neither is
                        // set.
                        call.contactTransferred != null -> TransferType.INTERNAL
                        call.externalNumberTransferred != null -> TransferType.EXTERNAL
                        else -> TransferType.UNKNOWN
                    }
                )
            })

        // Stored before the tagging branch because the coroutine started by refresh reads
        // currentCallItem.
        currentCallItem = callItem

        presenter.showRatingAllowed(shouldDisplayRating(call))

        // If the decorator resolves no line, the tagging steps are skipped and
        // showMandatoryTagging is not called.
        callItemDecorator.getCallLine(callItem)?.let { line ->
            val isMandatoryTaggingActivated = line.isMandatoryTaggingActivated
            if (isMandatoryTaggingActivated) {
                // Existing tags are re-sent as mandatory tags, but updateMandatoryTags writes them
                // only if a polling job is already active; a call without tags starts polling
                // through refresh instead.
                if (!callItem.tags.isNullOrEmpty()) {
                    updateMandatoryTags(callItem.id.toLong(), callItem.tags.orEmpty())
                } else {
                    refresh()
                }
            }
            presenter.showMandatoryTagging(isMandatoryTaggingActivated)
        }

        val smsCapabilities = computeParticipantSmsCapabilities(callItem)
        presenter.updateCallContacts(callItem, user, smsCapabilities)

        if (call.transfer?.transferrerId == Transfer.NO_TRANSFERRER) {
            presenter.showTransferred()
        }

        // The warning event is tracked and the warnings are shown only when the gateway reports at
        // least one warning.
        if (qualityWarningsGateway.getWarnings().isNotEmpty()) {
            analyticsCallGateway.trackCallQualityWarningDisplayed(callItem)
            presenter.showWarnings()
        }

        sessionRepository.clearTokens()
    }

    // A hit in the cache is returned unchanged. Only an item found after a refetch is enriched
    // with participant extra info, decorated caller and callee, and IVR recording info.
    private suspend fun getCallFromHistory(callUuid: String): ApiResult<CallItem> {
        // Look the call up in the cached history first
        val currentHistory = callRepository.getCachedCalls()

        findCallItemByUuid(callUuid, currentHistory)?.let {
            return success(it)
        }

        // Not found: fetch the call history again
        val fetchResult = callRepository.fetchCalls()
        // A fetch failure is passed through unchanged, so fetch hides the screen.
        if (fetchResult is ApiResult.Failure) return fetchResult

        val refreshedHistory = (fetchResult as ApiResult.Success).value

        // A call that is still missing after the refetch becomes a MISC failure, which fetch
        // handles like a network failure.
        val callItem = findCallItemByUuid(callUuid, refreshedHistory)
            ?: return failure(
                IllegalStateException(),
                "No call has been found with UUID $callUuid in history",
                FailureReason.MISC
            )

        // A null participant list stays null.
        val participants = callItem.participants?.map { contactRepository.getParticipantExtraInfo(it) }
        val fromPerson = callItemDecorator.enrichCallActor(callItem.caller, true)
        val toPerson = callItemDecorator.enrichCallActor(callItem.callee, true)

        val formattedItem = callItem.copy(
            caller = fromPerson,
            callee = toPerson,
            participants = participants,
            recording = callItemDecorator.enrichWithIvrInfo(callItem),
        )

        return success(formattedItem)
    }

    // Returns the first item in list order whose uuid matches, or null.
    private fun findCallItemByUuid(callUuid: String, callHistory: List<CallItem>): CallItem? =
        callHistory.find {
            it.uuid == callUuid
        }

    // LOCAL_CONTACT maps to a fixed id and every other type uses its name. The id is lowercased
    // with the default locale, so a name of "MyCrm" is tracked as "mycrm".
    override suspend fun trackIntegrationClicked(integrationType: IntegrationType, integrationName: String, location: String) {
        val integrationId = if (integrationType == IntegrationType.LOCAL_CONTACT) "local_contact" else integrationName
        analyticsGateway.trackExternalLinkOpened(
            integrationId.lowercase(Locale.getDefault()),
            location,
            null
        )
    }

    override fun onRefresh() {
        analyticsPeopleGateway.trackObjectCrud(
            objectType = ObjectCrudEventKey.CrudObjectType.CONTACT,
            location = ObjectCrudEventKey.CrudLocation.ACTIVITY_DETAIL_VIEW,
            ObjectCrudEventKey.CrudActionMode.SINGLE
        )
    }

    // Nothing happens when the call has no remote party. A successful rating of 3 or less (for
    // example 2) asks for reasons and is tracked later by submitRating with the chosen reason; a
    // rating of 4 or 5 is confirmed and tracked at once with no reason.
    override suspend fun publish(call: Call, value: Int) {
        getRemoteParty(call)?.let { phoneNumber ->
            val result = callItemActionRepository.rateCall(phoneNumber, value)

            if (result is ApiResult.Success) {
                presenter.ratingSubmitted()

                if (value <= 3) {
                    presenter.showRatingReasons(value)
                } else {
                    presenter.showRatingConfirmation()

                    analyticsCallGateway.trackCallRated(call, value, null)
                }
            }

            if (result is ApiResult.Failure) {
                presenter.showRatingError()
            }
        }
    }

    // Records the rating in analytics only, without sending it to the repository or updating the
    // presenter.
    override suspend fun track(call: Call, rating: Int) {
        analyticsCallGateway.trackCallRated(call, rating, null)
    }

    // The bad reason is reported only when both a remote party and a type exist. The confirmation
    // is shown in every case, even when there is no remote party.
    override suspend fun submitRating(call: Call, type: BadReasonType?, rating: Int) {
        getRemoteParty(call)?.let { phoneNumber ->
            type?.let { callItemActionRepository.reportBadReason(phoneNumber, it) }
            analyticsCallGateway.trackCallRated(call, rating, type)
        }
        presenter.showRatingConfirmation()
    }

    override suspend fun isSmsAllowedFromLine(line: Line, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.isSmsAllowedFromLine(line, currentPhoneNumber)

    override suspend fun isMessagingAllowedFromLine(line: Line, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.isMessagingAllowedFromLine(line, currentPhoneNumber)

    override suspend fun isMessagingFeatureEnabled(): Boolean =
        lineMessagingCapabilitiesDelegateUseCase.isMessagingFeatureEnabled()

    override suspend fun hasAnyLineMessagingCapable(currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.hasAnyLineMessagingCapable(currentPhoneNumber)

    override suspend fun isMessagingAllowedFromLine(viaLine: ViaLine, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.isMessagingAllowedFromLine(viaLine, currentPhoneNumber)

    override suspend fun routeToConversation(contact: ContactInfo) =
        lineMessagingCapabilitiesDelegateUseCase.routeToConversation(contact)

    // Ends nothing itself. It tracks a quality-warning click for the call with the current
    // warnings at the call-ended location.
    override suspend fun terminateCall(call: CallItem) {
        qualityWarningsGateway.getWarnings().let {
            analyticsCallGateway.trackCallQualityWarningClicked(
                call,
                Location.Location.CALL_ENDED,
                it
            )
        }
    }

    // && short-circuits, so eligibility is checked only when the feature flag is enabled.
    suspend fun shouldDisplayRating(call: Call): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlag.RATING) && isRatingEligible(call)

    // Rating is only offered for started calls whose start is more than five seconds ago
    fun isRatingEligible(call: Call): Boolean =
        call.connectedStartTime > 0L && getSecondsSinceStart(call) > 5L

    // toSeconds truncates: 5,999 ms elapsed gives 5 s, which is not eligible, while 6,000 ms gives
    // 6 s, which is eligible.
    fun getSecondsSinceStart(call: Call): Long =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - call.connectedStartTime)

    // Does nothing without a current user. Otherwise it recomputes the SMS capabilities for the
    // updated contacts and refreshes the presenter, in the same way fetch does.
    override suspend fun refreshContacts(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        callItem: CallItem
    ) {
        val user = userRepository.getCurrentUser() ?: return

        val updatedCallItem = refreshCallContactsDelegateUseCase.updateCallContactsInfo(
            addedOrUpdatedContactIds = addedOrUpdatedContactIds,
            deletedContactIds = deletedContactIds,
            callItem = callItem
        )

        val smsCapabilities = computeParticipantSmsCapabilities(updatedCallItem)
        presenter.updateCallContacts(updatedCallItem, user, smsCapabilities)
    }

    // For a normal call the list has one entry, based on the callee's number for outbound calls or
    // the caller's number for inbound calls, and it is empty for other directions. For a voicemail
    // drop there is one entry per participant, and each entry is null when the call has no line.
    suspend fun computeParticipantSmsCapabilities(callItem: CallItem): List<Boolean?> {
        return if (!callItem.isVoicemailDrop()) {
            if (callItem.direction == CallDirection.OUTBOUND) {
                val sendPermission = isMessagingAllowedFromLine(
                    callItem.line,
                    // retrieve phone number of participant and assume it is single
                    callItem.callee.phoneNumber.orEmpty()
                )
                listOf(sendPermission)
            } else if (callItem.direction == CallDirection.INBOUND) {
                val receivePermission = isMessagingAllowedFromLine(
                    callItem.line,
                    // retrieve phone number of participant and assume it is single
                    callItem.caller.phoneNumber.orEmpty()
                )
                listOf(receivePermission)
            } else {
                emptyList()
            }
        } else {
            // A voicemail drop with a null participant list yields an empty list.
            val participants = callItem.participants ?: return emptyList()

            val line = callItemDecorator.getCallLine(callItem)
            participants
                .map { participant ->
                    line?.let { isMessagingAllowedFromLine(it, participant.contactNumber) }
                }
        }
    }

    // On success the note is removed from the screen first, then the deletion is tracked, and then
    // the updated call item is passed to the presenter and returned. On failure the error is
    // logged and null is returned.
    override suspend fun deleteNoteOnCall(callId: Long, noteId: String): CallItem? {
        return when (val result = callItemActionRepository.deleteCallNote(callId, noteId)) {
            is ApiResult.Failure -> {
                logger.logThrowable(result.toFailureException())
                presenter.showNoteError()
                null
            }
            is ApiResult.Success -> {
                presenter.removeNote(noteId)
                analyticsCallQualificationGateway.trackNoteDeleted(result.value, Location.Location.CALL_DETAIL)
                presenter.onNoteDeleted(result.value)
                result.value
            }
        }
    }

    // The autoClose flag is passed through to the presenter only when the deletion succeeds.
    override suspend fun closeCall(callId: Long, autoClose: Boolean) {
        val deleteCallResult = conversationActionRepository.deleteCall(callId)
        if (deleteCallResult.isSuccess) {
            presenter.close(autoClose)
        } else {
            presenter.closeFailed()
        }
    }

    // Returns the session's sound setting.
    override suspend fun fetchFlag(): Boolean =
        sessionRepository.isSoundEnabled()

    // Cancelling the previous job first keeps only one poller alive. The new job runs in the app
    // scope on the IO dispatcher, so it keeps running after the caller returns until close or the
    // timeout.
    override suspend fun refresh() {
        mandatoryTaggingJob?.cancel()

        mandatoryTaggingJob = appScope.launch(dispatchers.io) {
            // With no current call the job finishes at once. mandatoryTaggingJob then still points
            // to a finished job, so updateMandatoryTags skips writing.
            val callUuid = currentCallItem?.uuid ?: return@launch
            val callId = currentCallItem?.id?.toLong() ?: return@launch

            // Poll the call's tags until cancelled or the timeout is reached
            withTimeoutOrNull(MANDATORY_TAGGING_ALL_CALLS_TIMEOUT_DELAY_MS) {
                while (isActive) {
                    val callResult = callRepository.getCall(callId)
                    if (callResult is ApiResult.Success) {
                        // Each round, if the server copy of the call has no tags, the tags are
                        // deleted by UUID; a call that has tags is left as it is.
                        if (callResult.value.tags.isNullOrEmpty()) {
                            val tagsResult = tagRepository.deleteCallTags(callUuid)
                            if (tagsResult is ApiResult.Failure) {
                                logger.logThrowable(tagsResult.toFailureException())
                            }
                        }
                    }
                    if (callResult is ApiResult.Failure) {
                        logger.warning(
                            "Call not found in mandatory tagging extension"
                        )
                    }
                    // With a 59,000 ms pause inside an 885,000 ms limit, roughly 15 rounds run (at
                    // about 0, 59, ..., 826 s, plus request time) before the timeout.
                    delay(MANDATORY_TAGGING_EXTENSION_DELAY)
                }
            } ?: run {
                logger.warning(
                    "Mandatory tagging extension reached timeout"
                )
            }
        }
    }

    // Skipped when there is no job or the job has finished or been cancelled. The numeric id is
    // sent as a string.
    suspend fun updateMandatoryTags(id: Long, tags: List<Tag>) {
        if (mandatoryTaggingJob?.isActive == true) {
            tagRepository.addTags(id.toString(), tags, isMandatoryTagging = true)
        }
    }

    // Clearing the reference after cancelling makes updateMandatoryTags skip writing until refresh
    // runs again.
    override fun close() {
        mandatoryTaggingJob?.cancel()
        mandatoryTaggingJob = null
    }

    // Returns false when there is no current call or no line can be resolved for it.
    override suspend fun isMandatoryTagging(): Boolean {
        return currentCallItem?.let { callItemDecorator.getCallLine(it) }?.isMandatoryTaggingActivated == true
    }

    override suspend fun getCurrentCallLine(): Line? = currentCallItem?.let { callItemDecorator.getCallLine(it) }

    companion object {
        /**
         * The timeout is 885,000 ms (14 min 45 s) and the pause between polls is 59,000 ms; both
         * are used only by refresh.
         */
        private const val MANDATORY_TAGGING_ALL_CALLS_TIMEOUT_DELAY_MS = 885_000L
        private const val MANDATORY_TAGGING_EXTENSION_DELAY = 59_000L
    }
}
