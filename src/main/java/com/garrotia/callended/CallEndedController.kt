/*
 * Serves the call-ended callbacks by forwarding each one to a single injected use case or turning
 * it into a router navigation built from a string destination and an extras map. Rating, note,
 * tagging, contact refresh and close actions pass their arguments through unchanged. onPayload is
 * the only branching entry point: it sorts contact payloads into private helpers that navigate,
 * open an external app, place an outbound call or invoke a view delegate. The class holds only its
 * constructor-injected collaborators and keeps no mutable state, so every decision is made from
 * arguments and use-case results at call time.
 */
package com.garrotia.callended

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter
import unnamed.AnalyticsEventSender
import unnamed.CallCloser
import unnamed.CallEndedCallbacks
import unnamed.CallEndedDetailsFetcher
import unnamed.CallPayload
import unnamed.CallRatingService
import unnamed.CallStatusChecker
import unnamed.CallTerminator2
import unnamed.Call2
import unnamed.Call3
import unnamed.Contact
import unnamed.ContactEditionPayload
import unnamed.ContactInfo
import unnamed.ContactOpenFailureListener
import unnamed.DeleteNoteUseCase
import unnamed.ContextualAction as EventPayload
import unnamed.FlagFetcher
import unnamed.FromScreenListener
import unnamed.IsMandatoryTaggingUseCase
import unnamed.LocalContact
import unnamed.LocalContactRoute
import unnamed.MessagingPayload
import unnamed.PeopleUpdater
import unnamed.PeoplePayload
import unnamed.PhoneNumberPayload
import unnamed.PhoneNumberUpdater2
import unnamed.PublishCommunicationRatingUseCase
import unnamed.RefreshCallContactUseCase
import unnamed.ScheduleExtendMandatoryTaggingUseCase
import unnamed.SessionLifecycle
import unnamed.Teammate
import unnamed.TeammateDataSource
import unnamed.TeammatePayload
import unnamed.TrackBadRatingNoReasonUseCase

/**
 * PeopleUpdater is implemented by delegation to peopleRouterDelegate, so any PeopleUpdater member
 * not overridden below is served by that same instance.
 */
