/*
 * Holds the resource ids shown for roaming and bitrate, both null until init loads them. Init
 * fetches roaming from the suspending data source and maps it with the plan mapper, then reads the
 * bitrate and maps it. openUrl hands the support URL to the router as a custom tabs config.
 */
package com.garrotia.preferences.call.quality

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Bitrate
import com.garrotia.entity.Roaming
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BitrateDataSource
import unnamed.BitrateMapper2
import androidx.lifecycle.ViewModel
import unnamed.CustomTabsColor
import unnamed.CustomTabsConfig
import unnamed.RoamingDataSource
import unnamed.RoamingPlanMapper
import unnamed.UrlProvider

class CallQualityViewModel internal constructor(
  private val roamingPreferenceUseCase: RoamingDataSource,
  private val bitratePreferenceUseCase: BitrateDataSource,
  private val networkQualityMapper: BitrateMapper2,
  private val roamingMapper: RoamingPlanMapper,
  private val provider: UrlProvider,
  private val router: IRouter
) : ViewModel() {

  private val _roamingResId = MutableStateFlow<Int?>(null)
  val roamingResId: StateFlow<Int?> = _roamingResId

  private val _bitrateResId = MutableStateFlow<Int?>(null)
  val bitrateResId: StateFlow<Int?> = _bitrateResId

  private fun displayBitrate(bitrate: Bitrate) {
    // Mapping runs in the caller's coroutine; only the emit is launched separately on the view
    // model's scope.
    val resId = networkQualityMapper.toBitrateCode(bitrate)
    viewModelScope.launch { _bitrateResId.emit(resId) }
  }

  private fun displayRoaming(roaming: Roaming) {
    // The resource id for roaming comes from the mapper's indexOf result, and that value is
    // emitted unchanged.
    val resId = roamingMapper.indexOf(roaming)
    viewModelScope.launch { _roamingResId.emit(resId) }
  }

  fun init() {
      viewModelScope.launch {
          // The bitrate is read only after getRoaming returns, so a failing roaming fetch leaves
          // both ids at null. Each call to init starts a new load whose results overwrite the
          // current values.
          val roaming = roamingPreferenceUseCase.getRoaming()
          displayRoaming(roaming)
          val bitrate = bitratePreferenceUseCase.getBitrate()
          displayBitrate(bitrate)
      }
  }

  fun openUrl() {
    // The support URL and CustomTabsColor.A form the config, and the router opens it in an
    // external app.
    val config = CustomTabsConfig(provider.getSupportUrl(), CustomTabsColor.A)
    router.openExternalApp(config)
  }
}
