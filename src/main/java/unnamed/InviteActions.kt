/*
 * Suspend callbacks for adding people to a call by phone number and country, teammate or team,
 * plus dialpad, selection and call events; talkFirst defaults to false.
 */
package unnamed

interface InviteActions {

    suspend fun onAddPeopleClicked(
        phoneNumber: String,
        countryIso: String,
        talkFirst: Boolean = false
    )

    suspend fun onAddPeopleClicked(teammate: Teammate, talkFirst: Boolean = false)

    suspend fun callTeam(team: TeamOfTeammates)

    suspend fun onPhoneNumberEntered(phoneNumber: String)

    suspend fun onPhoneNumberChanged(currentPhoneNumber: String, countryIso: String)

    suspend fun onPeopleSelected(people: ContactInfo)

    suspend fun onCountrySelected(countryIso: String)

    suspend fun onDialpadOpened()

    suspend fun onAddPeopleOpened()

    suspend fun onCallClicked()
}
