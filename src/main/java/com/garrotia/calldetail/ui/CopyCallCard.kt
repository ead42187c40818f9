/*
 * Shows a single tappable list row inside a BoxCard, with a copy icon and a localized label.
 * Tapping the row calls onCopyCallId, and the caller decides what copying means. The test tags let
 * UI tests find the card and the label.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.Drawables
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.Strings
import unnamed.Text
import unnamed.TractorTheme

@Composable
public fun CopyCallCard(
    onCopyCallId: () -> Unit
) {
    // onCopyCallId goes to ListItem's onClick, so the whole row, not just the text, fires the
    // callback.
    BoxCard(
        modifier = Modifier.testTag("call-detail-copy-call-card"),
        content = {
            ListItem(
                headlineContent = { Text(stringResource(Strings.call_overview_copy_call_id), Modifier.testTag("call-detail-copy-call-id"), TractorTheme.typography.body, TractorTheme.colors.text.action) },
                leadingContent = { Icon(painterResource(Drawables.ic_copy), "", tint = IconTint(TractorTheme.colors.icon.primary)) },
                onClick = onCopyCallId
            )
        }
    )
}
