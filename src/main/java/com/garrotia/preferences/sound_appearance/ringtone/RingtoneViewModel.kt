/*
 * Drives a ringtone picker screen. It loads the ringtones once and exposes them, with loading and
 * error flags, as state flows. Tapping a ringtone plays it and marks it as the only selected
 * entry, and the selected entry is downloaded and saved when the screen is left. Playback is
 * stopped on pause and when the view model is cleared.
 */
package com.garrotia.preferences.sound_appearance.ringtone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.DownloadAndSaveRingtoneUseCase
import unnamed.FetchRingtonesUseCase
import unnamed.ListenRingtoneUseCase
import unnamed.RingtoneMapper
import unnamed.RingtoneUiModel

class RingtoneViewModel(
    private val fetchRingtonesUseCase: FetchRingtonesUseCase,
    private val listenRingtoneUseCase: ListenRingtoneUseCase,
    private val downloadAndSaveRingtoneUseCase: DownloadAndSaveRingtoneUseCase,
    private val mapper: RingtoneMapper,
) : ViewModel() {

    private val _ringtonesFlow = MutableStateFlow<List<RingtoneUiModel>>(emptyList())
    val ringtonesFlow: StateFlow<List<RingtoneUiModel>> = _ringtonesFlow

    private val _loadingFlow = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    private val _errorFlow = MutableStateFlow(false)
    val errorFlow: StateFlow<Boolean> = _errorFlow

    /**
     * A null fetch result leaves the list empty and sets the error flag; loading turns false in
     * both cases.
     */
    fun onLaunched() = viewModelScope.launch {
        fetchRingtonesUseCase.fetch()?.let { _ringtonesFlow.emit(mapper.toUiModels(it)) }
            ?: _errorFlow.emit(true)
        _loadingFlow.emit(false)
    }

    fun onPause() {
        viewModelScope.launch { listenRingtoneUseCase.stop() }
    }

    fun onRingtoneClicked(selectedRingtone: RingtoneUiModel) = viewModelScope.launch {
        listenRingtoneUseCase.listen(mapper.toDomain(selectedRingtone))
        // Entries equal to the tapped model become selected; every other entry has its selected
        // flag cleared.
        _ringtonesFlow.emit(ringtonesFlow.value.toSelected(selectedRingtone))
    }

    fun onRingtoneViewLeft() = viewModelScope.launch {
        // Nothing is saved when no entry is selected; if several are flagged, only the first is
        // used.
        ringtonesFlow.value
            .firstOrNull { it.isSelected }
            ?.let { downloadAndSaveRingtoneUseCase.downloadAndSave(mapper.toDomain(it)) }
    }

    override fun onCleared() {
        // viewModelScope is cancelled when the view model is cleared, so stop() is launched on a
        // separate main-thread scope instead.
        CoroutineScope(Dispatchers.Main.immediate).launch { listenRingtoneUseCase.stop() }
    }

    private fun List<RingtoneUiModel>.toSelected(ringtoneUiModel: RingtoneUiModel) =
        map { it.copy(isSelected = it == ringtoneUiModel) }
}
