package com.garrotia.preferences.sound.appearance

import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.DarkModeStatus.FOLLOW_SYSTEM
import com.garrotia.entity.DarkModeStatus.OFF
import com.garrotia.entity.DarkModeStatus.ON
import com.garrotia.navigation.IRouter
import androidx.lifecycle.ViewModel
import unnamed.DarkModeUseCase
import unnamed.DarkModeViewState
import unnamed.DarkModeViewStateMapper
import unnamed.MutableSharedStream
import unnamed.RingtonePicker
import unnamed.SelectedRingtoneNameUseCase
import unnamed.SharedStream
import unnamed.createStateFlow
import unnamed.launch
import androidx.lifecycle.viewModelScope

class SoundAppearanceViewModel(
    private val router: IRouter,
    private val darkModeUseCase: DarkModeUseCase,
    private val getSelectedRingtoneNameUseCase: SelectedRingtoneNameUseCase,
    private val mapper: DarkModeViewStateMapper
) : ViewModel(), RingtonePicker {

    private val ringtoneNameState: MutableSharedStream<String> = createStateFlow("Default ringtone")
    private val ringtoneNameFlow: SharedStream<String> = ringtoneNameState
    /**
     * Shows FOLLOW_SYSTEM until onLaunched loads the saved status.
     */
    private val appearanceState: MutableSharedStream<DarkModeViewState> = createStateFlow(
        mapper.map(FOLLOW_SYSTEM)
    )

    private val appearanceFlow: SharedStream<DarkModeViewState> = appearanceState

    init {
        router.addDelegate(this)
    }

    /**
     * Unregisters the delegate added in init, so the router does not keep calling back into a
     * cleared view model.
     */
    override fun onCleared() {
        router.removeDelegate(this)
    }

    val appearance: SharedStream<DarkModeViewState>
        get() = appearanceFlow

    val ringtoneName: SharedStream<String>
        get() = ringtoneNameFlow

    fun onLaunched() {
        viewModelScope.launch {
            // The ringtone lookup waits for this in the same coroutine, so the appearance always
            // updates first.
            val state: DarkModeStatus = darkModeUseCase.getDarkModeStatus()
            appearanceState.emit(mapper.map(state))

            val ringtone: String = getSelectedRingtoneNameUseCase.getSelectedRingtoneName()
            ringtoneNameState.emit(ringtone)
        }
    }

    fun onSwitchToDarkModeClicked() {
        viewModelScope.launch {
            // The status is saved before it is shown; if this call throws, the emit is skipped.
            darkModeUseCase.setDarkModeOn()
            appearanceState.emit(mapper.map(ON))
        }
    }

    fun onSwitchToDefaultModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.setFollowSystemMode()
            appearanceState.emit(mapper.map(FOLLOW_SYSTEM))
        }
    }

    fun onSwitchToLightModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.setDarkModeOff()
            appearanceState.emit(mapper.map(OFF))
        }
    }

    override fun setRingtoneName(ringtoneName: String) {
        // This override does not suspend, so it uses tryEmit instead of emit.
        ringtoneNameState.tryEmit(ringtoneName)
    }
}
