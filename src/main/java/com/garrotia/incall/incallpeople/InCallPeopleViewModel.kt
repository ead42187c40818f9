/*
 * Backs an in-call people picker that switches between searching people and typing a phone number,
 * and exposes its state as LiveData. User actions come in through the public on… methods, which
 * mostly forward to the invite controller or the search controller inside viewModelScope
 * coroutines. Results come back through the overridden view callbacks and land in the LiveData
 * fields. The mode value decides where typed input goes, and it stays null until onViewReady sets
 * ADD_PEOPLE. screenType defaults to ADD_TO_CALL, and its only effect here is the isTransfer flag
 * passed with each search.
 */
package com.garrotia.incall.incallpeople

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.entity.contact.Availability
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode.ADD_PEOPLE
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode.ADD_PHONE_NUMBER
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleScreenType.ADD_TO_CALL
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleScreenType.TRANSFER
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AvailabilityObserver
import unnamed.ButtonsState
import androidx.lifecycle.ViewModel
import unnamed.ContactInfo
import unnamed.ContactSelectionActions
import unnamed.CountryCodeListener
import unnamed.CountryState
import unnamed.DeviceInfoStore
import unnamed.EmptyStateViewState
import unnamed.ContactSelectionView
import unnamed.InputState
import unnamed.InviteActions
import unnamed.PeopleItemMapper
import unnamed.PeopleSearchView
import unnamed.PeopleSearchView2
import unnamed.PersonItemViewState
import unnamed.ProgressView
import unnamed.SearchPeopleController
import unnamed.Teammate
import unnamed.ViewBase

/**
 * Screen logic shared by the add-to-call and transfer flows. Subclasses decide what submitting
 * does. Init registers this instance with both presenters and the router, and onCleared undoes all
 * three. Its work sets the view's LiveData values (here and through the presenters), so it runs on the main dispatcher.
 */