internal class CallEndedController(
    private val fetchCallEndedDetailsUseCase: CallEndedDetailsFetcher,
    private val publishCommunicationRating: PublishCommunicationRatingUseCase,
    private val refreshCallContactUseCase: RefreshCallContactUseCase,
    private val badRatingReasonUseCase: CallRatingService,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    private val router: IRouter,
    private val peopleRouterDelegate: PeopleUpdater,
    private val trackCallQualityWarningsClickedUseCase: CallTerminator2,
    private val trackBadRatingNoReasonUseCase: TrackBadRatingNoReasonUseCase,
    private val contextualActionUseCase: AnalyticsEventSender,
    private val placeOutboundCallWithLineUseCase: PhoneNumberUpdater2,
    private val placeOutboundCallToTeammateUseCase: TeammateDataSource,
    private val trackContactDetailsOpenedUseCase: FromScreenListener,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val closeConversationUseCase: CallCloser,
    private val isMandatoryTaggingUseCase: IsMandatoryTaggingUseCase,
    private val scheduleExtendMandatoryTaggingUseCase: ScheduleExtendMandatoryTaggingUseCase,
    private val canAutoCloseUseCase: FlagFetcher
) : CallEndedCallbacks, PeopleUpdater by peopleRouterDelegate {

    /**
     * Returns whatever the fetcher yields for this call, without mapping it.
     */
    override suspend fun onFetchCallDetails(call: Call2) =
        fetchCallEndedDetailsUseCase.fetch(call = call)

    /**
     * Opens the same editor as onEditNote but passes only the call id, leaving out EXTRA_NOTE_ID
     * and EXTRA_NOTE_CONTENT.
     */
    override suspend fun onAddNote(callId: Long) {
        router.navigateTo(
            destination = "/edit-note",
            extras = mapOf("EXTRA_CALL_ID" to callId),
        )
    }

    override fun onEditNote(callId: Long, noteId: String, noteContent: String) {
        router.navigateTo(
            destination = "/edit-note",
            extras = mapOf(
                "EXTRA_CALL_ID" to callId,
                "EXTRA_NOTE_ID" to noteId,
                "EXTRA_NOTE_CONTENT" to noteContent,
            ),
        )
    }

    /**
     * Both id lists and the current call reach the refresh use case as given; empty lists are
     * passed on rather than short-circuited here.
     */
    override suspend fun onContactsChanged(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        callItem: Call3
    ) {
        refreshCallContactUseCase.refreshContacts(
            addedOrUpdatedContacts = addedOrUpdatedContactIds,
            deletedContacts = deletedContactIds,
            currentCall = callItem
        )
    }

    override suspend fun deleteNote(callId: Long, noteId: String) =
        deleteNoteUseCase.deleteNoteOnCall(callId = callId, noteId = noteId)

    /**
     * Reuses the contact refresh path by treating one phone number as a single added-or-updated id
     * with no deletions, so refreshContactByPhoneNumber("x", call) behaves like
     * onContactsChanged(listOf("x"), emptyList(), call).
     */
    override suspend fun refreshContactByPhoneNumber(phoneNumberAsId: String, callItem: Call3) =
        refreshCallContactUseCase.refreshContacts(
            addedOrUpdatedContacts = listOf(phoneNumberAsId),
            deletedContacts = emptyList(),
            currentCall = callItem
        )

    /**
     * Goes to the same delegate that backs the interface delegation on the class.
     */
    override suspend fun updatePeople(people: ContactInfo) =
        peopleRouterDelegate.updatePeople(people)

    /**
     * The mandatory-tagging flag is read anew on every click, so the tag editor receives its value
     * at that moment rather than one cached earlier.
     */
    override suspend fun onTagClicked(callId: Long) = router.navigateTo(
        destination = "/edit-tag",
        extras = mapOf(
            "EXTRA_CALL_ID" to callId,
            "EXTRA_IS_MANDATORY_TAGGING" to isMandatoryTaggingUseCase.isMandatoryTagging()
        ),
    )

    /**
     * Every contextual action is reported with the CALL_ENDED location, whatever the payload.
     */
    override suspend fun onContextualAction(payload: EventPayload) =
        contextualActionUseCase.sendEvent(payload = payload, location = Location.Location.CALL_ENDED)

    override suspend fun publishRating(call: Call2, rating: Int) =
        publishCommunicationRating.publish(call, rating)

    override suspend fun canAutoClose(): Boolean = canAutoCloseUseCase.fetchFlag()

    override suspend fun submitBadRating(call: Call2, type: BadReasonType, rating: Int) =
        badRatingReasonUseCase.submitRating(call = call, badReasonType = type, rating = rating)

    override suspend fun scheduleExtendMandatoryTagging() =
        scheduleExtendMandatoryTaggingUseCase.refresh()

    /**
     * The autoClose value is forwarded as given; this method does not consult canAutoClose itself.
     */
    override suspend fun closeConversation(callId: Long, autoClose: Boolean) =
        closeConversationUseCase.closeCall(callId = callId, autoClose = autoClose)

    /**
     * Unlike scheduleExtendMandatoryTagging, this does not suspend and calls close on the same use
     * case instead of refresh.
     */
    override fun closeMandatoryTagging() =
        scheduleExtendMandatoryTaggingUseCase.close()

    override suspend fun trackBadRatingNoReason(call: Call2, rating: Int) =
        trackBadRatingNoReasonUseCase.track(call = call, rating = rating)

    /**
     * The navigation is issued before the suspending call, so the warning details open even if
     * terminateCall later throws.
     */
    override suspend fun onCallQualityWarningsClicked(call: Call3) {
        router.navigateTo(destination = "/call-warning-details")
        trackCallQualityWarningsClickedUseCase.terminateCall(call)
    }

    /**
     * Each payload kind goes to one helper. For CallPayload, a missing line falls back to the
     * current call line, and if that is also null no call is placed.
     */
    override suspend fun onPayload(payload: ContactEditionPayload) {
        when (payload) {
            is PhoneNumberPayload -> openContactEdition(payload.phoneNumber)
            is PeoplePayload -> openPeople(payload.people)
            is MessagingPayload -> openConversation(
                payload.phoneNumber,
                payload.lineId.value,
                payload.isMessagingCapable,
            )

            is CallPayload -> placeOutboundCallWithLine(payload.line ?: isMandatoryTaggingUseCase.getCurrentCallLine(), payload.phoneNumber)

            is TeammatePayload -> openInternalCall(payload.teammateId)
        }
    }

    override suspend fun isUserAlreadyInCall(): Boolean =
        userAlreadyInCallUseCase.isUserAlreadyInCall()

    /**
     * Silently does nothing when no line is available.
     */
    private suspend fun placeOutboundCallWithLine(line: Line?, phoneNumber: String) {
        line?.let {
            placeOutboundCallWithLineUseCase.addPhoneNumberToLine(
                phoneNumber = phoneNumber,
                line = it,
            )
        }
    }

    /**
     * Teammates open by id and contacts by their phone-number id, while local contacts are handed
     * to an external app.
     */
    private fun openPeople(people: ContactInfo) {
        when (people) {
            is Teammate -> router.navigateTo(
                destination = "/teammate-details",
                extras = mapOf("EXTRA_TEAMMATE_ID" to people.teammateId)
            )

            is Contact -> {
                // The current destination is read before navigating, so the tracker gets the
                // screen being left, not the contact details screen.
                trackContactDetailsOpenedUseCase.onScreenExited(router.getDestination())
                router.navigateTo(
                    destination = "/contact-details",
                    extras = mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to people.phoneNumberAsId),
                )
            }

            is LocalContact -> {
                // If the external app cannot open, the failure is reported through the view
                // delegate that implements ContactOpenFailureListener instead of being thrown.
                router.openExternalApp(
                    route = LocalContactRoute(contactUri = people.contactUri),
                    onError = {
                        router.withDelegate(ContactOpenFailureListener::onOpenContactFailed)
                    },
                )
            }
        }
    }

    /**
     * Opens contact creation with the phone number pre-filled.
     */
    private fun openContactEdition(phoneNumber: String) {
        router.navigateTo(
            destination = "/contact-edition",
            extras = mapOf("EXTRA_PHONENUMBER_PRE_FILLED_EDIT_MODAL" to phoneNumber)
        )
    }

    /**
     * For an SMS-capable number, this goes to home with the conversation detail as a nested
     * target, opening the keyboard and asking to close the root. Otherwise no navigation happens
     * and only onSessionStart is invoked on the SessionLifecycle delegate.
     */
    private fun openConversation(phoneNumber: String, lineId: Int, isSmsCapable: Boolean) {
        if (isSmsCapable) {
            router.navigateTo(
                destination = "/home",
                extras = mapOf(
                    "EXTRA_NAVIGATE_TO" to "/conversation-detail",
                    "EXTRA_AW_CONVERSATION_PHONE_NUMBER" to phoneNumber,
                    "EXTRA_AW_CONVERSATION_LINE_ID" to lineId,
                    "EXTRA_AW_CONVERSATION_OPEN_KEYBOARD" to true,
                    "EXTRA_AW_CONVERSATION_SHOULD_CLOSE_ROOT" to true
                )
            )
        } else {
            router.callViewDelegateByType<SessionLifecycle> { onSessionStart() }
        }
    }

    /**
     * The in-call check is repeated here, independent of any earlier isUserAlreadyInCall call.
     * When the user is busy, onSessionEnd is invoked on the SessionLifecycle delegate and no
     * teammate call is started.
     */
    private suspend fun openInternalCall(teammateId: String) {
        if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
            router.callViewDelegateByType<SessionLifecycle> { onSessionEnd() }
        } else {
            placeOutboundCallToTeammateUseCase.fetchTeammate(teammateId)
        }
    }
}
