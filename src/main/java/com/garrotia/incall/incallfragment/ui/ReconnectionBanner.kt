/*
 * Draws a full-width row with a tinted reconnection icon beside a localized message, plus a
 * preview. All colours, spacing, sizes and typography are read from TractorTheme, so the banner
 * needs a TractorThemeProvider above it, as the preview supplies.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import unnamed.DrawableRes
import unnamed.ResourceIds2
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.TractorThemeConfig
import unnamed.TractorThemeProvider

@Composable
fun ReconnectionBanner(modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the built-in width, background and padding, so it
    // adds to those defaults and cannot replace them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(TractorTheme.colors.background.primary)
            .padding(TractorTheme.dimens.spacing.contentPadding)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The empty content description gives the icon no accessibility label of its own; the test
        // tag lets UI tests find it.
        Image(
            painter = painterResource(id = DrawableRes.ic_reconnection),
            contentDescription = "",
            modifier = Modifier
                .testTag("reconnection-banner-icon")
                .size(TractorTheme.dimens.icon.medium),
            colorFilter = ColorFilter.tint(TractorTheme.colors.icon.base),
        )
        TractorText(
            text = stringResource(id = ResourceIds2.reconnection_banner_text),
            modifier = Modifier.testTag("reconnection-banner-text"),
            color = TractorTheme.colors.text.base,
            style = TractorTheme.typography.body,
        )
    }
}

@Preview
@Composable
fun ReconnectionBannerPreview() {
    // The theme provider is needed here because every TractorTheme value read by the banner must
    // resolve in the preview.
    TractorThemeProvider(
        state = TractorThemeConfig(false),
        content = { ReconnectionBanner() },
    )
}
