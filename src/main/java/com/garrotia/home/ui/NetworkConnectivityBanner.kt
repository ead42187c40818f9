/*
 * Shows an error-themed connectivity banner with localized texts and a network icon. The caller's
 * handler runs both when the banner body is tapped and through the banner's own action.
 */
package com.garrotia.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import unnamed.Drawables
import unnamed.FeedbackBannerTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import unnamed.Strings
import androidx.compose.material3.ripple
import androidx.compose.ui.res.stringResource

/**
 * The default handler is a remembered no-op, so callers that omit it still get a stable lambda.
 */
@Composable
fun NetworkConnectivityBanner(onActionClick: () -> Unit = remember { {} }) {
    FeedbackBanner(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            onClick = onActionClick,
        ),
        theme = FeedbackBannerTheme.error,
        message = stringResource(Strings.networkBannerTitle),
        actionTitle = stringResource(Strings.networkBannerMessage),
        onClick = remember(onActionClick) { { onActionClick() } },
        customIcon = Drawables.networkBannerIcon,
    )
}
