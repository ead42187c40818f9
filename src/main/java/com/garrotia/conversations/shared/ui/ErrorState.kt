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
import unnamed.TractorTheme

/**
 * Generic error screen with one refresh button; what refresh does is left to the caller.
 */
@Composable
internal fun ErrorState(
    onRefreshClicked: () -> Unit,
) {
    EmptySection(
        title = stringResource(strings.errorGenericTitle),
        modifier = Modifier
            .padding(TractorTheme.dimens.spacing)
            .testTag("error-state"),
        description = stringResource(strings.errorGenericDescription),
        icon = DrawableRes.icon_circle_information,
        content = {
            Box(
                modifier = Modifier.padding(horizontal = TractorTheme.dimens.horizontalSpacing),
                contentAlignment = Alignment.Center
            ) {
                // Fills the padded Box, so the button spans the width minus the horizontal spacing
                // on each side.
                outlinedButton(
                    modifier = Modifier.fillMaxSize(),
                    color = TractorTheme.colors.content.primary,
                    onClick = onRefreshClicked
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.xs)) {
                        text(stringResource(strings.errorGenericRefreshLabel))
                    }
                }
            }
        }
    )
}
