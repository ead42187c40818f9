/*
 * Shows one extension value in a full-width card: a header row with the localized extension label,
 * a divider, then a row whose headline is the caller's description, with the same label as a
 * secondary-colored caption overline and a leading voice-off icon. Test tags mark the card, the
 * description text and the icon for UI tests.
 */
package com.garrotia.people.details.teammate.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.R
import unnamed.TractorTheme

/**
 * The description is shown as given, without formatting.
 */
@Composable
public fun ExtensionSubSection(description: String): Unit {
  Card(Modifier.testTag("extensionCallCard").fillMaxWidth()) {
      Column(Modifier) {
          // The first positional argument of ListItem is its headline slot.
          ListItem({
              Text(text = stringResource(R.string.tractor_people_details_view_extension),
                  color = TractorTheme.colors.text.primary, style =
                  TractorTheme.typography.headline)
          })
          HorizontalDivider()
          // The description appears only in this row.
          ListItem({
              Text(text = description, modifier = Modifier.testTag("extensionItem"),
                  color = TractorTheme.colors.text.primary, style =
                  TractorTheme.typography.body)
          }, overlineContent = {
              Text(text = stringResource(R.string.tractor_people_details_view_extension),
                  color = TractorTheme.colors.text.secondary, style =
                  TractorTheme.typography.caption)
          }, leadingContent = {
              Icon(painter = painterResource(R.drawable.ic_voice_off), contentDescription = "",
                  modifier = Modifier.testTag("extensionIcon"))
          })
      }
  }
}
