package com.garrotia.people.details.teammate.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.people.R
import unnamed.Divider
import unnamed.Icon
import unnamed.ListItem
import unnamed.SectionCard
import unnamed.Text
import unnamed.TractorTheme
import unnamed.UiTextFactory
import unnamed.description

/**
 * Card with a fixed "Calls" header row, a divider, then one row showing description.
 */
@Composable
internal fun InternalCallSubSection(
    description: String,
    onInternalCallClicked: () -> Unit
) {

    // The "internalCallItem" tag goes on the description Text, not on the row, so tests find the
    // text itself.
    val listItemModifier = Modifier.testTag("internalCallItem")

    SectionCard(
        modifier = Modifier
            .testTag("internalCallCard")
            .fillMaxWidth()
    ) {
        Column {
            ListItem(
                text = {
                    Text(
                        text = "Calls",
                    )
                },
            )
            Divider()
            // Only this row is given onClick, the header row above has none. The icon's test tag
            // is chained onto the modifier the slot receives rather than replacing it.
            ListItem(
                onClick = onInternalCallClicked,
                text = {
                    Text(
                        modifier = listItemModifier,
                        text = description,
                        color = TractorTheme.colors.text.description,
                        style = TractorTheme.typography.description,
                    )
                },
                icon = { modifies ->
                    Icon(
                        modifier = modifies.testTag("internalCallIcon"),
                        uiTextFactory = UiTextFactory,
                        icon = R.drawable.ic_phone,
                        contentDescription = "Call icon",
                        tint = TractorTheme.colors.text.icon,
                    )
                },
            )
        }
    }
}
