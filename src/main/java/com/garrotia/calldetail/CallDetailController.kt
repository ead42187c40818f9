/*
 * Handles actions on the call detail screen by passing each one to a dedicated use case or turning
 * it into a router navigation. Suspend methods forward to use cases, while the plain methods build
 * a route string and a map of extras for router.navigate. The class holds no mutable state. It
 * gets the PeopleRouter members through Kotlin class delegation to peopleRouterDelegate, so calls
 * to them go straight to that object.
 */
package com.garrotia.calldetail

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter
import unnamed.Call3 as Call
import unnamed.CallDetailUseCase
import unnamed.CallHistoryAction
import unnamed.ContextualActionUseCase
import unnamed.CopyCallIdUseCase
import unnamed.DeleteNoteUseCase
import unnamed.ExternalUrl
import unnamed.FetchCallHistoryFromNumberUseCase
import unnamed.ICallDetailController
import unnamed.MarkAsDoneUseCase
import unnamed.MarkAsTodoUseCase
import unnamed.OpenExternalLinkFailedUseCase
import unnamed.PeopleRouter
import unnamed.TrackCallInitializedUseCase
import unnamed.TrackExternalLinkOpenedUseCase
import unnamed.UnassignTeammateUseCase
import unnamed.UpdateCallContactsUseCase

