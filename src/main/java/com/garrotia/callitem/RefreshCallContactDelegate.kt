/*
 * Returns a copy of a call whose participants, caller and callee are refreshed against lists of
 * changed contact ids. Participants are matched by their number converted to international format,
 * while caller and callee are matched by their phone number as is. A match in the deleted list
 * clears the stored contact data. A match in the added-or-updated list reloads it from the contact
 * repository, and a failed lookup keeps the old data. The caller is refreshed before the callee,
 * and participants are re-sorted only when the list is non-empty.
 */
package com.garrotia.callitem

import com.garrotia.core.extensions.sortByName
import unnamed.ApiResult
import unnamed.Call3 as Call
import unnamed.CallActor
import unnamed.ContactRepository
import unnamed.Participant as CallParticipant
import unnamed.PhoneNumberUtils
import unnamed.RefreshCallContactsDelegateUseCase
import unnamed.Teammate

/**
 * Refreshes a call's cached contact data after contacts were added, updated or deleted.
 * Participants, caller and callee are each handled separately.
 */
internal class RefreshCallContactDelegate(
    private val contactRepository: ContactRepository,
    private val phoneNumberGateway: PhoneNumberUtils
) : RefreshCallContactsDelegateUseCase {

    override suspend fun updateCallContactsInfo(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        callItem: Call
    ): Call {
        val participants = callItem.participants
        // A null or empty participant list skips both the refresh and the sort, so the call keeps
        // that list unchanged.
        val updatedCall = if (!participants.isNullOrEmpty()) {
            val updatedParticipants = updateParticipants(addedOrUpdatedContactIds, deletedContactIds, participants)
            // Sorting comes after the refresh because a reloaded or cleared name can change a
            // participant's position.
            callItem.copy(participants = updatedParticipants.sortByName())
        } else {
            callItem
        }
        val callWithActor = updatedCall.copy(
            caller = updateCallActor(addedOrUpdatedContactIds, deletedContactIds, updatedCall.caller)
        )
        // Built from callWithActor so the caller update from the step above is kept.
        return callWithActor.copy(
            callee = updateCallActor(addedOrUpdatedContactIds, deletedContactIds, callWithActor.callee)
        )
    }

    /**
     * The deleted list is checked first, so an id found in both lists is treated as deleted.
     */
    private suspend fun updateCallActor(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        actor: CallActor
    ): CallActor =
        when (val phoneNumberAsId = actor.phoneNumber) {
            in deletedContactIds -> actor.copy(contactInfo = null)
            in addedOrUpdatedContactIds -> {
                // This branch runs only when the number equals an entry of the list, so it is not
                // null here.
                val result = contactRepository.getContactWithId(phoneNumberAsId!!)
                // Any non-success result returns the actor untouched, keeping its previous
                // contactInfo.
                if (result is ApiResult.Success) actor.copy(contactInfo = result.value) else actor
            }
            else -> actor
        }

    private suspend fun updateParticipants(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        participants: List<CallParticipant>
    ): List<CallParticipant> {
        return participants.map {
            // Teammates are not contacts and are left unchanged
            if (it.people is Teammate) it
            else {
                // The formatted number is used both to match the id lists and as the id passed to
                // the repository.
                val contactNumber = phoneNumberGateway.formatInternational(it.contactNumber)
                // Deletion clears the name, company, picture and contact link but keeps
                // contactNumber, so the participant stays in the call.
                when (contactNumber) {
                    in deletedContactIds -> it.copy(
                        firstName = null,
                        lastName = null,
                        fullName = null,
                        companyName = null,
                        picture = null,
                        people = null
                    )
                    in addedOrUpdatedContactIds -> {
                        when (val result = contactRepository.getContactWithId(contactNumber)) {
                            is ApiResult.Success -> {
                                val contact = result.value
                                it.copy(
                                    firstName = contact.firstName,
                                    lastName = contact.lastName,
                                    fullName = contact.fullName,
                                    companyName = contact.companyName,
                                    picture = contact.picture,
                                    people = contact
                                )
                            }
                            is ApiResult.Failure -> it
                        }
                    }
                    else -> it
                }
            }
        }
    }
}
