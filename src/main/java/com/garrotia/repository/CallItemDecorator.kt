/*
 * Adds contact, teammate, transcription, IVR, recording and note details to call records and their
 * two actors, asking the injected repositories and data sources for each piece. Most public
 * methods return copies with new fields set, but transfer enrichment writes into the existing
 * transfer object. Actor lookup runs in two stages: the contact repository first, then local
 * contacts only when nothing was found and the actor is not anonymous. Most lookup failures return
 * the input unchanged or null, while the remote contact refresh reports them as failure results.
 */
package com.garrotia.repository

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.isAnonymous
import com.garrotia.entity.FailureReason
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.TransferType
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.Call3
import unnamed.CallActor
import unnamed.CallContact
import unnamed.TranscriptionDataSource
import unnamed.CallRepository
import unnamed.CallTimelineSource
import unnamed.CallTransfer
import unnamed.Contact
import unnamed.ContactRepository
import unnamed.IvrInfo
import unnamed.LocalContactDataSource
import unnamed.Note
import unnamed.NoteAuthor
import unnamed.PhoneNumberUtils
import unnamed.Transcriptions
import unnamed.UserRepository
import unnamed.failure
import unnamed.success
import unnamed.valueOrNull

/**
 * Enriches [Call3] models with contact, teammate, transcription and IVR information.
 */
