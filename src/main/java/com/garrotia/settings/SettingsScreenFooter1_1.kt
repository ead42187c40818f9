package com.garrotia.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import unnamed.MultiSelectionTopBarScope
import unnamed.ResourceIds

/**
 * Trailing content of the preferences settings link in the Settings screen footer.
 *
 * Displays the onboarding tag only when [isOnboardingVisible] is true.
 *
 * @param isOnboardingVisible whether the onboarding tag is shown next to the preferences link
 */
internal class SettingsScreenFooter1_1(
  private val isOnboardingVisible: Boolean,
) {

    /**
     * The settingsLink receiver is not used. The composable emits nothing when isOnboardingVisible
     * is false.
     */
    @Composable
    operator fun invoke(settingsLink: MultiSelectionTopBarScope) {
      if (isOnboardingVisible) {
          // The test tag lets UI tests find the onboarding tag.
          Tag(
            text = stringResource(ResourceIds.settings_screen_onboarding_preferences_title),
            modifier = Modifier.testTag("preferences-onboarding-tag"),
            leadingIconSize = TagTheme.iconSizes.small,
          )
      }
    }
}
