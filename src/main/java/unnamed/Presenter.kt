package unnamed

import com.garrotia.navigation.IRouter

/**
 * The people picker's actions shared by the add-to-call and transfer flows: typing a number,
 * picking a country or someone in the directory, opening the keypad. What choosing a teammate, a
 * team, a number or the extra option (the carrier network) does is up to each flow.
 */
abstract class Presenter(
    private val getCountryFlagUseCase: PhoneNumberService2,
    private val initConferenceModalWithKeypadUseCase: InitConferenceModalWithKeypadUseCase,
    private val selectCountryUseCase: SelectCountryUseCase,
    private val selectPeopleInDirectoryUseCase: SelectPeopleInDirectoryUseCase,
    private val getCarrierNetworkPhoneNumberUseCase: GetCarrierNetworkPhoneNumberUseCase,
    private val router: IRouter,
) : InviteActions {

    abstract suspend fun onTeamSelected(team: TeamOfTeammates)

    abstract suspend fun onExtraOptionSelected()

    abstract suspend fun onTeammateSelected(teammate: Teammate, talkFirst: Boolean)

    abstract suspend fun onNumberSelected(phoneNumber: String, countryIso: String, talkFirst: Boolean)

    override suspend fun onAddPeopleClicked(phoneNumber: String, countryIso: String, talkFirst: Boolean) =
        onNumberSelected(phoneNumber, countryIso, talkFirst)

    override suspend fun onAddPeopleClicked(teammate: Teammate, talkFirst: Boolean) =
        onTeammateSelected(teammate, talkFirst)

    override suspend fun callTeam(team: TeamOfTeammates) = onTeamSelected(team)

    override suspend fun onCallClicked() = onExtraOptionSelected()

    override suspend fun onPhoneNumberEntered(phoneNumber: String) = getCountryFlagUseCase.getCountryFlag(phoneNumber)

    override suspend fun onPhoneNumberChanged(currentPhoneNumber: String, countryIso: String) =
        selectCountryUseCase.selectCountry(currentPhoneNumber, countryIso)

    override suspend fun onPeopleSelected(people: ContactInfo) = selectPeopleInDirectoryUseCase.handlePeopleSelection(people)

    /**
     * Opens the country picker on the current country.
     */
    override suspend fun onCountrySelected(countryIso: String) {
        router.navigateTo("/select-country", mapOf("EXTRA_COUNTRY_ISO_CODE" to countryIso))
    }

    override suspend fun onDialpadOpened() = initConferenceModalWithKeypadUseCase.initInCallPeopleModalWithKeypad()

    override suspend fun onAddPeopleOpened() = getCarrierNetworkPhoneNumberUseCase.updateKeypadState()
}
