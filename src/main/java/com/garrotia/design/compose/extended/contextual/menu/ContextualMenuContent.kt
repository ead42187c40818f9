/*
 * Menu row builders on MenuTitleContent that wrap ContextualMenuItem. Action makes a clickable row
 * with a label and an optional description. Title makes a caption-style header row.
 */
package com.garrotia.design.compose.extended.contextual.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.ContextualMenuItem
import unnamed.MenuTitleContent
import unnamed.Text
import unnamed.TractorTheme

@Composable
public fun MenuTitleContent.Action(
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    label: String,
    description: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The click handler calls dismiss() before the caller's onClick, so the menu closes before the
    // action runs.
    ContextualMenuItem(
        modifier = modifier,
        onClick = {
            dismiss()
            onClick()
        },
        leading = leading,
        title = {
            Column {
                // When enabled is false, both the label and the description switch to the disabled
                // text color, and ContextualMenuItem also receives enabled = false.
                Text(
                    text = label,
                    color = if (enabled) TractorTheme.colors.text.base else TractorTheme.colors.text.disabled,
                    style = TractorTheme.typography.body,
                )
                // A null description adds no second line, so the row shows only the label.
                description?.let {
                    Text(
                        text = it,
                        color = if (enabled) TractorTheme.colors.text.base else TractorTheme.colors.text.disabled,
                        style = TractorTheme.typography.bodySmall,
                    )
                }
            }
        },
        enabled = enabled,
    )
}

@Composable
public fun MenuTitleContent.Title(
    title: String,
    modifier: Modifier = Modifier,
) {
    // Uses the secondary color in caption style, which sets it apart from Action labels.
    ContextualMenuItem(
        modifier = modifier,
        // A title row is never clickable.
        enabled = false,
        title = {
            Text(
                text = title,
                color = TractorTheme.colors.text.secondary,
                style = TractorTheme.typography.caption,
            )
        },
    )
}