class CallItemDecorator(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val callListingDataSource: CallRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val transcriptionRepository: TranscriptionDataSource,
    private val callTimelineRepository: CallTimelineSource,
) {

    /**
     * Remote fetching happens only when allowRemoteFetch is true; actors still unmatched
     * afterwards fall back to local contacts.
     */
    suspend fun enrichCallActor(
        callActor: CallActor,
        allowRemoteFetch: Boolean,
    ): CallActor {
        val callActorWithContacts = enrichCallActorWithContacts(callActor, allowRemoteFetch)
        // Anonymous actors stop here with no contact, so local contacts are never searched for
        // them.
        if (callActorWithContacts.contactInfo != null || callActorWithContacts.isAnonymous) {
            return callActorWithContacts
        }
        return enrichCallActorWithLocalContacts(callActor)
    }

    suspend fun enrichWithProxyRecordUrl(callItem: Call3): Call3 {
        // An empty proxy URL keeps the existing recordingUrl, and any non-success result keeps the
        // call as it was.
        return when (val recordingResult = callListingDataSource.getCallRecordingProxyUrl(callItem.id.toLong())) {
            is ApiSuccess -> callItem.copy(recordingUrl = recordingResult.value.ifEmpty { callItem.recordingUrl })
            else -> callItem
        }
    }

    /**
     * Fills missing caller or callee contacts from one bulk local lookup keyed by the actor's raw
     * phone number.
     */
    suspend fun enrichCallActorsWithLocalContacts(calls: List<Call3>): List<Call3> {
        // Keeps calls where at least one actor lacks contactInfo.
        var callsWithoutContact = calls.filterNot { it.caller.contactInfo != null && it.callee.contactInfo != null }
        val actorNames = collectUnknownActorNames(callsWithoutContact).filter { it != "anonymous" }

        when (val localContactsResult = localContactDataSource.bulkFetchLocalContacts(actorNames)) {
            is ApiSuccess -> {
                val localContacts = localContactsResult.value
                if (localContacts.isNotEmpty()) {
                    callsWithoutContact = callsWithoutContact.map { call ->
                        val caller = if (call.caller.contactInfo == null) {
                            // An actor without a phone number, or whose number is not a key in the
                            // map, keeps contactInfo null.
                            call.caller.copy(contactInfo = call.caller.phoneNumber?.let { localContacts[it] })
                        } else call.caller

                        val callee = if (call.callee.contactInfo == null) {
                            call.callee.copy(contactInfo = call.callee.phoneNumber?.let { localContacts[it] })
                        } else call.callee

                        call.copy(caller = caller, callee = callee)
                    }

                    // distinctBy keeps the first item per id, so enriched copies replace their
                    // originals and come first, e.g. [A complete, B missing] returns [B enriched,
                    // A].
                    return (callsWithoutContact + calls).distinctBy(Call3::id)
                }
            }
            is ApiError -> {}
        }

        // Reached on an empty map or an ApiError.
        return calls
    }

    /**
     * Actors are resolved one after the other without remote fetches.
     */
    suspend fun enrichCallActors(calls: List<Call3>): List<Call3> {
        return calls.map { call ->
            val actor = enrichCallActor(call.caller, allowRemoteFetch = false)
            val callee = enrichCallActor(call.callee, allowRemoteFetch = false)
            call.copy(caller = actor, callee = callee)
        }
    }

    /**
     * Returns null when the call has no contact.
     */
    suspend fun enrichAssignationInfo(callItem: Call3): CallContact? {
        return callItem.contact?.let {
            val base = CallContact(
                it.teammateId,
                it.phoneNumber,
            )
            // Both lookups always run; the one keyed by phoneNumber feeds teammate and the one
            // keyed by teammateId feeds phoneTeammate below.
            val phoneTeammateResult = contactRepository.getTeammateByTeammateId(it.phoneNumber)

            val targetTeammateResult = contactRepository.getTeammateByTeammateId(it.teammateId)
            when {
                targetTeammateResult is ApiSuccess && phoneTeammateResult is ApiSuccess -> {
                    base.copy(
                        teammate = phoneTeammateResult.value,
                        phoneTeammate = targetTeammateResult.value,
                    )
                }
                // With one lookup failed only the other's field is set; with both failed, base
                // comes back bare.
                targetTeammateResult is ApiError && phoneTeammateResult is ApiSuccess -> {
                    base.copy(teammate = phoneTeammateResult.value)
                }
                phoneTeammateResult is ApiError && targetTeammateResult is ApiSuccess -> {
                    base.copy(phoneTeammate = targetTeammateResult.value)
                }
                else -> {
                    base
                }
            }
        }
    }

    suspend fun getCallLine(call: Call3) = this.userRepository.getCachedLine(call.line.id.value)

    /**
     * Returns the same transfer object, possibly changed in place, or null when the call has no
     * transfer.
     */
    suspend fun enrichTransferInfo(callItem: Call3): CallTransfer? {
        return callItem.transfer?.let { transfer ->
            when (transfer.transferType) {
                TransferType.INTERNAL -> {
                    // Only transfers with a teammateId trigger the lookup; a failed lookup leaves
                    // teammateName as it was.
                    transfer.teammateId?.let { teammateId ->
                        contactRepository.getTeammateByTeammateId(teammateId).also {
                            if (it is ApiSuccess) {
                                transfer.teammateName = it.value.name
                            }
                        }
                    }
                    transfer
                }
                TransferType.EXTERNAL -> {
                    transfer.apply {
                        transfer.phoneNumber?.let {
                            // A plus prefix is ensured before formatting, and the stored number is
                            // overwritten with the dialing format.
                            transfer.phoneNumber = phoneNumberGateway.formatForDialing(it.ensurePlusPrefix(), null)
                        }
                    }
                }
                else -> transfer
            }
        }
    }

    /**
     * Stores each remotely found contact through updateContactRecord and returns their
     * phoneNumberAsId values; the calls themselves are not changed.
     */
    suspend fun enrichMissingContactsInfoWithRemote(calls: List<Call3>): ApiResult<List<String>> {
        val callsWithoutContact = calls.filterNot { it.caller.contactInfo != null && it.callee.contactInfo != null }
        val actorNumbers = callsWithoutContact
            .flatMap { call ->
                listOfNotNull(
                    if (call.caller.contactInfo == null) call.caller.phoneNumber else null,
                    if (call.callee.contactInfo == null) call.callee.phoneNumber else null,
                )
            }
            .distinct()
            .filter { it.isNotEmpty() && it != "anonymous" }

        // An empty number list is a CACHE failure, so no remote request is made.
        if (actorNumbers.isEmpty()) {
            return failure(Throwable(), "No contacts to update", FailureReason.CACHE)
        }

        // A remote error returns a NETWORK failure before any contact is stored.
        val contacts = when (val result = contactRepository.getContactsByPhoneNumbers(actorNumbers)) {
            is ApiSuccess -> result.value.contacts
            is ApiError -> return failure(Throwable(), "Failed to get contacts while enriching", FailureReason.NETWORK)
        }
        contacts.forEach { contact ->
            contactRepository.updateContactRecord(contact)
        }

        return success(
            contacts.map(Contact::phoneNumberAsId),
        )
    }

    /**
     * first() is safe because the batch method returns one call per input; the result is null when
     * fetching fails or nothing matches.
     */
    suspend fun enrichCallTranscription(call: Call3): Transcriptions? {
        return enrichWithCallTranscriptions(calls = listOf(call))
            .first()
            .transcription
    }

    /**
     * Only inbound calls get IVR data; other directions return null without a timeline request.
     */
    suspend fun enrichWithIvrInfo(call: Call3): IvrInfo? {
        if (call.direction != CallDirection.INBOUND) {
            return null
        }

        return when (val result = callTimelineRepository.fetchCallTimeline(call.callUuid)) {
            is ApiSuccess -> {
                val callTimeline = result.value
                IvrInfo(
                    callTimeline.digits,
                    callTimeline.branchName,
                )
            }
            else -> null
        }
    }

    /**
     * Returns null when the call has no notes or an empty list.
     */
    suspend fun enrichAllNotesInfo(callItem: Call3): List<Note>? {
        return callItem.notes?.let { currentNotes ->
            val notesUpdated = mutableListOf<Note>()
            currentNotes.forEach { note ->
                enrichNoteWithTeammateInfo(note.userId?.toString(), notesUpdated, note)
            }

            // Each note adds exactly one entry, so this is empty only for empty input.
            if (notesUpdated.isNotEmpty()) {
                notesUpdated
            } else null
        }
    }

    private suspend fun enrichCallActorWithContacts(
        callActor: CallActor,
        allowRemoteFetch: Boolean,
    ): CallActor {
        // Anonymous actors get no lookup, and the copy below sets their contactInfo to null,
        // replacing any earlier value.
        val contact =
            if (callActor.isAnonymous) {
                null
            } else {
                // A missing phone number is sent as an empty string.
                contactRepository.getPeopleWithPhoneNumberOrTeammateId(
                    callActor.contactId?.toString(),
                    callActor.phoneNumber.orEmpty(),
                    allowRemoteFetch,
                )
            }
        return callActor.copy(contactInfo = contact)
    }

    private suspend fun enrichCallActorWithLocalContacts(callActor: CallActor): CallActor {
        if (callActor.contactInfo != null) {
            return callActor
        }
        // the phone number available here might be in a different format than the one in the list
        // for that reason we use either the display name or try a different phone number format
        val display = callActor.displayName
            ?: callActor.fallbackNumber
        // The national-format variant serves as a second search candidate.
        val altPhoneNumber = phoneNumberGateway.formatNational(display)

        // Null candidates are skipped, the first match wins, and an error returns the actor
        // unchanged.
        val localContact = when (
            val result = localContactDataSource.findContactsByPhoneNumbers(*listOfNotNull(callActor.phoneNumber, altPhoneNumber).toTypedArray())
        ) {
            is ApiSuccess -> result.value.firstOrNull()
            else -> return callActor
        }

        return callActor.copy(contactInfo = localContact)
    }

    /**
     * Appends exactly one note per call, with the author filled in only when the teammate lookup
     * succeeds.
     */
    private suspend fun enrichNoteWithTeammateInfo(
        teammateId: String?,
        notesUpdated: MutableList<Note>,
        note: Note,
    ) {
        if (teammateId == null) {
            notesUpdated += note
            return
        }
        when (val teammateResult = contactRepository.getTeammateByTeammateId(teammateId)) {
            is ApiSuccess -> notesUpdated += note.copy(
                noteWriter = NoteAuthor(
                    teammateResult.value.company,
                    teammateResult.value.name,
                ),
            )
            is ApiError -> notesUpdated += note
            // A null lookup result is treated like an error.
            null -> notesUpdated += note
        }
    }

    /**
     * Enriches calls with their transcriptions, when they could be fetched.
     */
    suspend fun enrichWithCallTranscriptions(calls: List<Call3>): List<Call3> {
        val callUuids = calls.map(Call3::callUuid)
        // An empty call list returns without a request.
        if (callUuids.isEmpty()) return calls
        // A null response and an error both leave the calls untouched.
        val transcriptions = transcriptionRepository.fetchCalls(callUuids)?.valueOrNull()
        if (transcriptions != null) {
            // A call with no matching callUuid gets transcription set to null, replacing any
            // earlier value.
            return calls.map { call ->
                call.copy(
                    transcription = transcriptions.find { it.callUuid == call.callUuid },
                )
            }
        }
        return calls
    }

    /**
     * Returns distinct phone numbers, not names, of callers and callees lacking contactInfo, in
     * first-seen order.
     */
    fun collectUnknownActorNames(callsWithUnknownCallActors: List<Call3>): List<String> {
        return callsWithUnknownCallActors.asSequence()
            .flatMap { call ->
                listOfNotNull(
                    call.caller.takeIf { it.contactInfo == null }?.phoneNumber,
                    call.callee.takeIf { it.contactInfo == null }?.phoneNumber,
                )
            }
            .distinct().toList()
    }
}
