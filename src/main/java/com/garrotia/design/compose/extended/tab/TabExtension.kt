/*
 * Draws one tab label as a row: single-line auto-sized text colored by selection state, followed
 * by a badge when one is requested.
 */
package com.garrotia.design.compose.extended.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.garrotia.design.compose.extended.badge.Badge
import unnamed.AutoSizeDefaults
import unnamed.PlainText
import unnamed.TractorTheme

@Composable
fun TextTab(
    text: String,
    isSelected: Boolean = false,
    hasBadge: Boolean = false,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ){
        PlainText(
            text = text,
            color = when {
                // Selected tabs use the interactive primary text color, and any other state falls
                // back to the secondary text color.
                isSelected -> TractorTheme.colors.textInteractive.primary
                else -> TractorTheme.colors.text.secondary
            },
            style = TractorTheme.typography.label,
            autoSize = AutoSizeDefaults.Default,
            maxLines = 1
        )
        // The badge sits after the text, separated by the small spacing.
        if (hasBadge){
            Badge(count = 0)
        }
    }
}
