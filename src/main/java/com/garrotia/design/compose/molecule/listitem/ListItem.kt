/*
 * Lays out a design-system list row. Leading content, a column holding the headline above the
 * supporting content, and trailing content sit in one vertically centred row, spaced by the
 * theme's xs gap.
 */
package com.garrotia.design.compose.molecule.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.TractorTheme

/**
 * A row of the design system: leading content, the headline over the supporting content, and
 * trailing content. The row is clickable when [onClick] is given and [enabled].
 */
@Composable
fun ListItem(
    headlineContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
    supportingContent: @Composable ColumnScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // The theme's s spacing gives the horizontal padding, and xs gives both the vertical padding
    // and the gap between slots.
    val spacing = TractorTheme.dimens.spacing
    // The row is clickable only when onClick is non-null. With enabled set to false it is drawn
    // the same but ignores taps. Padding comes after clickable, so the padding is part of the
    // touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .padding(horizontal = spacing.s, vertical = spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        // With weight 1, the text column takes the width the leading and trailing slots leave,
        // which keeps the trailing content at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            headlineContent()
            supportingContent()
        }
        trailingContent()
    }
}
