package com.garrotia.people

import android.content.Context
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.core.extensions.getInitials
import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.AvailabilityMapper
import unnamed.Contact
import unnamed.Group
import unnamed.IPersonItemViewStateMapper
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.People
import unnamed.PeopleItemViewState
import unnamed.PeopleResources
import unnamed.PersonItemViewState
import unnamed.PhoneNumberGateway
import unnamed.Team
import unnamed.TeamItemViewState
import unnamed.TeamStrings
import unnamed.User
import unnamed.personItemViewState

internal class PersonItemViewStateMapper(
    private val context: Context,
    private val availabilityMapper: AvailabilityMapper,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase
) : IPersonItemViewStateMapper {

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
    override fun mapTeamToPeopleViewState(team: Team, isInCall: Boolean) = team
        .let {
            TeamItemViewState(
                teamId = it.getId(),
                name = it.getName(),
                subtitle = if (it.getNumberOfTeammatesAvailable() == 1) TeamStrings.oneTeammateAvailable else TeamStrings.teammatesAvailable,
                numberOfTeammatesAvailable = it.getNumberOfTeammatesAvailable(),
                team = it
            )
        }.takeIf { isInCall }

    override fun mapContactToPersonViewState(
        people: People,
        isSmsCapable: Boolean?,
        isInCall: Boolean,
    ) = personItemViewState(people) {

        people.getCompany()?.takeIf(String::isNotBlank)?.let(::setTitle)
        setPhoneNumber(people.getInitials())
        setLabel(people.getDisplayedName { phoneNumber -> phoneNumberGateway.formatE164(phoneNumber, null) })
        // A blank avatar is passed as null.
        setDescription(people.getAvatar()?.takeIf(String::isNotBlank)?.let { people.getAvatar() })
        setSubtitle((people as? User)?.let {
            availabilityMapper.mapToLabelRes(it.getAvailability())?.let(context::getString)
        })
        // An unknown (null) SMS capability is shown as not selected.
        setSelected(isSmsCapable == true)

        setIconRes((people as? User)?.run { availabilityMapper.mapToIconRes(getAvailability()) })
        // A colour is set only outside a call and when one of the checks matches; otherwise null.
        setColorRes(
            (isInCall.not() && (isContact(people) || hasNoPhoneNumbers(people) || isAvailableUser(people) || hasMembers(people)))
                .takeIf { it }
                ?.run { PeopleResources.actionColor }
        )
        // Null when in a call or when SMS capability is unknown; otherwise the limit depends on
        // capability.
        setMaxLines((isInCall.not() && isSmsCapable != null).takeIf { it }?.run {
            if (isSmsCapable == true) PeopleResources.smsCapableMaxLines else PeopleResources.smsNotCapableMaxLines
        })
    }

    private fun isContact(people: People): Boolean = people is Contact

    private fun hasNoPhoneNumbers(people: People): Boolean = people is Contact && people.getSecondaryPhoneNumbers().isEmpty()

    private fun hasMembers(people: People): Boolean = people is Group && people.getPhoneNumbers().isNotEmpty()

    private fun isAvailableUser(people: People): Boolean = people is User && people.getAvailability().isAvailable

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
            val numbers = listOf(foundUpdatedContactInfo.getPhoneNumber()) + foundUpdatedContactInfo.getSecondaryPhoneNumbers()
            if (numbers.isEmpty()) {
                // if it does not have a phone number
                // there is no messaging capability to check
                return mapContactToPersonViewState(foundUpdatedContactInfo, false, false)
            }

            // The first number reporting capabilities ends the loop; a null answer counts as not
            // capable, the same as false.
            numbers.forEach { phoneNumber ->
                // check messaging capabilities of the phone number
                if (lineMessagingCapabilitiesDelegateUseCase.hasMessagingCapabilities(phoneNumber) == true) {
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
