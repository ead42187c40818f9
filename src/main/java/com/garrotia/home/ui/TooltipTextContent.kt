/*
 * Renders the tooltip message from the settings data as plain text in the theme's body style.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import unnamed.PlainText
import unnamed.SettingsData
import unnamed.TractorTheme

// Tooltip message text.
internal class TooltipTextContent(
    private val toolTipViewState: SettingsData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlainText(
            toolTipViewState.message(),
            style = TractorTheme.typography.body,
        )
    }
}
