/*
 * Routes the user's transfer choices to dedicated use cases. Picking a teammate or a number with
 * talkFirst set starts a warm transfer, otherwise a direct transfer, while teams and the extra
 * option each have a single path. The first six constructor parameters are forwarded to Presenter,
 * the six transfer use cases stay private here, and getCarrierNetworkPhoneNumberUseCase is both
 * kept and forwarded.
 */
package unnamed

import com.garrotia.navigation.IRouter

class TransferCallDelegate(
    getCountryFlagUseCase: PhoneNumberService2,
    initConferenceModalWithKeypadUseCase: InitConferenceModalWithKeypadUseCase,
    selectCountryUseCase: SelectCountryUseCase,
    selectPeopleInDirectoryUseCase: SelectPeopleInDirectoryUseCase,
    private val getCarrierNetworkPhoneNumberUseCase : GetCarrierNetworkPhoneNumberUseCase,
    router: IRouter,

    private val transferCallTeammateUseCase: TeammateInviter,
    private val transferCallNumberUseCase: TeammateTransferActions,
    private val transferCallTeamUseCase: TeamUpdater,
    private val warmTransferCallTeammateUseCase: TeammateEventHandler,
    private val warmTransferCallNumberUseCase: PhoneTransferActions,
    private val carrierNetworkTransferUseCase: PhoneNumberTransferActions,
) : Presenter(
    getCountryFlagUseCase,
    initConferenceModalWithKeypadUseCase,
    selectCountryUseCase,
    selectPeopleInDirectoryUseCase,
    getCarrierNetworkPhoneNumberUseCase,
    router,
) {
    override suspend fun onTeammateSelected(teammate: Teammate, talkFirst: Boolean) {
        if(talkFirst){
            warmTransferCallTeammateUseCase.warmTransferCall(teammate)
        }else{
            transferCallTeammateUseCase.transferCall(teammate)
        }
    }

    /**
     * Follows the same talkFirst rule as onTeammateSelected, passing the number and country ISO
     * code through unchanged to whichever use case is chosen.
     */
    override suspend fun onNumberSelected(
        phoneNumber: String,
        countryIso: String,
        talkFirst: Boolean
    ) {
        if(talkFirst){
            warmTransferCallNumberUseCase.warmTransferCall(phoneNumber, countryIso)
        }else{
            transferCallNumberUseCase.transferCall(phoneNumber, countryIso)
        }
    }


    /**
     * Teams have no talk-first variant, so this always takes the direct transfer path.
     */
    override suspend fun onTeamSelected(team: TeamOfTeammates) {
        transferCallTeamUseCase.transferCall(team)
    }

    /**
     * The extra option maps to the carrier network transfer, which takes no arguments from this
     * call.
     */
    override suspend fun onExtraOptionSelected() {
        carrierNetworkTransferUseCase.transferCarrierNetworkPhoneNumber()
    }
}
