package com.garrotia.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.PlainText
import unnamed.TractorTheme

/**
 * Title of the profile list item in the Settings screen.
 *
 * Displays the full name of the profile.
 *
 * @param profile the profile state containing user information
 */
internal class SettingsScreenProfile1(
  private val profile: ProfileViewState,
) {

    /**
     * The listItem receiver is not used. fullName is shown as given, with no fallback when it is
     * empty.
     */
    @Composable
    operator fun invoke(listItem: ColumnScope) {
        PlainText(
          text = profile.fullName,
          style = TractorTheme.typography.title,
          modifier = Modifier.testTag("title"),
        )
    }
}
