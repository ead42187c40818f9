/*
 * Backs a screen for editing the carrier phone number and its country. The view model registers
 * itself with the router as a delegate, so the country selector it opens reports back through
 * onCountrySelected. onLaunch loads the stored number and country into the state flows. Typed text
 * is tracked in currentPhoneNumber and only drives the save-enabled flag. Saving goes through the
 * use case, optionally transfers the number, then raises the close flag and dispatches a dismiss
 * callback.
 */
package com.garrotia.preferences.calling.carrier

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CarrierNetworkUseCase
import unnamed.CarrierSettingUseCase
import androidx.lifecycle.ViewModel
import unnamed.CountryCodeListener
import unnamed.DismissCallback
import unnamed.PhoneNumberTransferActions
import unnamed.ResourceIds2

class CarrierNetworkViewModel(
    private val carrierSettingUseCase: CarrierSettingUseCase,
    private val carrierNetworkUseCase: CarrierNetworkUseCase,
    private val carrierNetworkTransferUseCase: PhoneNumberTransferActions,
    private val router: IRouter,
) : ViewModel(), CountryCodeListener {

    private val _phoneNumberValidFlow = MutableStateFlow(false)
    val phoneNumberValidFlow: StateFlow<Boolean> = _phoneNumberValidFlow
    private val _savingFlow = MutableStateFlow(false)
    val savingFlow: StateFlow<Boolean> = _savingFlow
    private val _phoneNumberSavedFlow = MutableStateFlow(false)
    val phoneNumberSavedFlow: StateFlow<Boolean> = _phoneNumberSavedFlow
    private val _countryIsoCodeFlow = MutableStateFlow("")
    val countryIsoCodeFlow: StateFlow<String> = _countryIsoCodeFlow
    private val _phoneNumberFlow = MutableStateFlow("")
    val phoneNumberFlow: StateFlow<String> = _phoneNumberFlow
    /**
     * With no replay, an error emitted while nothing collects is lost. The one-slot buffer with
     * DROP_OLDEST keeps emit from suspending the save coroutine, so only the newest pending error
     * survives.
     */
    private val errorResIdChannel = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorResIdFlow: SharedFlow<Int> = errorResIdChannel
    /**
     * Holds the latest typed number without echoing it back into _phoneNumberFlow. That flow is
     * only emitted on launch and on a country change, so typing never overwrites the field.
     */
    private var currentPhoneNumber = ""

    // The carrier number screen reads the flows above under these names.
    val isSaveEnabled: StateFlow<Boolean> get() = phoneNumberValidFlow
    val isSaveLoading: StateFlow<Boolean> get() = savingFlow
    val shouldClose: StateFlow<Boolean> get() = phoneNumberSavedFlow
    val carrierPhoneNumber: StateFlow<String> get() = phoneNumberFlow
    val carrierCountryCode: StateFlow<String> get() = countryIsoCodeFlow
    val events: SharedFlow<Int> get() = errorResIdFlow

    fun onCarrierPhoneNumberChange(phoneNumber: String) = onPhoneNumberChanged(phoneNumber)

    /** The number can't be checked without its country: the user picks it in the country selector. */
    fun verifyValueRemotely(value: String?) = openCountrySelector(value)

    init {
        // Paired with the removal in onCleared, so the router stops delivering country callbacks
        // once this view model is cleared.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    fun openCountrySelector(countryCode: String?) {
        // A null code yields an empty map, so the selector route is opened without a country
        // extra.
        val params = buildMap<String, String> {
            if (countryCode != null) {
                put("EXTRA_COUNTRY_ISO_CODE", countryCode)
            }
        }
        router.navigateTo("/select-country", params)
    }

    override fun onCountrySelected(countryIsoCode: String) {
        viewModelScope.launch {
            // Reformats the last typed number for the newly chosen country. The country is emitted
            // before the reformatted number.
            val phoneNumber = carrierNetworkUseCase.normalizeNumber(
                phoneNumber = currentPhoneNumber,
                newCountryCode = countryIsoCode
            )
            _countryIsoCodeFlow.emit(countryIsoCode)
            _phoneNumberFlow.emit(phoneNumber)
        }
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        viewModelScope.launch {
            // Repeated identical input is ignored. Validity means only non-blank, so "   "
            // disables save while "1" enables it.
            if (phoneNumber == currentPhoneNumber) return@launch
            currentPhoneNumber = phoneNumber
            _phoneNumberValidFlow.emit(!phoneNumber.isBlank())
        }
    }

    fun onLaunch() {
        viewModelScope.launch {
            val model = carrierSettingUseCase.getPhoneNumberInput()
            currentPhoneNumber = model.phoneNumber
            _phoneNumberFlow.emit(model.phoneNumber)
            // A stored input without a country falls back to the use case's default country.
            val defaultCountry = model.countryIsoCode ?: carrierSettingUseCase.getDefaultCountryCode()
            _countryIsoCodeFlow.emit(defaultCountry)
        }
    }

    /**
     * Updates currentPhoneNumber and toggles savingFlow around the save. A failed save disables
     * saving and emits the error resource. On success, the transfer finishes before close and
     * dismiss are signalled.
     */
    fun onSavePhoneNumber(phoneNumber: String, countryCode: String?, transferOnSave: Boolean) {
        viewModelScope.launch {
            _savingFlow.emit(true)
            currentPhoneNumber = phoneNumber
            val saved = carrierNetworkUseCase.updateSessionNumber(phoneNumber, countryCode)
            if (!saved) {
                _phoneNumberValidFlow.emit(false)
                errorResIdChannel.emit(ResourceIds2.errorSavingPhoneNumber)
            } else {
                if (transferOnSave) {
                    carrierNetworkTransferUseCase.transferCarrierNetworkPhoneNumber()
                }
                _phoneNumberSavedFlow.emit(true)
                // Notifies every router delegate that implements DismissCallback.
                router.dispatch<DismissCallback> {
                    it.onDismissed()
                }
            }
            _savingFlow.emit(false)
        }
    }
}
