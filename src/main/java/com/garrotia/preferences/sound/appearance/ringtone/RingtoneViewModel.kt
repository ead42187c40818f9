/*
 * Holds the ringtone picker's screen state in three state flows: the list, a loading flag and an
 * error flag. onLaunched fills the list or raises the error flag, then clears loading after either
 * outcome. A click applies the ringtone through the repository, plays it and marks only the
 * clicked item as selected. Leaving the view downloads and saves whichever item is marked.
 * Stopping playback on pause or clearing runs in the app scope.
 */
package com.garrotia.preferences.sound.appearance.ringtone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppScope
import androidx.lifecycle.ViewModel
import unnamed.DownloadAndSaveRingtoneUseCase
import unnamed.FetchRingtonesUseCase
import unnamed.RingtoneItem
import unnamed.RingtonePlayer
import unnamed.RingtoneRepository
import androidx.lifecycle.viewModelScope

class RingtoneViewModel(
    private val fetchRingtonesUseCase: FetchRingtonesUseCase,
    private val listenRingtoneUseCase: RingtonePlayer,
    private val downloadAndSaveRingtoneUseCase: DownloadAndSaveRingtoneUseCase,
    private val mapper: RingtoneRepository,
    private val appScope: AppScope
) : ViewModel() {

    private val mutableRingtones = MutableStateFlow(emptyList<RingtoneItem>())
    val ringtones: StateFlow<List<RingtoneItem>> = mutableRingtones

    /**
     * Starts true so the screen shows progress until onLaunched finishes.
     */
    private val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading

    private val mutableError = MutableStateFlow(false)
    val error: StateFlow<Boolean> = mutableError

    fun onLaunched() = viewModelScope.launch {
        val getAllRingtones = fetchRingtonesUseCase.fetchRingtones()
        if (getAllRingtones != null) {
            val getUserRingtone = mapper.getUserRingtones(getAllRingtones)
            mutableRingtones.emit(getUserRingtone)
        } else {
            mutableError.emit(true)
        }
        mutableLoading.emit(false)
    }

    fun onRingtoneClicked(selectedRingtone: RingtoneItem) = viewModelScope.launch {
        val ringtone = mapper.applyRingtone(selectedRingtone)
        listenRingtoneUseCase.playRingtone(ringtone)
        // Matches by equality, so for items A, B, C a click on B yields selected false, true,
        // false.
        val updatedList = mutableRingtones.value.map {
            it.copy(selected = it == selectedRingtone)
        }
        mutableRingtones.emit(updatedList)
    }

    fun onPause() {
        appScope.launch {
            listenRingtoneUseCase.stopRingtone()
        }
    }

    // Runs in the app scope so the download survives the view model being cleared
    fun onRingtoneViewLeft() = appScope.launch {
        // Reads the list at call time; with nothing selected, nothing is downloaded.
        val selectedRingtone = mutableRingtones.value.firstOrNull { it.selected }
        if (selectedRingtone != null) {
            val ringtone = mapper.applyRingtone(selectedRingtone)
            downloadAndSaveRingtoneUseCase.downloadAndSaveRingtone(ringtone)
        }
    }

    /**
     * Uses the app scope because viewModelScope is cancelled once the view model is cleared.
     */
    override fun onCleared() {
        appScope.launch {
            listenRingtoneUseCase.stopRingtone()
        }
    }
}
