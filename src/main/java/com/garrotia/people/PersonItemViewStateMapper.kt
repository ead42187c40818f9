package com.garrotia.people

import android.content.Context
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.core.extensions.initials
import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.AvailabilityViewStateMapper
import unnamed.Contact
import unnamed.LocalContact
import unnamed.PeopleItemMapper
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.People
import unnamed.ViewBase as PeopleItemViewState
import unnamed.PersonItemViewState
import unnamed.PhoneNumberGateway
import unnamed.TeamOfTeammates
import unnamed.TeamPeopleItemViewState
import unnamed.Teammate
import unnamed.personItemViewState

internal class PersonItemViewStateMapper(
    private val context: Context,
    private val availabilityMapper: AvailabilityViewStateMapper,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase
) : PeopleItemMapper {

    /**
     * It updates the list of viewstates passed as parameter with the updated or deleted contacts.
     * It updates the list by searching for the updated or deleted contact in the list of viewstates. This is done
     * by using the id of the contact. After updating the contact, it checks the messaging capabilities
     * of its phone numbers.
     *
     * When no contact remains in the list, the contacts header is removed.
     */
    override suspend fun mapUpdatedViewStates(
        current: List<PeopleItemViewState>?,
        updatedContacts: List<Contact>,
        deletedContactIds: List<String>
    ): List<PeopleItemViewState>? {
        // A null current list yields null. Rows that are not contact person rows pass through
        // unchanged, and deleted contacts drop out through mapNotNull.
        val updatedList = current?.mapNotNull { contactInfoViewState: PeopleItemViewState ->
            if ((contactInfoViewState is PersonItemViewState && contactInfoViewState.contactInfo is Contact)) {
                lookForUpdatedOrDeletedContact(contactInfoViewState, updatedContacts, deletedContactIds)
            } else {
                contactInfoViewState
            }
        }?.toMutableList()

        // The contacts header stays only while at least one contact row remains; team, user and
        // other rows never affect this check.
        if (updatedList?.any { it is PersonItemViewState && it.contactInfo is Contact } == true) {
            return updatedList
        }

        updatedList?.removeAll {
            it is HeaderPeopleItemViewState && it.type == HeaderPeopleItemViewState.Type.CONTACTS
        }
        return updatedList
    }

    /**
     * Returns null unless isInCall. The singular subtitle is used only when exactly one teammate
     * is available.
     */
    override fun mapTeamToPeopleViewState(team: TeamOfTeammates, isInCall: Boolean) = team
        .let {
            TeamPeopleItemViewState(
                id = it.id,
                name = it.name,
                description = if (it.numberOfTeammatesAvailable == 1) R.string.one_teammate_available else R.string.teammates_available,
                numberOfAvailableTeammates = it.numberOfTeammatesAvailable,
                team = it
            )
        }.takeIf { isInCall }

    override fun mapContactToPersonViewState(
        people: People,
        isSmsCapable: Boolean?,
        isInCall: Boolean,
    ) = personItemViewState(people) {

        people.company?.takeIf(String::isNotBlank)?.let(::setTitle)
        setPhoneNumber(people.initials)
        setLabel(people.getDisplayedName { phoneNumber -> phoneNumberGateway.toE164(phoneNumber, "") })
        // A blank avatar is passed as null.
        setDescription(people.avatar?.takeIf(String::isNotBlank)?.let { people.avatar })
        setSubtitle((people as? Teammate)?.let {
            availabilityMapper.toTextRes(it.availability).let(context::getString)
        })
        // An unknown (null) SMS capability is shown as not selected.
        setSelected(isSmsCapable == true)

        setIconRes((people as? Teammate)?.run { availabilityMapper.toStatusLabel(availability) })
        // A colour is set only outside a call and when one of the checks matches; otherwise null.
        setColorRes(
            (isInCall.not() && (isContact(people) || hasNoPhoneNumbers(people) || isAvailableUser(people) || hasMembers(people)))
                .takeIf { it }
                ?.run { R.drawable.ic_people_call }
        )
        // Null when in a call or when SMS capability is unknown; otherwise the limit depends on
        // capability.
        setMaxLines((isInCall.not() && isSmsCapable != null).takeIf { it }?.run {
            if (isSmsCapable == true) R.drawable.ic_people_sms else R.drawable.ic_people_sms_disabled
        })
    }

    private fun isContact(people: People): Boolean = people is Contact

    private fun hasNoPhoneNumbers(people: People): Boolean = people is Contact && people.secondaryPhoneNumbers.isEmpty()

    private fun hasMembers(people: People): Boolean = people is LocalContact && people.phoneNumbers.isNotEmpty()

    private fun isAvailableUser(people: People): Boolean = people is Teammate && people.availability.isAvailable

    private suspend fun lookForUpdatedOrDeletedContact(
        viewState: PersonItemViewState,
        updatedContacts: List<Contact>,
        deletedContactIds: List<String>
    ): PeopleItemViewState? {
        val contactInfo = viewState.contactInfo as Contact
        val id = contactInfo.phoneNumberAsId
        // Deletion is checked first, so an id in both lists is removed rather than updated.
        if (deletedContactIds.contains(id)) return null // we remove deleted

        // Rows are matched by phoneNumberAsId, and the first matching updated contact wins.
        val foundUpdatedContactInfo = updatedContacts.firstOrNull { contactInfo.phoneNumberAsId == it.phoneNumberAsId }
        if (foundUpdatedContactInfo != null) {
            val numbers = listOf(foundUpdatedContactInfo.phoneNumber) + foundUpdatedContactInfo.secondaryPhoneNumbers
            if (numbers.isEmpty()) {
                // if it does not have a phone number
                // there is no messaging capability to check
                return mapContactToPersonViewState(foundUpdatedContactInfo, false, false)
            }

            // The first number reporting capabilities ends the loop; a null answer counts as not
            // capable, the same as false.
            numbers.forEach { phoneNumber ->
                // check messaging capabilities of the phone number
                if (lineMessagingCapabilitiesDelegateUseCase.hasAnyLineMessagingCapable(phoneNumber) == true) {
                    // isInCall is always false here, so refreshed rows get the not-in-call colour
                    // and max-lines rules.
                    return mapContactToPersonViewState(foundUpdatedContactInfo, true, false)
                }
            }
            // at this point none of the phone numbers has messaging capabilities
            return mapContactToPersonViewState(foundUpdatedContactInfo, false, false)

        }

        return viewState // not updated, we keep the same view state
    }
}
