/*
 * Wraps ListItem as a two-line item whose title and description are both required, forwarding
 * every other argument unchanged.
 */
package com.garrotia.design.compose.extended.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.ColumnLayoutScope
import unnamed.ListItem
import unnamed.MultiSelectionTopBarScope

@Composable
fun ListItemWithDesc(
    title: @Composable ColumnLayoutScope.() -> Unit,
    description: @Composable ColumnLayoutScope.() -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable MultiSelectionTopBarScope.() -> Unit = {},
    trailingContent: @Composable MultiSelectionTopBarScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // Title fills headlineContent and description fills supportingContent; empty leading and
    // trailing slots and a null onClick pass through as given.
    ListItem(
        headlineContent = title,
        supportingContent = description,
        modifier = modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        onClick = onClick
    )
}
