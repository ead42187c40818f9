/*
 * Builds InputState view states from teammates, teams and other contacts, filling in the display
 * name, initials, a non-blank company, availability and a status drawable. Two extension helpers
 * pick availability and the drawable by the contact's runtime type. This lets the people and
 * teammate mappings share the same rules; they differ only in the selected phone number and the
 * attached teammate.
 */
package unnamed

import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.core.extensions.getInitials
import com.garrotia.entity.contact.Availability

class TeammateViewStateMapper(private val availabilityViewStateMapper: AvailabilityMapper) : TeammateMapper {
    override fun mapTeammate(teammate: Teammate): InputState = InputState(
        company = teammate.company?.takeIf { it.isNotBlank() },
        initials = teammate.getInitials(),
        name = teammate.getDisplayedName(),
        isAvailable = teammate.isAvailable(),
        mobileStatusDrawableId = teammate.mapAvailability(),
        selectedPhoneNumber = null,
        teammate = teammate
    )

    /**
     * A team sets only its name, availability and the team itself; every other field keeps the
     * InputState defaults.
     */
    override fun mapTeam(team: TeamOfTeammates): InputState = InputState(name = team.getName(), isAvailable = team.isAvailable(), team = team)

    override fun mapPeopleWithPhone(people: ContactInfo, selectedPhoneNumber: String): InputState = InputState(
        company = people.company?.takeIf { it.isNotBlank() },
        initials = people.getInitials(),
        name = people.getDisplayedName(),
        isAvailable = people.isAvailable(),
        mobileStatusDrawableId = people.mapAvailability(),
        selectedPhoneNumber = selectedPhoneNumber,
        teammate = null
    )

    /**
     * Even when people is a Teammate, the teammate field stays null and no phone number is
     * selected.
     */
    override fun mapPeople(people: ContactInfo): InputState = InputState(
        company = people.company?.takeIf { it.isNotBlank() },
        initials = people.getInitials(),
        name = people.getDisplayedName(),
        isAvailable = people.isAvailable(),
        mobileStatusDrawableId = people.mapAvailability(),
        selectedPhoneNumber = null,
        teammate = null
    )

    /**
     * A teammate is available only when marked AVAILABLE, and a team when at least one member is
     * available. Any other contact always counts as available.
     */
    fun ContactInfo.isAvailable() = when (this) {
        is Teammate -> availability == Availability.AVAILABLE
        is TeamOfTeammates -> getNumberOfTeammatesAvailable() > 0
        else -> true
    }

    /**
     * Only teammates get a status drawable id; every other contact gets null.
     */
    fun ContactInfo.mapAvailability(): Int? = when (this) {
        is Teammate -> availabilityViewStateMapper.mapToDrawableId(availability)
        else -> null
    }
}
