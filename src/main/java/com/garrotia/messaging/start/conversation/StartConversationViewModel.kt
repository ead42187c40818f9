/*
 * Bridges the start-conversation screen to its controller, presenter and router, and exposes the
 * screen's state as LiveData. Callbacks from the presenter and router, such as state updates,
 * navigation events and phone number changes, become LiveData posts. User actions from the view go
 * to the controller inside viewModelScope coroutines. The current search mode decides whether
 * typed input drives the keypad lookup or the directory search. The registration with the
 * presenter and router in init must be undone in onCleared.
 */
package com.garrotia.messaging.start.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch

class StartConversationViewModel(
    private val controller: StartConversationController,
    private val presenter: StartConversationContract,
    private val router: IRouter
) : ViewModel(),
    StartConversationStateListener,
    StartConversationActions,
    StartConversationLifecycle {
    /**
     * Hands this instance to the presenter and the router; onCleared reverses both calls, so the
     * two must stay paired.
     */
    init {
        presenter.attach(this)
        router.addListener(this)
    }

    enum class SearchMode {
        DIRECTORY,
        KEYPAD
    }

    val state = MutableLiveData<SelectedNumber>()
    val phoneNumber = MutableLiveData<String>()
    /**
     * Starts in DIRECTORY, but directoryModeEnabled stays unset until refreshDirectoryMode runs or
     * the mode is switched.
     */
    val searchMode = MutableLiveData(SearchMode.DIRECTORY)
    val events = SingleLiveEvent<Int>()
    val keypadInput = MutableLiveData<String>()
    val directoryQuery = MutableLiveData<String>()
    val searchInput = MutableLiveData<String>()
    val directoryModeEnabled = MutableLiveData<Boolean>()
    val searchButtonEnabled = MutableLiveData<Boolean>()

    override fun onStateUpdated(state: SelectedNumber) {
        this@StartConversationViewModel.state.postValue(state)
    }

    /**
     * Only the switch to keypad notifies the controller; a null mode falls through to else and
     * changes nothing.
     */
    fun onClickOnSwitchButton() {
        when (searchMode.value) {
            SearchMode.DIRECTORY -> {
                searchMode.value = SearchMode.KEYPAD
                directoryModeEnabled.value = false
                viewModelScope.launch { controller.onSwitchedToKeypad() }
            }

            SearchMode.KEYPAD -> {
                searchMode.value = SearchMode.DIRECTORY
                directoryModeEnabled.value = true
            }

            else -> {}
        }
    }

    /**
     * Sends a null country code when no state has been received yet.
     */
    fun onCountryFlagClicked() =
        viewModelScope.launch { controller.onCountryFlagClicked(this@StartConversationViewModel.state.value?.countryCode) }

    fun onInputTyped(input: String) = viewModelScope.launch {
        when (searchMode.value) {
            SearchMode.KEYPAD -> {
                keypadInput.value = input
                controller.onKeypadInput(input)
            }

            SearchMode.DIRECTORY -> {
                // Input shorter than three characters disables search and keeps the previous
                // directoryQuery: "ab" disables the button, while "abc" posts the query and
                // enables it.
                if (input.length >= 3) {
                    directoryQuery.postValue(input)
                    searchButtonEnabled.postValue(true)
                } else {
                    searchButtonEnabled.postValue(false)
                }
                searchInput.postValue(input)
            }

            else -> {}
        }
    }

    fun refreshDirectoryMode() {
        directoryModeEnabled.value = (this.searchMode.value == SearchMode.DIRECTORY)
    }

    override fun onAddContactRequested() {
        events.postValue(StringRes.addContact)
    }

    override fun onCountrySelected(countryIsoCode: String) {
        // A country pick is dropped while there is no keypad input, since the controller call
        // needs both the number and the country code.
        val phoneNumber = keypadInput.value
        if (phoneNumber != null) {
            viewModelScope.launch { controller.onCountrySelected(phoneNumber, countryIsoCode) }
        }
    }

    override fun onCountryPickerRequested() {
        events.postValue(StringRes.countryPicker)
    }

    override fun onBackRequested() {
        events.postValue(StringRes.back)
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber.postValue(phoneNumber)
    }

    override fun routeToConversationOrLines(phoneNumber: String, funnelId: String, keypadUsed: Boolean) {
        viewModelScope.launch {
            controller.routeToConversationOrLines(phoneNumber, funnelId, keypadUsed)
        }
    }

    override fun onCleared() {
        presenter.detach()
        router.removeListener(this)
    }

    companion object
}
