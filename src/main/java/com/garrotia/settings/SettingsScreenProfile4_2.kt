package com.garrotia.settings

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.avatar.AvailabilityBadge
import unnamed.AvatarLoader
import unnamed.TractorTheme

/**
 * Availability badge of the profile avatar in the Settings screen.
 *
 * Shows nothing when the availability is unknown, otherwise a badge colored
 * by whether the user is available.
 *
 * @param profile the profile state containing user information
 */
internal class SettingsScreenProfile4_2(
  private val profile: ProfileViewState,
) {

    @Composable
    operator fun invoke(avatar: AvatarLoader) {
      // A null isAvailable shows no badge at all. True uses the available status colour and false
      // uses the unavailable one.
      profile.isAvailable?.let { isAvailable ->
          AvailabilityBadge(
            badgeColor = when {
              isAvailable -> TractorTheme.colors.status.available
              else -> TractorTheme.colors.status.unavailable
            },
          )
      }
    }
}
