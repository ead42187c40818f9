/*
 * Draws a full-width card holding one borderless button, and tapping anywhere on that button calls
 * the caller's onDeleteClicked. The composable keeps no state and does no confirmation itself, so
 * the caller decides what deleting means. The card and the button each carry a test tag so UI
 * tests can find and click them.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Card
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import unnamed.BorderlessButton
import unnamed.PlainText
import unnamed.StringIds
import unnamed.TractorTheme
import com.garrotia.design.compose.extended.dialog.destructive

@Composable
fun DeleteSubSection(onDeleteClicked: () -> Unit) = Card(
    modifier = Modifier
        .testTag("deleteCard")
        .fillMaxWidth(),
) {
    // The button fills the card's width so the whole row is tappable, and the callback is passed
    // through unwrapped.
    BorderlessButton(
        modifier = Modifier
            .testTag("deleteContactItem")
            .fillMaxWidth(),
        onClick = onDeleteClicked
    ) {
        // Medium spacing on both axes sets the row's height around the centered label, shown in
        // the critical text color.
        PlainText(
            text = stringResource(StringIds.deleteContact),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TractorTheme.dimens.spacing.medium,
                    vertical = TractorTheme.dimens.spacing.medium
                ),
            color = TractorTheme.colors.text.critical,
            textAlign = TextAlign.Center,
            style = TractorTheme.typography.button
        )
    }
}
