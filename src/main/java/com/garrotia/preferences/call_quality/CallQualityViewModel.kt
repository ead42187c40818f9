/*
 * Holds the call-quality screen state as three read-only StateFlows backed by private mutable
 * ones, each starting hidden or null. init loads roaming, then bitrate, then the custom-bitrate
 * flag in one coroutine. It maps the first two to string resource ids and publishes them, and it
 * shows the network-quality section only when the flag is on. The navigation methods forward to
 * the router, and the bitrate one opens a web view.
 */
package com.garrotia.preferences.call_quality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Bitrate
import com.garrotia.entity.Roaming
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BitratePreferenceUseCase
import unnamed.GetCustomBitrateEnabledUseCase
import unnamed.NetworkQualityMapper
import unnamed.RoamingMapper
import unnamed.RoamingPreferenceUseCase
import unnamed.UrlProvider
import unnamed.WebViewRoute
import unnamed.WebViewType

class CallQualityViewModel(
    private val getCustomBitrateEnabledUseCase: GetCustomBitrateEnabledUseCase,
    private val roamingPreferenceUseCase: RoamingPreferenceUseCase,
    private val bitratePreferenceUseCase: BitratePreferenceUseCase,
    private val networkQualityMapper: NetworkQualityMapper,
    private val roamingMapper: RoamingMapper,
    private val provider: UrlProvider,
    private val router: IRouter,
) : ViewModel() {
    private val networkQualityVisibleState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val networkQualityVisible: StateFlow<Boolean> = networkQualityVisibleState

    private val roamingLabelState = MutableStateFlow<Int?>(null)
    val roamingLabel: StateFlow<Int?> = roamingLabelState

    private val bitrateLabelState = MutableStateFlow<Int?>(null)
    val bitrateLabel: StateFlow<Int?> = bitrateLabelState

    /**
     * Each call launches a new load, so calling it again re-reads and re-publishes every value.
     * Bitrate is read only after getRoaming has returned, including its user refresh.
     */
    fun init() {
        viewModelScope.launch {
            roamingPreferenceUseCase.getRoaming().also {
                displayRoaming(it)
            }
            bitratePreferenceUseCase.getBitrate().also {
                displayBitrate(it)
            }

            // The flag can only turn the section on. Nothing here sets it back to false.
            if (getCustomBitrateEnabledUseCase.getCustomBitrateEnabled()) {
                displayNetworkQuality()
            }
        }
    }

    fun navigateToNetworkQuality() = router.navigate("/network-quality")

    fun navigateToRoaming() = router.navigate("/roaming")

    fun navigateToBitrate() {
        val url = provider.getUrl()
        router.navigate(
            WebViewRoute(
                url = url,
                webViewType = WebViewType.DEFAULT,
            ),
        )
    }

    private fun displayRoaming(roaming: Roaming) {
        val label = roamingMapper.map(roaming)
        viewModelScope.launch { roamingLabelState.emit(label) }
    }

    private fun displayBitrate(bitrate: Bitrate) {
        val label = networkQualityMapper.map(bitrate)
        viewModelScope.launch { bitrateLabelState.emit(label) }
    }

    private fun displayNetworkQuality() {
        viewModelScope.launch { networkQualityVisibleState.emit(true) }
    }
}
