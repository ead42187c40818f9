/*
 * Implements the screen's sound and appearance actions and its dark mode actions over injected
 * repositories. All three dark mode switches pass through one private helper. On the io
 * dispatcher, that helper applies the mode, saves it in the app settings and then sends a
 * settings-changed analytics event. Reading the stored status also runs on the io dispatcher.
 */
package com.garrotia.preferences.sound.appearance

import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker3
import unnamed.AppSettings
import unnamed.DarkModeActions
import unnamed.DarkModeRepository
import unnamed.DispatcherProvider
import unnamed.RingtoneSettings
import unnamed.SoundAppearanceActions
import unnamed.toAnalyticsValue

internal class SoundAppearanceInteractor(private val darkModeGateway: DarkModeRepository, private val analyticsGateway: AnalyticsTracker3, private val sessionRepository: AppSettings, private val ringtoneRepository: RingtoneSettings, private val dispatchers: DispatcherProvider) : SoundAppearanceActions, DarkModeActions {
  override suspend fun fetchRingtoneName(): String {
    // A null ringtone name becomes an empty string through orEmpty, so callers always receive a
    // non-null String.
    return this.ringtoneRepository.fetchRingtoneName().orEmpty()
  }

  override suspend fun enableDarkMode() {
    this.setDarkMode(DarkModeStatus.ON)
  }

  override suspend fun disableDarkMode() {
    this.setDarkMode(DarkModeStatus.OFF)
  }

  override suspend fun getDarkModeStatus(): DarkModeStatus {
    return withContext(
      context = this.dispatchers.io,
      block = {
        sessionRepository.getDarkModeStatus()
      }
    )
  }

  override suspend fun followSystemDarkMode() {
    this.setDarkMode(DarkModeStatus.FOLLOW_SYSTEM)
  }

  // Applies the mode, stores it in the session and reports the change.
  private suspend fun setDarkMode(darkModeStatus: DarkModeStatus) {
    // The steps run in sequence inside one withContext block. If applying the mode throws, the
    // status is not stored and no event is sent.
    withContext(
      context = this.dispatchers.io,
      block = {
        when (darkModeStatus) {
          DarkModeStatus.ON -> darkModeGateway.enableDarkMode()
          DarkModeStatus.OFF -> darkModeGateway.disableDarkMode()
          DarkModeStatus.FOLLOW_SYSTEM -> darkModeGateway.followSystemDarkMode()
        }
        sessionRepository.setDarkModeStatus(darkModeStatus)
        analyticsGateway.trackSettingsChanged(
          settingsCategory = SettingsEventKey.Category.SOUNDS,
          settingName = SettingsEventKey.Name.DARK_MODE,
          location = Location.Location.SETTINGS,
          language = null,
          darkModeValue = darkModeStatus.toAnalyticsValue()
        )
      }
    )
  }
}
