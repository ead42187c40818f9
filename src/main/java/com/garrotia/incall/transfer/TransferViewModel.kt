/*
 * Transfer view model that reuses InCallPeopleViewModel, handing it the same controller and
 * dispatchers, and changes only how an add-people click is acted on. The current mode chooses the
 * target: either a typed number with the selected country, or the chosen row in the view state.
 * Carrier-network transfer goes straight to the controller.
 */
package com.garrotia.incall.transfer

import androidx.lifecycle.viewModelScope
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.incall.incallpeople.InCallPeopleViewModel
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.ContactSelectionActions
import unnamed.InviteActions
import unnamed.PeopleItemMapper
import unnamed.PeopleSearchView
import unnamed.SearchPeopleController

class TransferViewModel(
    searchPeopleController: SearchPeopleController,
    presenter: ContactSelectionActions,
    searchPeoplePresenter: PeopleSearchView,
    router: IRouter,
    private val controller: InviteActions,
    teammateMapper: PeopleItemMapper,
    private val dispatchers: CoroutineDispatchers
) : InCallPeopleViewModel(
    controller,
    searchPeopleController,
    presenter,
    searchPeoplePresenter,
    dispatchers,
    teammateMapper,
    router,
) {

    override fun onAddPeopleClicked(shouldTalkFirst: Boolean) {
        // Set before the coroutine starts, so it happens even if the mode later matches nothing.
        dismissEvent.value = false
        viewModelScope.launch(dispatchers.background) {
            // Mode is read when the coroutine runs, and any mode other than these two does
            // nothing.
            when (mode.value) {
                InCallPeopleMode.ADD_PHONE_NUMBER ->
                    controller.onAddPeopleClicked(
                        phoneNumber = this@TransferViewModel.typedInput,
                        this@TransferViewModel.selectedCountry.value?.countryIsoCode.orEmpty(),
                        talkFirst = shouldTalkFirst
                    )
                InCallPeopleMode.ADD_PEOPLE ->
                    viewState.value?.run {
                        // The first non-null value wins, so a state with both phoneNumber and
                        // selectedTeammate adds the number, and a state with none of the three set
                        // calls nothing.
                        when {
                            phoneNumber != null -> controller.onAddPeopleClicked(
                                phoneNumber = phoneNumber.ensurePlusPrefix(),
                                countryIso = "",
                                talkFirst = shouldTalkFirst
                            )
                            selectedTeammate != null -> controller.onAddPeopleClicked(
                                teammate = selectedTeammate,
                                talkFirst = shouldTalkFirst
                            )
                            // Calling a team does not pass shouldTalkFirst.
                            team != null -> controller.callTeam(
                                team = team
                            )
                        }
                    }
                else -> Unit
            }
        }
    }

    fun onCarrierNetworkTransferClicked() {
        // Unlike add-people, this runs on the main dispatcher.
        viewModelScope.launch(dispatchers.main) { controller.onCallClicked() }
    }
}
