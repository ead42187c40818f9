/*
 * Draws a full-width outlined "Load History" button that triggers the view model's history load
 * when tapped. A Box pads the button horizontally with the theme's screen spacing and centers it.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.OutlinedButton
import unnamed.TractorTheme

internal class LoadHistoryButtonContent(
    private val viewModel: HistoryViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.padding(horizontal = TractorTheme.dimens.spacing.screenHorizontal),
            contentAlignment = Alignment.Center,
        ) {
            // Keyed on viewModel, so recompositions reuse the same InvokeLoadHistoryAction and
            // onClick stays stable; a new action is created only when viewModel changes.
            val onClick = remember(viewModel) { InvokeLoadHistoryAction(viewModel) }
            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                color = TractorTheme.colors.button.foreground,
                onClick = onClick,
                content = {
                    Text(
                        text = "Load History",
                    )
                },
            )
        }
    }
}
