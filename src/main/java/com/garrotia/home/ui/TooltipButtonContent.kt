/*
 * Draws an info-themed borderless button inside a tooltip, labeled with the button text from the
 * settings data.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.PlainText
import unnamed.SettingsData
import unnamed.TooltipStateWrapper

// Tooltip action button: dismisses the tooltip before forwarding the click.
internal class TooltipButtonContent(
    private val state: TooltipStateWrapper,
    private val onToolTipClicked: () -> Unit,
    private val toolTipViewState: SettingsData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is rebuilt only when the state wrapper or the handler changes, so
        // recomposition alone does not replace it.
        BorderlessButton(
            theme = ButtonTheme.info(),
            onClick = remember(state, onToolTipClicked) {
                {
                    state.dismiss()
                    onToolTipClicked()
                }
            },
            content = { PlainText(toolTipViewState.buttonText()) },
        )
    }
}
