/*
 * Draws the availability or wrap-up feedback banner from a banner view state, or reports a
 * dismissal when there is no state. The state's theme is mapped to a banner theme and passed to
 * onBannerDisplayed before the banner is drawn. The message and action title come from string
 * resources. A click does nothing while the state is loading; otherwise the state's subtype picks
 * the toggle callback or the wrap-up exit callback.
 */
package com.garrotia.banner.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.banner.FeedbackThemeState
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import unnamed.BannerViewState
import unnamed.AvailabilityActionBannerViewState
import unnamed.FeedbackBannerTheme
import unnamed.WrapUpActionBannerViewState

@Composable
fun AvailabilityBanner(
    bannerState: BannerViewState?,
    toggleAvailability: () -> Unit = {},
    exitWrapUpTime: (remainingTime: Int) -> Unit = {},
    onBannerDisplayed: (FeedbackBannerTheme) -> Unit = {},
    onBannerDismissed: () -> Unit = {},
) {
    // Declared without a value and assigned once in the non-null branch, which Kotlin allows for a
    // val.
    val theme: FeedbackBannerTheme

    if (bannerState == null) {
        // Called on every composition that has a null state, not only when the banner first goes
        // away; onBannerDisplayed behaves the same for a non-null state.
        onBannerDismissed()
    } else {
        // The when has no else branch, so adding a FeedbackThemeState value means adding a case
        // here.
        theme = when (bannerState.themeState) {
            FeedbackThemeState.Info -> FeedbackBannerTheme.info
            FeedbackThemeState.Error -> FeedbackBannerTheme.error
            FeedbackThemeState.Warning -> FeedbackBannerTheme.warning
            FeedbackThemeState.Success -> FeedbackBannerTheme.success
        }
        onBannerDisplayed(theme)

        // Only the wrap-up message formats the current time into its string. Other states use the
        // resource as it is.
        val message = if (bannerState is WrapUpActionBannerViewState) {
            stringResource(bannerState.message, bannerState.currentTime)
        } else {
            stringResource(bannerState.message)
        }

        FeedbackBanner(
            theme = theme,
            message = message,
            actionTitle = stringResource(bannerState.actionTitle),
            onClick = {
                if (!bannerState.isLoading) {
                    // Other BannerViewState subtypes fall through, so the click does
                    // nothing.
                    when (bannerState) {
                        is AvailabilityActionBannerViewState -> {
                            toggleAvailability()
                        }
                        is WrapUpActionBannerViewState -> {
                            // Uses the remaining time stored in the state that was composed, not a
                            // fresh reading.
                            exitWrapUpTime(bannerState.remainingWrapUpTime)
                        }
                    }
                }
            },
            progress = bannerState.progress,
            customIcon = bannerState.customIcon,
            isLoading = bannerState.isLoading,
        )
    }
}
