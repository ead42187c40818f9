package com.garrotia.callitem

import com.garrotia.core.extensions.sortByFirstNameFirst
import unnamed.Call
import unnamed.CallActor
import unnamed.CallParticipant
import unnamed.ContactRepository
import unnamed.Outcome
import unnamed.PhoneNumberUtils
import unnamed.RefreshCallContactsDelegateUseCase
import unnamed.Teammate

/**
 * Refreshes a call's cached contact data after contacts were added, updated or deleted.
 * Participants, actor and secondary actor are each handled separately.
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
        // A null or empty participant list is kept as it is, with no lookup or sort.
        val updatedCall = if (!participants.isNullOrEmpty()) {
            val updatedParticipants = updateParticipants(addedOrUpdatedContactIds, deletedContactIds, participants)
            callItem.copy(participants = updatedParticipants.sortByFirstNameFirst())
        } else {
            callItem
        }
        val callWithActor = updatedCall.copy(
            actor = updateCallActor(addedOrUpdatedContactIds, deletedContactIds, updatedCall.actor)
        )
        // Built from callWithActor so the actor update from the step above is kept.
        return callWithActor.copy(
            secondaryActor = updateCallActor(addedOrUpdatedContactIds, deletedContactIds, callWithActor.secondaryActor)
        )
    }

    /**
     * Deleted ids are checked first, so an id in both lists clears the contact. A failed lookup
     * keeps the old contact.
     */
    private suspend fun updateCallActor(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        actor: CallActor
    ): CallActor =
        when (actor.contactId) {
            in deletedContactIds -> actor.copy(contact = null)
            in addedOrUpdatedContactIds -> {
                val result = contactRepository.getContact(actor.contactId)
                if (result is Outcome.Success) actor.copy(contact = result.value) else actor
            }
            else -> actor
        }

    private suspend fun updateParticipants(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
        participants: List<CallParticipant>
    ): List<CallParticipant> {
        // Participants keep their order here; the caller sorts them afterwards.
        return participants.map {
            // Teammates are not contacts and are left unchanged
            if (it.people is Teammate) it
            else {
                val contactNumber = it.contactNumber
                phoneNumberGateway.formatInternational(contactNumber)
                // A deleted match clears every display field, not only people, so no stale name or
                // picture stays.
                when (contactNumber) {
                    in deletedContactIds -> it.copy(
                        firstName = null,
                        lastName = null,
                        company = null,
                        picture = null,
                        initials = null,
                        people = null
                    )
                    in addedOrUpdatedContactIds -> {
                        when (val result = contactRepository.getContact(contactNumber)) {
                            is Outcome.Success -> {
                                val contact = result.value
                                it.copy(
                                    firstName = contact.firstName,
                                    lastName = contact.lastName,
                                    company = contact.company,
                                    picture = contact.picture,
                                    initials = contact.initials,
                                    people = contact
                                )
                            }
                            is Outcome.Failure -> it
                        }
                    }
                    else -> it
                }
            }
        }
    }
}
