package com.garrotia.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.PlainText
import unnamed.TractorTheme

/**
 * Description of the profile list item in the Settings screen.
 *
 * Displays the company name of the profile.
 *
 * @param profile the profile state containing user information
 */
internal class SettingsScreenProfile3(
  private val profile: ProfileViewState,
) {

    /**
     * The listItem receiver is not used. companyName is shown as given, with no fallback when it
     * is empty.
     */
    @Composable
    operator fun invoke(listItem: ColumnScope) {
        PlainText(
          text = profile.companyName,
          style = TractorTheme.typography.body,
          modifier = Modifier.testTag("description"),
        )
    }
}
