/*
 * Routes the in-call people screen's user actions to an attached ContactSelectionView, a mapper
 * and a router. Contact, team and teammate inputs are turned into view state by TeammateMapper2
 * and pushed to the view. Phone-number and contact selections also navigate to the contact phone
 * numbers route with an id extra. Several actions only show a fixed error string, and country
 * selection resolves a flag resource before updating the view.
 */
package com.garrotia.incall.incallpeople

import com.garrotia.navigation.IRouter
import unnamed.CarrierTransferListener
import unnamed.ContactInfo
import unnamed.CountryFlagResourceMapper
import unnamed.CountryState
import unnamed.Drawables
import unnamed.ContactSelectionActions
import unnamed.ContactSelectionView
import unnamed.Strings
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.TeammateMapper2

abstract class InCallPeoplePresenter(
    private val countryFlagResourceMapper: CountryFlagResourceMapper,
    private val mapper: TeammateMapper2,
    private val router: IRouter,
) : ContactSelectionActions {

    /**
     * Every use goes through a safe call, so each action that touches the view does nothing to it
     * while this is null.
     */
    override var view: ContactSelectionView? = null

    override fun setProgressVisible(show: Boolean) {
        view?.setLoading(show)
    }

    override suspend fun load() {
        view?.onPhoneNumberRequested()
    }

    override suspend fun refreshContacts() {
        // The back stack is popped only when the router reports a navigation controller.
        if (router.getNavigationController() != null) {
            router.popBackStack()
        }
    }

    /**
     * Submit, confirmSelection and retry each only show a fixed error message, with no other work.
     */
    override suspend fun submit() {
        view?.showError(Strings.invalid_number)
    }

    override suspend fun confirmSelection() {
        view?.showError(Strings.number_error)
    }

    override suspend fun retry() {
        view?.showError(Strings.unavailable_number)
    }

    /**
     * Builds the same mapped state as confirmPhoneNumber but hands it to the keypad view instead
     * of the view state.
     */
    override suspend fun updatePhoneNumber(people: ContactInfo, selectedPhoneNumber: String) {
        view?.switchToKeypad(mapper.mapPeopleWithNumber(people, selectedPhoneNumber))
    }

    override suspend fun confirmPhoneNumber(people: ContactInfo, selectedPhoneNumber: String) {
        view?.updateViewState(mapper.mapPeopleWithNumber(people, selectedPhoneNumber))
    }

    /**
     * The view state is updated before navigating, and the extra carries the phone number id as a
     * String under its own key.
     */
    override suspend fun selectPhoneNumber(people: ContactInfo, phoneNumberAsId: String) {
        view?.updateViewState(mapper.mapPeople(people))
        router.navigateTo(
            "/contact-phone-numbers",
            mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId),
        )
    }

    override suspend fun selectContact(people: ContactInfo, contactId: Int) {
        view?.updateViewState(mapper.mapPeople(people))
        // Unlike selectPhoneNumber, the extra here is the local contact id as an Int under
        // EXTRA_LOCAL_CONTACT_ID.
        router.navigateTo("/contact-phone-numbers", mapOf("EXTRA_LOCAL_CONTACT_ID" to contactId))
    }

    override suspend fun validatePhoneNumber(phoneNumber: String) {
        view?.setPhoneNumber(phoneNumber)
    }

    override suspend fun onCountrySelected(countryIsoCode: String) {
        val flagRId = countryFlagResourceMapper.getFlagResource(countryIsoCode)
        // A null flag falls back to the unknown flag paired with "us" rather than the given code,
        // so selecting an unmapped code such as "zz" reports "us".
        if (flagRId != null) {
            view?.setSelectedCountry(CountryState(flagRId.toInt(), countryIsoCode))
        } else {
            view?.setSelectedCountry(CountryState(Drawables.ic_flag_unknown, "us"))
        }
    }

    override fun dismiss() {
        // Asks the router to run onCarrierTransferInitiated on a view delegate of the
        // CarrierTransferListener type.
        router.callViewDelegateByType<CarrierTransferListener> { onCarrierTransferInitiated() }
    }

    override suspend fun addTeamMember(team: TeamOfTeammates) {
        view?.updateViewState(mapper.mapTeam(team))
    }

    override suspend fun removeTeammate(teammate: Teammate) {
        view?.updateViewState(mapper.mapTeammate(teammate))
    }

    companion object

}
