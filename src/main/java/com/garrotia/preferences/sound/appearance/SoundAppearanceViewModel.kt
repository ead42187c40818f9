/*
 * Keeps the state for a screen that shows the dark-mode choice and the selected ringtone name, and
 * exposes both as read-only StateFlows. onLaunched reads the stored dark-mode status and ringtone
 * name in a coroutine. Each switch handler saves a choice through the use case and then publishes
 * the mapped view state. The view model adds itself to the router as a delegate when created and
 * removes itself in onCleared.
 */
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
import unnamed.RingtonePicker
import unnamed.SelectedRingtoneNameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SoundAppearanceViewModel(
    private val router: IRouter,
    private val darkModeUseCase: DarkModeUseCase,
    private val getSelectedRingtoneNameUseCase: SelectedRingtoneNameUseCase,
    private val mapper: DarkModeViewStateMapper
) : ViewModel(), RingtonePicker {

    /**
     * Initial value shown until onLaunched emits the fetched name.
     */
    private val ringtoneNameState: MutableStateFlow<String> = MutableStateFlow("Default ringtone")
    private val ringtoneNameFlow: StateFlow<String> = ringtoneNameState
    /**
     * Starts from the FOLLOW_SYSTEM mapping, so the screen has a state before the stored status is
     * read.
     */
    private val appearanceState: MutableStateFlow<DarkModeViewState> = MutableStateFlow(
        mapper.map(FOLLOW_SYSTEM)
    )

    private val appearanceFlow: StateFlow<DarkModeViewState> = appearanceState

    init {
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    val appearance: StateFlow<DarkModeViewState>
        get() = appearanceFlow

    val ringtoneName: StateFlow<String>
        get() = ringtoneNameFlow

    fun onLaunched() {
        viewModelScope.launch {
            val state: DarkModeStatus = darkModeUseCase.getDarkModeStatus()
            appearanceState.emit(mapper.map(state))

            // This runs only after the dark-mode state is emitted, because both steps are in one
            // sequential coroutine.
            val ringtone: String = getSelectedRingtoneNameUseCase.fetchRingtoneName()
            ringtoneNameState.emit(ringtone)
        }
    }

    fun onSwitchToDarkModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.enableDarkMode()
            // Emitted only after enableDarkMode returns, so if that call throws, the view state
            // stays unchanged.
            appearanceState.emit(mapper.map(ON))
        }
    }

    fun onSwitchToDefaultModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.followSystemDarkMode()
            appearanceState.emit(mapper.map(FOLLOW_SYSTEM))
        }
    }

    fun onSwitchToLightModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.disableDarkMode()
            appearanceState.emit(mapper.map(OFF))
        }
    }

    override fun setRingtoneName(ringtoneName: String) {
        // tryEmit on a MutableStateFlow always succeeds without suspending, so no coroutine is
        // needed here.
        ringtoneNameState.tryEmit(ringtoneName)
    }
}
