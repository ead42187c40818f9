/*
 * Draws the home screen feedback banner from an optional banner state and keeps the system bar
 * color in step with it. With no state it resets the system bar to the default background and
 * draws nothing. Otherwise it maps the theme to a banner style, paints the system bar in that
 * style's color, resolves the texts and builds a click handler from the two callbacks.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.banner.FeedbackThemeState
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import com.garrotia.home.localHomeInterop
import unnamed.AvailabilityActionBannerViewState
import unnamed.BannerViewState
import unnamed.ColorConverter
import unnamed.ColorRes
import unnamed.ContextServices
import unnamed.FeedbackBannerStyle
import unnamed.StringResolver
import unnamed.SystemUiController
import unnamed.WrapUpActionBannerViewState

@Composable
fun HomeBanner(
    bannerState: BannerViewState?,
    toggleAvailability: () -> Unit = {},
    exitWrapUpTime: (Int) -> Unit = {}
) {
    // Voyager's currentOrThrow fails if no controller has been provided to the composition.
    val systemUiController: SystemUiController = localHomeInterop.currentOrThrow
    if (bannerState == null) {
        systemUiController.setColor(ContextServices.getColor(LocalContext.current, ColorRes.defaultBackground))
    } else {
        // This when is an expression without an else, so each new theme state needs its own branch
        // here.
        val bannerStyle: FeedbackBannerStyle = when (bannerState.themeState) {
            FeedbackThemeState.Info -> FeedbackBannerStyle.info()
            FeedbackThemeState.Error -> FeedbackBannerStyle.error()
            FeedbackThemeState.Warning -> FeedbackBannerStyle.warning()
            FeedbackThemeState.Success -> FeedbackBannerStyle.success()
        }
        systemUiController.setColor(ColorConverter.toArgb(bannerStyle.color))
        // Only wrap-up banners format their title with currentTime.
        val title: String = if (bannerState is WrapUpActionBannerViewState) {
            StringResolver.resolveFormatted(
                bannerState.titleResId,
                bannerState.currentTime
            )
        } else {
            StringResolver.resolve(resId = bannerState.titleResId)
        }
        val description: String = StringResolver.resolve(resId = bannerState.descriptionResId)
        // Keyed on the state and both callbacks, so the handler is rebuilt only when one of them
        // changes.
        val onClick: () -> Unit = remember(bannerState, toggleAvailability, exitWrapUpTime) {
            {
                // States of any other type fall through the when and ignore clicks.
                if (bannerState.isLoading.not()) {
                    // Clicks are ignored while the banner is loading
                    when (bannerState) {
                        is AvailabilityActionBannerViewState -> toggleAvailability()
                        is WrapUpActionBannerViewState -> exitWrapUpTime(bannerState.remainingWrapUpTime)
                    }
                }
            }
        }
        FeedbackBanner(
            feedbackBannerStyle = bannerStyle,
            title = title,
            description = description,
            onClick = onClick,
            elevation = bannerState.elevation,
            iconOverrideResId = bannerState.iconResId,
            isLoading = bannerState.isLoading
        )
    }
}
