/*
 * Backs a calling-preferences screen with state flows the UI observes and shared flows for
 * one-shot message and error resource ids. onLaunched loads caller info, the auto-close flag and
 * the wrap-up time, then clears the saving flag, which starts as true. onConfirmationClicked
 * raises that flag again around an update. Each handler runs in viewModelScope, so pending work is
 * cancelled when the view model is cleared. Fetched and updated wrap-up results both pass through
 * the same mapper before reaching wrapUpTime.
 */
package com.garrotia.preferences.calling

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallingInfo
import unnamed.CarrierSettingUseCase
import androidx.lifecycle.ViewModel
import unnamed.CountryFlagMapper
import com.garrotia.R
import unnamed.EnabledFlagStore
import unnamed.FetchWrapUpTimeUseCase
import unnamed.PhoneNumberInput
import unnamed.ResourceIds2
import unnamed.UpdateWrapUpTimeUseCase
import unnamed.VoicemailDropAvailabilityUseCase
import unnamed.WrapUpTimeFormatter as WrapUpTimeMapper
import unnamed.WrapUpTimeState
import unnamed.stateFlow as asyncStateFlowOf

class CallingViewModel(
    private val updateWrapUpTimeUseCase: UpdateWrapUpTimeUseCase,
    private val fetchWrapUpTimeUseCase: FetchWrapUpTimeUseCase,
    private val voicemailDropAvailability: VoicemailDropAvailabilityUseCase,
    private val carrierSettingUseCase: CarrierSettingUseCase,
    private val autoCloseConversationUseCase: EnabledFlagStore,
    private val mapper: WrapUpTimeMapper,
    private val countryFlagMapper: CountryFlagMapper
) : ViewModel() {

    /**
     * Created with no replay or buffer, so an id emitted while nothing collects is dropped, not
     * delivered later.
     */
    private val messageResIdFlow = MutableSharedFlow<Int>()
    val messageResIds: SharedFlow<Int> = messageResIdFlow

    private val errorResIdFlow = MutableSharedFlow<Int>()
    val errorResIds: SharedFlow<Int> = errorResIdFlow

    /**
     * Starts true so the screen reads as busy until onLaunched finishes its first load.
     */
    private val savingFlow = MutableStateFlow(true)
    val saving: StateFlow<Boolean> = savingFlow

    private val autoCloseEnabledFlow = MutableStateFlow(false)
    val autoCloseEnabled: StateFlow<Boolean> = autoCloseEnabledFlow

    /**
     * Placeholder until a fetch succeeds: zero minutes, zero seconds, shown as "00:00".
     */
    private val wrapUpTimeFlow = MutableStateFlow(WrapUpTimeState(0, 0, "00:00"))
    val wrapUpTime: StateFlow<WrapUpTimeState> = wrapUpTimeFlow

    private val callingInfoFlow = MutableStateFlow(CallingInfo())
    val callingInfo: StateFlow<CallingInfo> = callingInfoFlow

    val isVoicemailDropAvailable = asyncStateFlowOf(false) {
        emit(voicemailDropAvailability.isAutoCloseEnabled())
    }

    val showVoicemailDropOnboarding = asyncStateFlowOf(false) {
        emit(voicemailDropAvailability.isAutoCloseDescriptionEnabled())
    }

    fun onLaunched() {
        viewModelScope.launch {
            val result: PhoneNumberInput = carrierSettingUseCase.getPhoneNumberInput()
            val phoneNumber = carrierSettingUseCase.getUserName()
            val callingInfo = CallingInfo(
                name = carrierSettingUseCase.getUserName(),
                company = result.label.name,
                phoneNumber = phoneNumber,
                flagRes = result.countryIsoCode?.let(countryFlagMapper::map) ?: R.drawable.ic_flag_default
            )
            callingInfoFlow.emit(callingInfo)

            val autoCloseConversationEnabled = autoCloseConversationUseCase.isEnabled()
            autoCloseEnabledFlow.emit(autoCloseConversationEnabled)

            // On a null fetch result, wrapUpTime keeps its current value and the fetch error id is
            // emitted instead.
            fetchWrapUpTimeUseCase.fetchWrapUpTime()?.let {
                val mappedData = mapper.map(it)
                wrapUpTimeFlow.emit(mappedData)
            } ?: errorResIdFlow.emit(ResourceIds2.wrapUpTimeFetchError)
            // Runs after both the success and the error branch, so the busy state clears either
            // way.
            savingFlow.emit(false)
        }
    }

    fun onAutoCloseConversationEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The value is persisted before it is published; if setEnabled throws, the flow keeps
            // the old value.
            autoCloseConversationUseCase.setEnabled(enabled)
            autoCloseEnabledFlow.emit(enabled)
        }
    }

    fun onConfirmationClicked(minutes: Int, seconds: Int) {
        viewModelScope.launch {
            // Marks the screen busy for the update; the flag is cleared below after either branch.
            savingFlow.emit(true)
            val autoWrapUpModel = updateWrapUpTimeUseCase.updateWrapUpTime(minutes, seconds)
            if (autoWrapUpModel == null) {
                errorResIdFlow.emit(ResourceIds2.wrapUpTimeUpdateError)
            } else {
                val mappedData = mapper.map(autoWrapUpModel)
                wrapUpTimeFlow.emit(mappedData)
                messageResIdFlow.emit(ResourceIds2.wrapUpTimeUpdated)
            }
            savingFlow.emit(false)
        }
    }

    fun onDeletePhoneNumber() {
        viewModelScope.launch {
            // The reset runs before the read-back, so the emitted number is whatever the store
            // holds after the reset.
            carrierSettingUseCase.resetPhoneNumber()

            // Replaces the whole state; only the phone number is kept
            val callingInfo = CallingInfo(
                phoneNumber = carrierSettingUseCase.getUserName()
            )
            callingInfoFlow.emit(callingInfo)
        }
    }
}