abstract class InCallPeopleViewModel(
    private val controller: InviteActions,
    private val searchPeopleController: SearchPeopleController,
    private val presenter: ContactSelectionActions,
    private val searchPeoplePresenter: PeopleSearchView,
    private val dispatchers: DeviceInfoStore,
    private val teammateMapper: PeopleItemMapper,
    private val router: IRouter
) : ViewModel(), ContactSelectionView, CountryCodeListener, PeopleSearchView2,
    AvailabilityObserver, ProgressView {

    val selectedCountry = MutableLiveData<CountryState>()
    val phoneNumber = MutableLiveData<String>()
    val submitState = MutableLiveData<ButtonsState>()
    /**
     * Fed by both showErrorMessage and showError with a message resource id.
     */
    val messageEvent = SingleLiveEvent<Int>()
    val contacts = MutableLiveData<List<ViewBase>?>()
    val mode = MutableLiveData<InCallPeopleMode>()
    val inputErrorState = MutableLiveData<EmptyStateViewState>()
    /**
     * Holds the presenter's latest InputState. It is reset to null when the user types in
     * ADD_PEOPLE mode while something was selected.
     */
    val viewState = MutableLiveData<InputState?>()
    val viewStateUpdated = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Last text typed in phone-number mode. onCountrySelected sends it again together with the
     * newly chosen ISO code.
     */
    var typedInput = ""
    private var screenType = ADD_TO_CALL

    /**
     * Registers with the two presenters and the router. onCleared detaches from them in the same
     * order.
     */
    init {
        presenter.attach(this)
        searchPeoplePresenter.attach(this)
        router.addDelegate(this)
    }

    override fun showErrorMessage(messageRes: Int) {
        messageEvent.value = messageRes
    }

    override fun switchToKeypad(peopleViewState: InputState) {
        this.viewModelScope.launch {
            // Only a state that carries a phone number switches to the keypad. A null phoneNumber
            // leaves mode, error state and number untouched.
            peopleViewState.phoneNumber?.let {
                inputErrorState.postValue(EmptyStateViewState(isVisible = false, searchInput = ""))
                mode.postValue(ADD_PHONE_NUMBER)
                setPhoneNumber(it)
            }
        }
    }

    override fun displaySearchResults(contacts: List<ViewBase>) {
        this.contacts.postValue(contacts)
    }

    override fun onCleared() {
        presenter.detach()
        searchPeoplePresenter.detach()
        router.removeDelegate(this)
    }

    override fun clearSearch() {
        // Sets null rather than an empty list, so observers see "no results" and "empty results"
        // as different values.
        contacts.value = null
    }

    override fun updateViewState(peopleViewState: InputState) {
        viewState.value = peopleViewState
        viewStateUpdated.value = true
        // For example, if isActive is set and only phoneNumber is present, OK is enabled and the
        // back button shows. If a teammate is also selected, the back button is hidden. If
        // isActive is false, both are off.
        val isOkButtonActive =
            peopleViewState.isActive && (peopleViewState.selectedContact != null || peopleViewState.phoneNumber != null || peopleViewState.selectedTeammate != null)
        val displayBackToPeopleButton =
            peopleViewState.selectedTeammate == null && (peopleViewState.selectedContact != null || peopleViewState.phoneNumber != null) && peopleViewState.isActive
        submitState.value = ButtonsState(isOkButtonActive, displayBackToPeopleButton)
    }

    override fun setLoading(show: Boolean) {
        loadingEvent.value = show
    }

    override fun showError(errorMessage: Int) {
        messageEvent.value = errorMessage
    }

    override fun onPhoneNumberRequested() {
        dismissEvent.value = true
    }

    abstract fun onAddPeopleClicked(shouldTalkFirst: Boolean = false)

    fun switchMode() {
        inputErrorState.value = EmptyStateViewState(isVisible = false, searchInput = "")
        // Toggles only between the two modes. Before onViewReady the mode is null, so only the
        // empty-state reset above takes effect.
        when (mode.value) {
            ADD_PEOPLE -> mode.value = ADD_PHONE_NUMBER
            ADD_PHONE_NUMBER -> mode.value = ADD_PEOPLE
            else -> return
        }
    }

    fun onCountryFlagClicked() = this.viewModelScope.launch(dispatchers.main) {
        // Passes the current country's ISO code, or an empty string when no country has been set
        // yet.
        controller.onCountrySelected(selectedCountry.value?.countryIsoCode.orEmpty())
    }

    override fun onCountrySelected(countryIsoCode: String) {
        this.viewModelScope.launch(dispatchers.main) {
            controller.onPhoneNumberChanged(typedInput, countryIsoCode)
        }
    }

    fun onInputTyped(input: String) = this.viewModelScope.launch(dispatchers.main) {
        when (mode.value) {
            ADD_PEOPLE -> {
                // Typing again drops any existing selection and disables both buttons before the
                // new search runs.
                if (viewState.value?.phoneNumber != null
                    || viewState.value?.selectedContact != null
                    || viewState.value?.selectedTeammate != null
                ) {
                    viewState.value = null
                    submitState.value = ButtonsState(isOkButtonActive = false, displayBackToPeopleButton = false)
                }
                val isTransfer = screenType == TRANSFER
                // onboardingCompleted is always passed as true from here.
                searchPeopleController.search(input = input, isTransfer = isTransfer, onboardingCompleted = true)
            }
            ADD_PHONE_NUMBER -> {
                typedInput = input
                controller.onPhoneNumberEntered(input)
                // Both flags follow the same test. An empty string disables OK and hides the back
                // button, and any character enables both.
                val isOkButtonActive = input.isNotEmpty()
                val displayBackToPeopleButton = input.isNotEmpty()
                submitState.value = ButtonsState(
                    isOkButtonActive = isOkButtonActive,
                    displayBackToPeopleButton = displayBackToPeopleButton
                )
            }
            else -> return@launch
        }
    }

    fun onKeypadDisplayed() = this.viewModelScope.launch(dispatchers.main) {
        controller.onDialpadOpened()
    }

    fun onPeopleClicked(people: ContactInfo) = this.viewModelScope.launch(dispatchers.main) {
        controller.onPeopleSelected(people)
    }

    fun onViewReady() {
        this.viewModelScope.launch(dispatchers.main) {
            // Sets the starting mode before notifying the controllers, so input and empty-state
            // callbacks that follow see ADD_PEOPLE.
            mode.value = ADD_PEOPLE
            controller.onAddPeopleOpened()
            searchPeopleController.onViewReady()
        }
    }

    override fun refreshTeammatesAvailabilities(availabilities: Map<String, Availability>) {
        this.viewModelScope.launch(dispatchers.main) {
            // Rebuild the teammate items whose availability is known, leave the rest as they are
            contacts.value = contacts.value?.map { item ->
                if (item is PersonItemViewState && availabilities.containsKey(
                        (item.contactInfo as? Teammate)?.teammateId
                    )
                ) {
                    // The item is rebuilt through the mapper with the new availability. A key that
                    // is present but maps to null becomes Availability.UNKNOWN. The mapper's
                    // second argument is whether the item had an SMS number.
                    teammateMapper.mapContactToPersonViewState(
                        (item.contactInfo as? Teammate)?.copy(
                            availability = availabilities[(item.contactInfo as? Teammate)?.teammateId]
                                ?: Availability.UNKNOWN
                        ) ?: item.contactInfo,
                        item.smsNumber != null,
                        true
                    )
                } else {
                    item
                }
            }
        }
    }

    override fun toggleEmptyStateVisibility(state: EmptyStateViewState) {
        // Outside ADD_PEOPLE, including while mode is still null, the incoming state is discarded
        // and the empty state is hidden.
        when (mode.value) {
            ADD_PEOPLE -> inputErrorState.postValue(state)
            else -> inputErrorState.postValue(
                EmptyStateViewState(isVisible = false, searchInput = ""))
        }
    }

    override fun setSelectedCountry(state: CountryState) {
        selectedCountry.value = state
    }

    override fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber.value = phoneNumber
    }

    override fun onPhoneNumberSelected(selectedPhoneNumber: String) {
        // If viewState is null, it stays null, yet the buttons below are still enabled.
        viewState.value = viewState.value?.copy(selectedPhoneNumber = selectedPhoneNumber)
        submitState.value = ButtonsState(isOkButtonActive = true, displayBackToPeopleButton = true)
    }

    /**
     * Only changes the isTransfer flag sent with later searches. Searches already issued are not
     * redone.
     */
    fun setScreenType(screenType: InCallPeopleScreenType) {
        this.screenType = screenType
    }

    /**
     * Which input the screen shows: people search results or the phone-number keypad.
     */
    enum class InCallPeopleMode {
        ADD_PHONE_NUMBER,
        ADD_PEOPLE
    }

    /**
     * Which flow the screen serves, read here only when building search requests.
     */
    enum class InCallPeopleScreenType {
        ADD_TO_CALL,
        TRANSFER
    }
}
