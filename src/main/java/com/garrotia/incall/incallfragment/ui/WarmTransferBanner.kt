/*
 * Draws a clickable, accent-coloured banner that shows a message beside a timer driven by an
 * optional start time, plus a preview. The row runs onClick when tapped. The text is weighted so
 * that it shares the row with the timer.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.TractorThemeProvider

@Composable
fun WarmTransferBanner(
    modifier: Modifier = Modifier,
    mainText: String,
    startTime: Long?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(TractorTheme.colors.accent.base)
            .clickable(onClick = onClick)
            .padding(TractorTheme.dimens.spacing.contentPadding)
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight with fill = false lets the text take at most the space the timer leaves. Long
        // text is then limited to that space instead of pushing the timer out, while short text is
        // not stretched.
        TractorText(
            text = mainText,
            modifier = Modifier
                .weight(1f, fill = false)
                .testTag("warm-transfer-banner-text"),
            color = TractorTheme.colors.text.base,
            style = TractorTheme.typography.body,
        )
        // As an unweighted child, the timer is measured before the weighted text, so it keeps its
        // full width.
        ChronometerText(
            color = TractorTheme.colors.text.base,
            style = TractorTheme.typography.body,
            startTime = startTime,
            defaultText = "",
            modifier = Modifier.testTag("warm-transfer-banner-timer-text")
        )
    }
}

@Preview
@Composable
fun WarmTransferBannerPreview() {
    TractorThemeProvider(
        content = {
            WarmTransferBanner(
                mainText = "Transferring call",
                startTime = null,
                onClick = {},
            )
        },
    )
}
