package com.garrotia.callended

import com.garrotia.core.extensions.sortByName
import com.garrotia.entity.BadReasonType
import com.garrotia.entity.FailureReason
import com.garrotia.entity.IntegrationType
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.ObjectCrudEventKey
import com.garrotia.entity.history.CallDirection
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsCallQualificationGateway
import unnamed.AnalyticsGateway
import unnamed.AnalyticsPeopleGateway
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.Call
import unnamed.CallCloser
import unnamed.CallDetailsActions
import unnamed.CallEndedActions
import unnamed.CallEndedLifecycle
import unnamed.CallEndedPresenter
import unnamed.CallEndedTracker
import unnamed.CallItem
import unnamed.CallItemActionRepository
import unnamed.CallMapperDecorator
import unnamed.CallRatingService
import unnamed.CallRepository
import unnamed.CallTerminator
import unnamed.CallTransferActions
import unnamed.ContactInfo
import unnamed.ContactRepository
import unnamed.ConversationActionRepository
import unnamed.DeleteNoteUseCase
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.FlagFetcher
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.Logger
import unnamed.MandatoryTaggingActions
import unnamed.QualityWarningsGateway
import unnamed.RatingActions
import unnamed.RefreshCallContactsDelegateUseCase
import unnamed.Refreshable
import unnamed.Result
import unnamed.SessionRepository
import unnamed.Tag
import unnamed.CallTagRepository
import unnamed.UserRepository
import unnamed.ViaLine
import unnamed.failure
import unnamed.getRemoteParty
import unnamed.isVoicemailDrop
import unnamed.logScope
import unnamed.sortByPriority
import unnamed.success
import unnamed.toFailureException
import unnamed.toMetaData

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
) : CallEndedActions,
    RatingActions,
    CallDetailsActions,
    CallRatingService,
    Refreshable,
    CallTransferActions,
    CallTerminator,
    DeleteNoteUseCase,
    MandatoryTaggingActions,
    LineMessagingCapabilitiesDelegateUseCase by lineMessagingCapabilitiesDelegateUseCase,
    CallCloser,
    CallEndedLifecycle,
    FlagFetcher,
    CallEndedTracker {

    var currentCallItem: CallItem? = null
        private set
    private var mandatoryTaggingJob: Job? = null

    override suspend fun fetchCallEndedDetailsUseCase(call: Call) {
        val user = userRepository.currentUser() ?: return

        // When the call has no uuid, the remote party is used as the lookup key instead, and an
        // empty string when both are null.
        val uuid = call.uuid ?: getRemoteParty(call) ?: ""
        val callHistoryResult = getCallFromHistory(uuid)

        // On failure the ended-call screen is hidden and the tokens are still cleared, just as on
        // the success path at the end.
        if (callHistoryResult is Result.Failure) {
            presenter.hideCallEnded()
            logger.logThrowable(callHistoryResult.toFailureException())
            sessionRepository.clearTokens()
            return
        }

        // The transfer value comes from the live call and replaces whatever the history entry
        // holds.
        val callItem = (callHistoryResult as Result.Success)
            .value
            .copy(transfer = call.transfer)

        // This must be set before scheduleExtendMandatoryTagging runs, because the launched job
        // reads currentCallItem for the uuid and id.
        currentCallItem = callItem

        presenter.showRatingAllowed(shouldDisplayRating(call))

        callItem.line?.let { line ->
            val isMandatoryTaggingActivated = line.isMandatoryTaggingActivated
            if (isMandatoryTaggingActivated) {
                if (!callItem.tags.isNullOrEmpty()) {
                    // updateMandatoryTags writes only while a tagging job is active, so this does
                    // nothing unless a job was already started.
                    updateMandatoryTags(callItem.id, callItem.tags.orEmpty())
                } else {
                    scheduleExtendMandatoryTagging()
                }
            }
            presenter.showMandatoryTagging(isMandatoryTaggingActivated)
        }

        val smsCapabilities = computeParticipantSmsCapabilities(callItem)
        presenter.updateCallContacts(callItem, user, smsCapabilities)

        // A transfer duration of -1 is what marks the call as transferred here.
        if (call.transferInfo?.duration == -1) {
            presenter.showTransferred()
        }

        if (qualityWarningsGateway.getWarnings().isNotEmpty()) {
            analyticsCallGateway.trackWarnings(callItem)
            presenter.showWarnings()
        }

        sessionRepository.clearTokens()
    }

    // A cached hit is returned as is. Only an entry found after a fresh fetch gets the contact,
    // line, actor and metadata decoration below.
    private suspend fun getCallFromHistory(callUuid: String): Result<CallItem> {
        // Look the call up in the cached history first
        val currentHistory = callRepository.getCallHistory()

        findCallItemByUuid(callUuid, currentHistory)?.let {
            return success(it)
        }

        // Not found: fetch the call history again
        val fetchResult = callRepository.fetchCallHistory()
        // The fetch failure is passed to the caller unchanged.
        if (fetchResult is Result.Failure) return fetchResult

        val refreshedHistory = (fetchResult as Result.Success).value

        val callItem = findCallItemByUuid(callUuid, refreshedHistory)
            ?: return failure(
                IllegalStateException(),
                "No call has been found with UUID $callUuid in history",
                FailureReason.MISC
            )

        // A null participant list gives an empty people list.
        val people = callItem.participants?.map { contactRepository.resolveParticipant(it) } ?: listOf()
        val participants = callItemDecorator.getCallParticipants(callItem)
        val line = callItemDecorator.getCallLine(callItem)
        val fromPerson = callItemDecorator.fetchActor(callItem.from, true)
        val toPerson = callItemDecorator.fetchActor(callItem.to, true)
        val metadata = callItemDecorator.getCallMetadata(callItem)

        val formattedItem = callItem.copy(
            from = fromPerson,
            people = people.sortByName(),
            to = toPerson,
            participants = participants?.sortByPriority(),
            line = line,
            metadata = metadata
        )

        return success(formattedItem)
    }

    private fun findCallItemByUuid(callUuid: String, callHistory: List<CallItem>): CallItem? =
        callHistory.find {
            it.uuid == callUuid
        }

    override suspend fun trackIntegrationClicked(integrationType: IntegrationType, integrationName: String, location: String) {
        // Local contacts are tracked under one fixed id. Other integrations use their name,
        // lowercased with the default locale.
        val integrationId = if (integrationType == IntegrationType.LOCAL_CONTACT) "local_contact" else integrationName
        analyticsGateway.trackIntegrationClicked(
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

    override suspend fun publishCallRating(call: Call, value: Int) {
        getRemoteParty(call)?.let { phoneNumber ->
            val result = callItemActionRepository.rateCall(phoneNumber, value)

            if (result is Result.Success) {
                presenter.ratingSubmitted()

                // Ratings of 3 or less ask for a reason and are tracked later in
                // sendBadRatingRatingReason together with that reason. Only higher ratings are
                // tracked here.
                if (value <= 3) {
                    presenter.showRatingReasons(value)
                } else {
                    presenter.showRatingConfirmation()

                    analyticsCallGateway.trackCallRating(call, value)
                }
            }

            // A failed submission shows an error. Nothing else is changed.
            if (result is Result.Failure) {
                presenter.showRatingError()
            }
        }
    }

    override suspend fun trackCallRating(call: Call, rating: Int) {
        analyticsCallGateway.trackCallRating(call, rating)
    }

    // Without a remote party nothing is submitted or tracked, but the confirmation is still shown.
    override suspend fun sendBadRatingRatingReason(call: Call, type: BadReasonType, rating: Int) {
        getRemoteParty(call)?.let { phoneNumber ->
            callItemActionRepository.submitBadRating(phoneNumber, type)
            analyticsCallGateway.trackRating(call, rating, type)
        }
        presenter.showRatingConfirmation()
    }

    override suspend fun canSendSmsOnLine(line: Line, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.canSendSmsOnLine(line, currentPhoneNumber)

    override suspend fun canReceiveSmsOnLine(line: Line, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.canReceiveSmsOnLine(line, currentPhoneNumber)

    override suspend fun isMessagingEnabled(): Boolean =
        lineMessagingCapabilitiesDelegateUseCase.isMessagingEnabled()

    override suspend fun isPhoneNumberMessagingCapable(currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.isPhoneNumberMessagingCapable(currentPhoneNumber)

    override suspend fun isSmsSupportedOnVia(viaLine: ViaLine, currentPhoneNumber: String) =
        lineMessagingCapabilitiesDelegateUseCase.isSmsSupportedOnVia(viaLine, currentPhoneNumber)

    override suspend fun findLineAndNumberForContact(contact: ContactInfo) =
        lineMessagingCapabilitiesDelegateUseCase.findLineAndNumberForContact(contact)

    override suspend fun trackCallQualityWarningsClicked(call: CallItem) {
        qualityWarningsGateway.getWarnings().let {
            analyticsCallGateway.trackQualityWarningsClicked(
                call,
                Location.Location.CALL_ENDED,
                it
            )
        }
    }

    suspend fun shouldDisplayRating(call: Call): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlag.RATING) && isRatingEligible(call)

    // Rating is only offered for started calls whose start is more than five seconds ago
    fun isRatingEligible(call: Call): Boolean =
        call.startedAt > 0L && getSecondsSinceStart(call) > 5L

    // toSeconds truncates. A call started 5_999 ms ago gives 5 and is not eligible, while one
    // started 6_000 ms ago gives 6 and is.
    fun getSecondsSinceStart(call: Call): Long =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - call.startedAt)

    override suspend fun updateCallContactsInfo(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        callItem: CallItem
    ) {
        val user = userRepository.currentUser() ?: return

        val updatedCallItem = refreshCallContactsDelegateUseCase.refreshCallContacts(
            addedOrUpdatedContactIds = addedOrUpdatedContactIds,
            deletedContactIds = deletedContactIds,
            callItem = callItem
        )

        val smsCapabilities = computeParticipantSmsCapabilities(updatedCallItem)
        presenter.updateCallContacts(updatedCallItem, user, smsCapabilities)
    }

    // For outbound calls the result holds one entry for the `to` number, and for inbound calls one
    // for the `from` number. Other directions give an empty list. For voicemail drops there is one
    // entry per participant, and each is null when the call has no line.
    suspend fun computeParticipantSmsCapabilities(callItem: CallItem): List<Boolean?> {
        return if (!callItem.isVoicemailDrop) {
            if (callItem.direction == CallDirection.OUTBOUND) {
                val sendPermission = isSmsSupportedOnVia(
                    callItem.via,
                    // retrieve phone number of participant and assume it is single
                    callItem.to.e164digits
                )
                listOf(sendPermission)
            } else if (callItem.direction == CallDirection.INBOUND) {
                val receivePermission = isSmsSupportedOnVia(
                    callItem.via,
                    // retrieve phone number of participant and assume it is single
                    callItem.from.e164digits
                )
                listOf(receivePermission)
            } else {
                emptyList()
            }
        } else {
            // A null participant list gives an empty list, not a list of nulls.
            val participants = callItem.participants ?: return emptyList()

            participants
                .map { participant ->
                    callItem.line?.let { canReceiveSmsOnLine(it, participant.phoneNumber) }
                }
        }
    }

    override suspend fun deleteNoteOnCall(callId: Long, noteId: String): CallItem? {
        return when (val result = callItemActionRepository.deleteNote(callId, noteId)) {
            is Result.Failure -> {
                logger.logThrowable(result.toFailureException())
                presenter.showNoteError()
                null
            }
            is Result.Success -> {
                presenter.removeNote(noteId)
                // Tracking and the deleted-note callback only run once the delete has succeeded.
                analyticsCallQualificationGateway.trackCallChanged(result.value, Location.Location.CALL_DETAIL)
                presenter.onNoteDeleted(result.value)
                result.value
            }
        }
    }

    override suspend fun closeConversation(callId: Long, autoClose: Boolean) {
        val deleteCallResult = conversationActionRepository.deleteCall(callId)
        if (deleteCallResult.isSuccess()) {
            presenter.close(autoClose)
        } else {
            presenter.closeFailed()
        }
    }

    override suspend fun fetchFlag(): Boolean =
        sessionRepository.isSoundEnabled()

    override suspend fun scheduleExtendMandatoryTagging() {
        // Any earlier poller is cancelled first, so at most one tagging job runs at a time.
        mandatoryTaggingJob?.cancel()

        mandatoryTaggingJob = appScope.launch(dispatchers.io) {
            // The call is read when the job starts. If currentCallItem has no uuid or id, the job
            // ends at once.
            val callUuid = currentCallItem?.uuid ?: return@launch
            val callId = currentCallItem?.id ?: return@launch

            // Poll the call's tags until cancelled or the timeout is reached
            withTimeoutOrNull(MANDATORY_TAGGING_ALL_CALLS_TIMEOUT_DELAY_MS) {
                while (isActive) {
                    val callResult = callRepository.getCall(callId)
                    if (callResult is Result.Success) {
                        // Tags are only fetched while the call still has none. A call that already
                        // has tags keeps being polled until the timeout.
                        if (callResult.value.tags.isNullOrEmpty()) {
                            val tagsResult = tagRepository.deleteCallTags(callUuid)
                            if (tagsResult is Result.Failure) {
                                logger.logThrowable(tagsResult.toFailureException())
                            }
                        }
                    }
                    // A missing call is only logged, and polling continues.
                    if (callResult is Result.Failure) {
                        logger.warning(
                            "Call not found in mandatory tagging extension",
                            metaData = logScope().toMetaData()
                        )
                    }
                    delay(MANDATORY_TAGGING_EXTENSION_DELAY)
                }
            } ?: run {
                logger.warning(
                    "Mandatory tagging extension reached timeout",
                    metaData = logScope().toMetaData()
                )
            }
        }
    }

    suspend fun updateMandatoryTags(id: Long, tags: List<Tag>) {
        // This holds only between scheduleExtendMandatoryTagging and a timeout, close or
        // cancellation. Outside that window the tags are not sent.
        if (mandatoryTaggingJob?.isActive == true) {
            tagRepository.addTags(id.toString(), tags, isMandatoryTagging = true)
        }
    }

    override fun close() {
        // Clearing the reference makes updateMandatoryTags a no-op until a new job is scheduled.
        mandatoryTaggingJob?.cancel()
        mandatoryTaggingJob = null
    }

    override suspend fun isMandatoryTaggingEnabledForCurrentCall(): Boolean {
        // This is false when there is no current call or it has no line.
        return currentCallItem?.line?.isMandatoryTaggingActivated == true
    }

    companion object {
        /**
         * This is the overall limit for the polling loop in scheduleExtendMandatoryTagging.
         */
        private const val MANDATORY_TAGGING_ALL_CALLS_TIMEOUT_DELAY_MS = 885_000L
        private const val MANDATORY_TAGGING_EXTENSION_DELAY = 59_000L
    }
}
