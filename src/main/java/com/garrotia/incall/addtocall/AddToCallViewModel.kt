/*
 * Handles the add action of the in-call people screen by handing the current input to the invite
 * controller according to the screen's mode. The inherited dismiss flag is reset on the calling
 * thread, and the rest runs in a coroutine on the IO dispatcher. In phone-number mode the typed
 * input goes out with the selected country's ISO code. In add-people mode a typed number wins over
 * a selected teammate, and any other mode does nothing.
 */
package com.garrotia.incall.addtocall

import androidx.lifecycle.viewModelScope
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.incall.incallpeople.InCallPeopleViewModel
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode.ADD_PEOPLE
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode.ADD_PHONE_NUMBER
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.ContactSelectionActions
import unnamed.InviteActions
import unnamed.PeopleItemMapper
import unnamed.PeopleSearchView
import unnamed.SearchPeopleController

class AddToCallViewModel(
    private val controller: InviteActions,
    private val dispatchers: CoroutineDispatchers,
    searchPeopleController: SearchPeopleController,
    presenter: ContactSelectionActions,
    searchPeoplePresenter: PeopleSearchView,
    teammateMapper: PeopleItemMapper,
    router: IRouter,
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
        dismissEvent.value = false
        // Mode and view state are read inside the launched block, so they hold whatever values
        // they have when the block runs on the IO thread.
        viewModelScope.launch(dispatchers.io) {
            when (mode.value) {
                // With no country selected, orEmpty turns the null ISO code into an empty string
                // rather than passing null.
                ADD_PHONE_NUMBER -> controller.onAddPeopleClicked(
                    typedInput,
                    selectedCountry.value?.countryIsoCode.orEmpty()
                )
                ADD_PEOPLE -> {
                    val typedText = viewState.value?.phoneNumber
                    val selectedTeammate = viewState.value?.selectedTeammate
                    // A typed number takes precedence over a selected teammate
                    if (typedText != null) {
                        // The number is given a plus prefix and sent with an empty country code
                        // instead of the selected country.
                        controller.onAddPeopleClicked(typedText.ensurePlusPrefix(), "")
                    } else if (selectedTeammate != null) {
                        controller.onAddPeopleClicked(selectedTeammate)
                    }
                }
                else -> Unit
            }
        }
    }
}
