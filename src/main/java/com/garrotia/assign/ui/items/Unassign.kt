/*
 * Renders an "unassign" row in a lazy list, with an icon and a title, followed by a divider. A
 * click calls onUnassign when the row is enabled, and the row's semantics are merged into a single
 * node.
 */
package com.garrotia.assign.ui.items

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import unnamed.Divider
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ListItem
import unnamed.R
import unnamed.TractorTheme

@Composable
internal fun LazyItemScope.Unassign(isEnabled: Boolean, onUnassign: () -> Unit) {
    ListItem(
        modifier = Modifier
            .testTag("unassign")
            .semantics(true) {},
        onClick = onUnassign,
        enabled = isEnabled,
        leadingContent = { unassignIcon() },
        headlineContent = { unassignTitle() }
    )
    // Unlike teammate rows, there is no last-row check, so a divider always follows.
    Divider()
}

/**
 * The icon has no content description; the title text labels the row.
 */
@Composable
private fun unassignIcon() = Icon(painter = painterResource(R.drawable.ic_unassign), contentDescription = null)

@Composable
private fun unassignTitle() = Text(text = stringResource(R.string.unassign_title), style = TractorTheme.typography.body)
