package unnamed

import com.garrotia.entity.contact.Availability

/**
 * Maps what is picked in the in-call people picker to its InputState.
 */
class TeammateMapper2 {
    fun mapPeople(people: ContactInfo): InputState =
        InputState(isActive = people.phoneNumber != null, selectedContact = people)

    fun mapPeopleWithNumber(people: ContactInfo, selectedPhoneNumber: String): InputState =
        InputState(isActive = true, selectedContact = people, selectedPhoneNumber = selectedPhoneNumber)

    fun mapTeammate(teammate: Teammate): InputState =
        InputState(isActive = teammate.availability != Availability.OFFLINE, selectedTeammate = teammate)

    /** A team is the chosen contact too, as the screen's OK button and a new search look for one. */
    fun mapTeam(team: TeamOfTeammates): InputState =
        InputState(isActive = team.numberOfTeammatesAvailable > 0, selectedContact = team, team = team)
}
