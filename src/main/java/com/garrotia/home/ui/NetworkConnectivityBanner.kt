package com.garrotia.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import unnamed.Drawables
import unnamed.GlobalBannerTheme
import unnamed.MutableInteractionSource
import unnamed.Strings
import unnamed.rememberRipple
import unnamed.stringResource

/**
 * Tapping the banner body and its action both call onActionClick; the default is a remembered
 * no-op, so an omitted handler keeps a stable identity.
 */
@Composable
fun NetworkConnectivityBanner(onActionClick: () -> Unit = remember { {} }) {
    // Unbounded ripple lets feedback spread beyond the banner's bounds.
    FeedbackBanner(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(bounded = false),
            onClick = onActionClick,
        ),
        colorStyle = GlobalBannerTheme.alert,
        title = stringResource(Strings.networkBannerTitle),
        text = stringResource(Strings.networkBannerMessage),
        onActionClick = remember(onActionClick) { { onActionClick() } },
        iconId = Drawables.networkBannerIcon,
    )
}
