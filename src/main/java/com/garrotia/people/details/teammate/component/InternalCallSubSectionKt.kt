/*
 * Draws a full-width card holding a fixed "Calls" header row, a divider, and a row that shows the
 * given description beside a phone icon; tapping that row calls onInternalCallClicked. Test tags
 * mark the card, the description text and the icon.
 */
package com.garrotia.people.details.teammate.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.people.R
import androidx.compose.material3.Card
import androidx.compose.ui.res.painterResource
import unnamed.Divider
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.Text
import unnamed.TractorTheme

/**
 * The caller owns the click handling; this composable keeps no state and only passes the callback
 * through.
 */
@Composable
internal fun InternalCallSubSection(
    description: String,
    onInternalCallClicked: () -> Unit
) {

    // The tag sits on the description Text, not on the whole row, so a test that finds
    // "internalCallItem" gets the text node.
    val listItemModifier = Modifier.testTag("internalCallItem")

    Card(
        modifier = Modifier
            .testTag("internalCallCard")
            .fillMaxWidth()
    ) {
        Column {
            // The header text is hard-coded rather than taken from a string resource.
            ListItem(
                headlineContent = {
                    Text(
                        text = "Calls",
                    )
                },
            )
            Divider()
            // Only this row is given onClick, the header row above has none.
            ListItem(
                onClick = onInternalCallClicked,
                headlineContent = {
                    Text(
                        modifier = listItemModifier,
                        text = description,
                        color = TractorTheme.colors.text.description,
                        style = TractorTheme.typography.description,
                    )
                },
                leadingContent = {
                    Icon(
                        modifier = Modifier.testTag("internalCallIcon"),
                        painter = painterResource(R.drawable.ic_phone),
                        contentDescription = "Call icon",
                        tint = IconTint(TractorTheme.colors.icon.default),
                    )
                },
            )
        }
    }
}
