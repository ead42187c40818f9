/*
 * Passes a required title, optional leading and trailing row slots and a click handler straight
 * through to the molecule ListItem.
 */
package com.garrotia.design.compose.extended.listitem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.molecule.listitem.ListItem

@Composable
fun SimpleListItem(
    title: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // The slots default to empty lambdas, and a null onClick is passed on as it is.
    ListItem(
        title,
        modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        onClick = onClick
    )
}
