package com.garrotia.incall.incallpeople

import androidx.core.os.bundleOf
import com.garrotia.navigation.IRouter
import unnamed.CallViewDelegate
import unnamed.ContactInfo
import unnamed.CountryFlagResourceMapper
import unnamed.CountryState
import unnamed.Drawables
import unnamed.IInCallPeoplePresenter
import unnamed.IInCallPeopleView
import unnamed.Strings
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.TeammateMapper2

abstract class InCallPeoplePresenter(
    private val countryFlagResourceMapper: CountryFlagResourceMapper,
    private val mapper: TeammateMapper2,
    private val router: IRouter,
) : IInCallPeoplePresenter {

    /**
     * Every call goes through this nullable view, so calls made while no view is attached are
     * dropped.
     */
    override var view: IInCallPeopleView? = null

    override fun setProgressVisible(show: Boolean) {
        view?.showProgress(show)
    }

    override suspend fun loadTeammates() {
        view?.refreshList()
    }

    override suspend fun refreshTeammates() {
        // Pops back only when a nav controller is attached; otherwise this does nothing and
        // reloads nothing.
        if (router.navController != null) {
            router.popBackStack()
        }
    }

    override suspend fun showInvalidNumber() {
        view?.showError(Strings.invalid_number)
    }

    override suspend fun showNumberError() {
        view?.showError(Strings.number_error)
    }

    override suspend fun showUnavailableNumber() {
        view?.showError(Strings.unavailable_number)
    }

    override suspend fun showNumberPickerFor(people: ContactInfo, selectedPhoneNumber: String?) {
        view?.showNewEditState(mapper.mapPeopleWithNumber(people, selectedPhoneNumber))
    }

    override suspend fun setPersonNumber(people: ContactInfo, selectedPhoneNumber: String?) {
        view?.render(mapper.mapPeopleWithNumber(people, selectedPhoneNumber))
    }

    /**
     * Both add-teammate routes open "/contact-phone-numbers". Only the bundle key differs: a phone
     * number here, a local contact id below.
     */
    override suspend fun showAddTeammateScreenForNumber(people: ContactInfo, phoneNumberAsId: String) {
        // Renders the mapped contact before navigating, so the view holds it when the new screen
        // opens.
        view?.render(mapper.mapPeople(people))
        router.navigate(
            "/contact-phone-numbers",
            bundleOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId),
        )
    }

    override suspend fun showAddTeammateScreen(people: ContactInfo, contactId: Int) {
        view?.render(mapper.mapPeople(people))
        router.navigate("/contact-phone-numbers", bundleOf("EXTRA_LOCAL_CONTACT_ID" to contactId))
    }

    override suspend fun showFormattedNumber(phoneNumber: String) {
        view?.displayPhoneNumber(phoneNumber)
    }

    override suspend fun setCountryFlag(countryIsoCode: String) {
        val flagRId = countryFlagResourceMapper.getFlagResource(countryIsoCode)
        if (flagRId != null) {
            view?.showCountry(CountryState(flagRId.toInt(), countryIsoCode))
        } else {
            // With no flag for the code, this shows the unknown-flag drawable with "us" rather
            // than the requested ISO code.
            view?.showCountry(CountryState(Drawables.ic_flag_unknown, "us"))
        }
    }

    override fun notifyCarrierTransfer() {
        router.callViewDelegateByType<CallViewDelegate> { onCarrierTransfer() }
    }

    override suspend fun configureTeam(team: TeamOfTeammates) {
        view?.render(mapper.mapTeam(team))
    }

    override suspend fun configureTeammate(teammate: Teammate) {
        view?.render(mapper.mapTeammate(teammate))
    }

    companion object

}
