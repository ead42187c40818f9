/*
 * Presenter contract for a contact-selection view. It covers loading and retrying, picking a
 * contact and one of its numbers, choosing a country, validating a number, and managing teammates.
 * Every operation suspends except dismiss and setProgressVisible.
 */
package unnamed

interface ContactSelectionActions : BasePresenter<ContactSelectionView> {

    suspend fun refreshContacts()

    suspend fun onBack()

    fun dismiss()

    suspend fun confirmSelection()

    suspend fun onCountrySelected(countryIsoCode: String)

    suspend fun updatePhoneNumber(
        people: ContactInfo,
        selectedPhoneNumber: String,
    )

    suspend fun confirmPhoneNumber(
        people: ContactInfo,
        selectedPhoneNumber: String,
    )

    suspend fun selectContact(
        people: ContactInfo,
        contactId: Int,
    )

    suspend fun selectPhoneNumber(
        people: ContactInfo,
        phoneNumberAsId: String,
    )

    suspend fun addTeamMember(team: TeamOfTeammates)

    suspend fun removeTeammate(teammate: Teammate)

    suspend fun load()

    suspend fun retry()

    suspend fun submit()

    suspend fun validatePhoneNumber(phoneNumber: String)

    fun setProgressVisible(show: Boolean)
}
