/*
 * Keeps a bitrate configuration as observable state, starting with a config built from
 * Quality.HIGHEST. Each select method takes one Bitrate from the preference use case or the
 * provider, maps it to a config and publishes it, so viewState holds the latest selection.
 */
package com.garrotia.preferences.call.quality.network.quality

import com.garrotia.entity.Bitrate
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BitrateConfig
import unnamed.BitrateMapper2
import unnamed.BitratePreferenceUseCase
import unnamed.BitrateProvider
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class NetworkQualityViewModel(
    private val networkQualityMapper: BitrateMapper2,
    private val bitratePreferenceUseCase: BitratePreferenceUseCase,
    private val networkQualityUseCase: BitrateProvider
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(
        BitrateConfig(Quality.HIGHEST)
    )
    /**
     * Exposed as read-only, so only this class's methods can change the state.
     */
    val viewState: StateFlow<BitrateConfig> = mutableViewState

    private fun displayBitrate(bitrate: Bitrate) {
        val viewState = networkQualityMapper.getBitrateConfig(bitrate)

        // Mapping has already run on the caller's thread, and only the emission runs in
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            mutableViewState.emit(viewState)
        }
    }

    fun selectPreferredBitrate() {
        displayBitrate(bitratePreferenceUseCase.getPreferredBitrate())
    }

    fun selectMediumNetworkQuality() {
        displayBitrate(networkQualityUseCase.getDefaultBitrate())
    }

    fun selectHighestNetworkQuality() {
        displayBitrate(networkQualityUseCase.getMinBitrate())
    }

    fun selectPhoneNetworkQuality() {
        displayBitrate(networkQualityUseCase.getMaxBitrate())
    }
}
