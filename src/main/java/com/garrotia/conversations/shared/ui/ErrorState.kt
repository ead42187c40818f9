/*
 * Shows a generic error screen: an empty-section layout with a title, a description and an
 * information illustration, plus one outlined button that calls onRefreshClicked. The composable
 * holds no state, so whatever a refresh does, such as reloading, is decided entirely by the
 * caller.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.empty.EmptySection
import unnamed.ButtonTheme
import unnamed.OutlinedButton
import unnamed.PlainText
import unnamed.R
import unnamed.TractorTheme

@Composable
internal fun ErrorState(
    onRefreshClicked: () -> Unit,
) {
    // The "error-state" test tag lets UI tests find this screen.
    EmptySection(
        title = stringResource(R.string.error_generic_title),
        modifier = Modifier
            .padding(TractorTheme.dimens.spacing.padding)
            .testTag("error-state"),
        description = stringResource(R.string.error_generic_description),
        illustration = R.drawable.icon_circle_information,
        extraContent = {
            Box(
                modifier = Modifier.padding(horizontal = TractorTheme.dimens.spacing.horizontal),
                contentAlignment = Alignment.Center
            ) {
                // The button fills its Box, so its width is set by the Box's horizontal padding
                // rather than by its label.
                OutlinedButton(
                    modifier = Modifier.fillMaxSize(),
                    theme = ButtonTheme.Default,
                    onClick = onRefreshClicked
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.xs)) {
                        PlainText(stringResource(R.string.error_generic_refresh_label))
                    }
                }
            }
        }
    )
}