internal class CallDetailController(
    private val callDetailUseCase: CallDetailUseCase,
    private val router: IRouter,
    private val updateCallContactsUseCase: UpdateCallContactsUseCase,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    private val unassignTeammateUseCase: UnassignTeammateUseCase,
    private val markAsDoneUseCase: MarkAsDoneUseCase,
    private val markAsTodoUseCase: MarkAsTodoUseCase,
    private val fetchCallHistoryFromNumberUseCase: FetchCallHistoryFromNumberUseCase,
    private val trackCallInitializedWithCallId: TrackCallInitializedUseCase,
    private val trackExternalLinkOpenedUseCase: TrackExternalLinkOpenedUseCase,
    private val copyCallIdUseCase: CopyCallIdUseCase,
    private val peopleRouterDelegate: PeopleRouter,
    private val openExternalLinkFailedUseCase: OpenExternalLinkFailedUseCase,
    private val contextualActionUseCase: ContextualActionUseCase
) : ICallDetailController, PeopleRouter by peopleRouterDelegate {

    override suspend fun loadCallDetail(callId: Int) {
        // Reads the router's current screen when the load starts and passes it to the use case
        // together with the id.
        callDetailUseCase.loadCallDetail(callId, router.getCurrentScreen())
    }

    override suspend fun onContextualAction(payload: CallHistoryAction) {
        // The location is always CALL_DETAIL, so the shared contextual-action use case can tell
        // that the action came from this screen.
        contextualActionUseCase.execute(payload, Location.Location.CALL_DETAIL)
    }

    override suspend fun onSourceClicked(url: String, integrationName: String) {
        // The event is tracked before the URL opens, so it is recorded even if opening fails. In
        // that case the router's failure callback runs openExternalLinkFailedUseCase.
        trackExternalLinkOpenedUseCase.track(
            integrationType = IntegrationType.REMOTE_CRM,
            integrationName = integrationName,
            location = CallEventKey.CallLocation.CALL_DETAIL.toString()
        )
        router.open(ExternalUrl(url)) { openExternalLinkFailedUseCase.execute() }
    }

    override fun openAssign(assignedId: Int?, callIds: IntArray) {
        // When assignedId is null, its key is left out rather than stored with a null value. For
        // example, null with call ids [4, 7] gives a map with only the call ids and the click
        // flag.
        val data = if (assignedId != null) {
            mapOf(
                "EXTRA_ASSIGNED_ID_FOR_MODAL" to assignedId,
                "EXTRA_CALL_IDS" to callIds,
                "EXTRA_IS_CLICK_ACTION" to true
            )
        } else {
            mapOf(
                "EXTRA_CALL_IDS" to callIds,
                "EXTRA_IS_CLICK_ACTION" to true
            )
        }
        router.navigate("/assign", data)
    }

    override suspend fun unassignTeammate(id: Int) {
        unassignTeammateUseCase.unassign(id)
    }

    override fun openEditNote(callId: Int, noteId: Int, noteContent: String) {
        // Shares the "/edit-note" route with openAddNote. The note id and content here are what
        // mark the screen as editing an existing note.
        router.navigate(
            "/edit-note",
            mapOf(
                "EXTRA_CALL_ID" to callId,
                "EXTRA_NOTE_ID" to noteId,
                "EXTRA_NOTE_CONTENT" to noteContent
            )
        )
    }

    override suspend fun addContactToCall(phoneNumberAsId: String, callItem: Call) {
        // Reuses the general update path with one added contact id and an empty deletion list.
        updateCallContactsUseCase.updateContacts(listOf(phoneNumberAsId), emptyList(), callItem)
    }

    override suspend fun updateCallContacts(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        callItem: Call
    ) {
        updateCallContactsUseCase.updateContacts(addedOrUpdatedContactIds, deletedContactIds, callItem)
    }

    override suspend fun deleteNote(callId: Int, noteId: Int) {
        deleteNoteUseCase.deleteNote(callId, noteId)
    }

    override suspend fun fetchCallHistory(callItem: Call, callId: Int) {
        fetchCallHistoryFromNumberUseCase.fetchCallHistory(callItem, callId)
    }

    override suspend fun markAsTodo(callId: Int) {
        markAsTodoUseCase.markAsTodo(callId)
    }

    override fun openConversation(phoneNumber: String, lineId: Int) {
        // The line id goes in as a String here, while openCallDetail puts it in as an Int.
        router.navigate(
            "/conversation",
            mapOf(
                "EXTRA_PHONE_NUMBER" to phoneNumber,
                "EXTRA_LINE_ID" to lineId.toString()
            )
        )
    }

    override suspend fun copyCallId(callUuid: String) {
        copyCallIdUseCase.copy(callUuid)
    }

    override fun openCallDetail(callId: Int, lineId: Int?) {
        // A mutable map is used so the line id key is added only when lineId is non-null.
        val data = mutableMapOf<String, Any>("EXTRA_CALL_ID" to callId)
        lineId?.let {
            data["EXTRA_LINE_ID"] = it
        }
        // This is the only navigation in this class that passes a flags argument.
        router.navigate("/call-details", data, flags = 8)
    }

    override suspend fun trackCallInitializedWithNumber(callId: Int, phoneNumber: String) {
        // Both tracking methods use the same tracker; the variant without a number passes null in
        // place of the phone number.
        trackCallInitializedWithCallId.track(callId, phoneNumber)
    }

    override suspend fun trackCallInitialized(callId: Int) {
        trackCallInitializedWithCallId.track(callId, null)
    }

    override suspend fun markAsDone(callId: Int) {
        // Wraps the single id in a one-element array for a use case that takes several call ids.
        markAsDoneUseCase.markAsDone(true, intArrayOf(callId))
    }

    override fun openAddNote(callId: Int) {
        // Sends only the call id, without note id or content, to the route shared with
        // openEditNote.
        router.navigate(
            "/edit-note",
            mapOf("EXTRA_CALL_ID" to callId)
        )
    }

    override fun openContactCreation(phoneNumber: String) {
        // The number is passed under the pre-fill key so the contact form can open with it already
        // filled in.
        router.navigate(
            "/contact-edition",
            mapOf(
                "EXTRA_PHONENUMBER_PRE_FILLED_EDIT_MODAL" to phoneNumber
            )
        )
    }

    override fun openEditTags(callId: Int) {
        // Sends only the call id, so the tag screen has to work out the current tags from that id.
        router.navigate(
            "/edit-tag",
            mapOf("EXTRA_CALL_ID" to callId)
        )
    }
}
