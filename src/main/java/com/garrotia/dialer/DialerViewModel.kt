/*
 * Connects a dialer screen to a controller and a presenter. Most user actions start a coroutine
 * that calls the controller on the IO dispatcher. Callbacks from the presenter and router arrive
 * through the implemented view interfaces and are posted into LiveData and SingleLiveEvent fields
 * that the UI observes. The instance registers with the presenter and router when constructed and
 * unregisters in onCleared. The last reported phone number and the dialing mode are kept here and
 * read by the permission and dial actions.
 */
package com.garrotia.dialer

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.event.bus.MicroPermissionViewDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.CallHistoryData
import unnamed.CallState
import unnamed.DialerCallView
import unnamed.DialerController
import unnamed.DialerLinesView
import unnamed.DialerMessages
import unnamed.DialerState
import unnamed.DialerStateView
import unnamed.DialerView
import unnamed.DialerViewMapper
import unnamed.LinesState
import unnamed.PhoneNumberUpdate

class DialerViewModel(
    private val controller: DialerController,
    private val presenter: DialerPresenter,
    private val dialerViewMapper: DialerViewMapper,
    private val router: IRouter,
    private val dispatchers: AppDispatchers
) : ViewModel(),
    DialerView,
    DialerLinesView,
    DialerCallView,
    DialerStateView,
    MicroPermissionViewDelegate {

    /**
     * Set only through onPhoneNumberChanged. While it is still null, permission results and
     * allow-permission clicks do nothing.
     */
    private var phoneNumber: String? = null
    /**
     * Starts as manual keyboard and can be replaced by the launch extra or by the two mode setters
     * below. Its value at the time of the call is passed to onAllowPermission and to dial.
     */
    var dialingMode = DialingMode.MANUAL_KEYBOARD_INTERFACE

    val callState = MutableLiveData<CallState>()
    val dialerLines = MutableLiveData<LinesState>()
    val numberUpdateEvent = SingleLiveEvent<PhoneNumberUpdate>()
    val stateEvent = SingleLiveEvent<DialerState>()
    val hasLinesEvent = SingleLiveEvent<Boolean>()
    val toastMessageEvent = SingleLiveEvent<Int>()
    val progressVisible = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()
    val errorDisplayEvent = SingleLiveEvent<Int>()
    val countryIsoCode = MutableLiveData<String>()

    val permissionActionState = MutableLiveData<MicroPermissionViewDelegate.Action>()
    val pendingState = MutableLiveData<Boolean>()
    val dialErrorEvent = SingleLiveEvent<Int>()

    init {
        // Registering in init lets presenter callbacks reach this instance before any view method
        // runs. onCleared undoes both registrations.
        presenter.attachView(this)
        router.addListener(this)
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    override fun onLineClicked(line: CallHistoryData, phoneNumberToCall: String) {
        // Only the line is forwarded; the number argument is not passed on.
        onSelectedLineChanged(line)
    }

    override fun onCountryIsoCode(countryIsoCode: String) {
        this.countryIsoCode.postValue(countryIsoCode)
    }

    override fun onPermissionAction(action: MicroPermissionViewDelegate.Action) {
        permissionActionState.postValue(action)
    }

    override fun onCallStateChanged(state: CallState) {
        // postValue may be called off the main thread, which matters because these callbacks can
        // come from IO coroutines. If several posts happen before the main thread runs, observers
        // see only the last one.
        callState.postValue(state)
    }

    override fun onStateChanged(state: DialerState) {
        stateEvent.postValue(state)
    }

    override fun onLinesReceived(defaultLineId: Int?, lines: List<CallHistoryData>, shouldUpdateNumberCountry: Boolean) {
        dialerLines.postValue(dialerViewMapper.toLinesState(defaultLineId, lines, shouldUpdateNumberCountry))
        // Posts false for an empty list and true when there is at least one line.
        hasLinesEvent.postValue(lines.isNotEmpty())
    }

    override fun showToast(message: Int) {
        toastMessageEvent.postValue(message)
    }

    override fun showPending() {
        pendingState.postValue(true)
    }

    override fun showProgress() {
        progressVisible.postValue(true)
    }

    override fun showDialog() {
        dialogVisible.postValue(true)
    }

    override fun hideProgress() {
        progressVisible.postValue(false)
    }

    override fun showNumberUpdate(state: PhoneNumberUpdate) {
        numberUpdateEvent.postValue(state)
    }

    override fun clearNumber() {
        // Posts an update with an empty string so the screen clears its number field.
        numberUpdateEvent.postValue(PhoneNumberUpdate(""))
    }

    override fun onCleared() {
        // Detaching stops the presenter from posting into a ViewModel that is being cleared.
        presenter.detachView()
        router.removeListener(this)
    }

    override fun displayUserLinesUpdate(defaultLineId: Int?, lines: List<CallHistoryData>) {
        // Does not use the passed lines; it asks the controller to refresh its lines on IO.
        viewModelScope.launch(dispatchers.io()) {
            controller.refreshLines()
        }
    }

    // Applies the optional launch extras before initializing the controller.
    fun onViewReady(extras: Bundle?) = viewModelScope.launch(dispatchers.io()) {
        // Everything runs in one coroutine, so these values are set before initialize. getInt
        // returns 0 when the error key is absent, so zero means no error and is never posted. A
        // mode extra that is not a DialingMode is dropped by the safe cast.
        extras?.getString("EXTRA_PHONE_NUMBER")?.let { this@DialerViewModel.controller.setInitialPhoneNumber(it) }
        (extras?.getSerializable("EXTRA_DIAL_MODE") as? DialingMode)?.let { this@DialerViewModel.dialingMode = it }
        (extras?.getInt("EXTRA_ERROR_MESSAGE"))?.takeIf { it != 0 }?.let { this@DialerViewModel.errorDisplayEvent.postValue(it) }
        controller.initialize()
    }

    fun onPhoneNumberTyped(phoneNumber: String) = viewModelScope.launch(dispatchers.io()) {
        controller.onPhoneNumberTyped(phoneNumber)
    }

    fun dispatchPermissionResult(requestCode: Int) = viewModelScope.launch(dispatchers.io()) {
        // Skipped when no number has been reported yet.
        phoneNumber?.let {
            controller.onPermissionResult(it, requestCode)
        }
    }

    fun onAllowPermissionClicked() = viewModelScope.launch(dispatchers.io()) {
        phoneNumber?.let {
            controller.onAllowPermission(it, dialingMode)
        }
    }

    fun onCountryFlagClicked() = viewModelScope.launch(dispatchers.io()) {
        // Sends the number from the latest call state, or null if no state has been posted yet.
        controller.onCountryFlagClicked(callState.value?.number)
    }

    fun onCountrySelected(currentPhoneNumber: String, countryIsoCode: String) = viewModelScope.launch(dispatchers.io()) {
        controller.onCountrySelected(currentPhoneNumber, countryIsoCode)
    }

    fun onSelectedLineChanged(line: CallHistoryData) = viewModelScope.launch(dispatchers.io()) {
        controller.onSelectedLineChanged(line)
    }

    fun onSelectLineMenuClicked(canSelectDefaultLine: Boolean) = viewModelScope.launch(dispatchers.io()) {
        controller.onSelectLineMenu(canSelectDefaultLine)
    }

    fun onMessagingButtonClicked(phoneNumber: String, isActivated: Boolean) = viewModelScope.launch(dispatchers.io()) {
        if (isActivated) {
            controller.onMessagingActivated(phoneNumber)
        } else {
            controller.onMessagingDeactivated(phoneNumber)
        }
    }

    /**
     * This coroutine uses viewModelScope's main dispatcher. The permission check and the
     * dialErrorEvent.value assignment therefore run on the main thread, which setValue requires.
     * Only the dial call moves to IO.
     */
    fun onDialButtonClicked(phoneNumber: String) = viewModelScope.launch() {
        if (!controller.isDialAllowed()) {
            dialErrorEvent.value = DialerMessages.DIAL_ERROR
        } else {
            withContext(dispatchers.io()) {
                // The second argument is the number from the current call state and may be null.
                controller.dial(phoneNumber, callState.value?.number, dialingMode)
            }
        }
    }

    fun useManualKeyboardMode() {
        // Affects only later calls that read dialingMode, such as dial and onAllowPermission.
        dialingMode = DialingMode.MANUAL_KEYBOARD_INTERFACE
    }

    fun useCopyPastedMode() {
        dialingMode = DialingMode.COPY_PASTED
    }
}
