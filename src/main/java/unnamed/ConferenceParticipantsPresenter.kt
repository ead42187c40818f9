/*
 * A participant picker for a conference. It hands its picker dependencies to Presenter and acts on
 * two kinds of selection: it adds a chosen teammate by ID, or it adds a phone number with its
 * country ISO code, through the injected adder use cases.
 */
package unnamed

import com.garrotia.navigation.IRouter

class ConferenceParticipantsPresenter(
    getCountryFlagUseCase: PhoneNumberService2,
    initConferenceModalWithKeypadUseCase: InitConferenceModalWithKeypadUseCase,
    selectCountryUseCase: SelectCountryUseCase,
    selectPeopleInDirectoryUseCase: SelectPeopleInDirectoryUseCase,
    getCarrierNetworkPhoneNumberUseCase: GetCarrierNetworkPhoneNumberUseCase,
    router: IRouter,
    private val addTeammateToConferenceUseCase: TeammateAdder,
    private val addNumberToConferenceUseCase: NumberAdder,
) : Presenter(
    getCountryFlagUseCase,
    initConferenceModalWithKeypadUseCase,
    selectCountryUseCase,
    selectPeopleInDirectoryUseCase,
    getCarrierNetworkPhoneNumberUseCase,
    router,
) {
    /**
     * Picking a whole team does nothing in this presenter.
     */
    override suspend fun onTeamSelected(team: TeamOfTeammates) {
    }

    /**
     * The extra option is ignored here as well.
     */
    override suspend fun onExtraOptionSelected() {
    }

    override suspend fun onTeammateSelected(teammate: Teammate, talkFirst: Boolean) {
        // add the teammate to the conference
        addTeammateToConferenceUseCase.addTeammateToConference(teammate.teammateId)
    }

    override suspend fun onNumberSelected(phoneNumber: String, countryIso: String, talkFirst: Boolean) {
        // add the number to the conference
        addNumberToConferenceUseCase.addNumberToConference(phoneNumber, countryIso)
    }
}
