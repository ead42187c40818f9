/*
 * Keeps the sound & appearance screen state in two StateFlows, the ringtone name and the
 * appearance model, which start with placeholder values until onLaunched loads the stored ones. It
 * registers itself with the router when built and unregisters in onCloseRequested. Each theme
 * handler first saves the choice through the dark mode use case, then emits the mapped model for
 * the matching status.
 */
package com.garrotia.preferences.sound_appearance

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.DarkModeStatus
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppearanceMapper
import unnamed.AppearanceUiModel
import unnamed.BaseViewModel
import unnamed.DarkModeUseCase
import unnamed.GetSelectedRingtoneNameUseCase
import unnamed.SoundAppearanceListener

internal class SoundAppearanceViewModel(
    private val router: IRouter,
    private val darkModeUseCase: DarkModeUseCase,
    private val getSelectedRingtoneNameUseCase: GetSelectedRingtoneNameUseCase,
    private val mapper: AppearanceMapper
) : BaseViewModel(), SoundAppearanceListener {

    /**
     * Shown until onLaunched reads the stored ringtone name.
     */
    private val mutableRingtoneName = MutableStateFlow("Default ringtone")
    val ringtoneName: StateFlow<String> = mutableRingtoneName

    /**
     * Starts as the FOLLOW_SYSTEM model until the stored status is loaded.
     */
    private val mutableAppearance = MutableStateFlow(mapper.map(DarkModeStatus.FOLLOW_SYSTEM))
    val appearance: StateFlow<AppearanceUiModel> = mutableAppearance

    init {
        router.register(this)
    }

    fun openRingtones() {
        router.navigate("/ringtones")
    }

    fun onLaunched() {
        // Both reads run in order in one coroutine, so the appearance is emitted before the
        // ringtone name is fetched.
        viewModelScope.launch {
            val status = darkModeUseCase.getDarkMode()
            mutableAppearance.emit(mapper.map(status))
            val name = getSelectedRingtoneNameUseCase.getSelectedRingtoneName()
            mutableRingtoneName.emit(name)
        }
    }

    fun onSwitchToDarkModeClicked() {
        viewModelScope.launch {
            // The emitted model is built from a fixed status after saving, not read back from the
            // use case.
            darkModeUseCase.setDarkMode()
            mutableAppearance.emit(mapper.map(DarkModeStatus.ON))
        }
    }

    fun onSwitchToDefaultModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.setDefaultMode()
            mutableAppearance.emit(mapper.map(DarkModeStatus.FOLLOW_SYSTEM))
        }
    }

    fun onSwitchToLightModeClicked() {
        viewModelScope.launch {
            darkModeUseCase.setLightMode()
            mutableAppearance.emit(mapper.map(DarkModeStatus.OFF))
        }
    }

    override fun onRingtoneSelected(ringtoneName: String) {
        // Sets the value directly, with no coroutine, so collectors see the new name at once.
        mutableRingtoneName.value = ringtoneName
    }

    override fun onCloseRequested() {
        router.unregister(this)
    }
}
