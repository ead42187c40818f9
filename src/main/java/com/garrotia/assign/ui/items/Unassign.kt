package com.garrotia.assign.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import unnamed.Divider
import unnamed.LazyItemScope
import unnamed.ListItem

@Composable
internal fun LazyItemScope.Unassign(isEnabled: Boolean, onUnassign: () -> Unit) {
    // Merged semantics expose the icon and title as one node.
    ListItem(
        modifier = Modifier
            .testTag("unassign")
            .semantics(true) {},
        onClick = onUnassign,
        enabled = isEnabled,
        leadingContent = { unassignIcon() },
        headlineContent = { unassignTitle() }
    )
    // Unlike teammate rows, a divider is always drawn here.
    Divider()
}
