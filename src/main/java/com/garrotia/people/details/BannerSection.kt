/*
 * Draws the top feedback banner and colours the activity's status bar to match it. The status bar
 * takes the banner theme's background, or a default colour when there is no banner. When a banner
 * state is present, it is rendered as a FeedbackBanner, and clicks go to the wrap-up or
 * availability callback based on the state's subtype. Two helpers map each theme state to a banner
 * theme and to an alert style.
 */
package com.garrotia.people.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garrotia.banner.FeedbackThemeState
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import com.garrotia.entity.analytics.Section
import unnamed.AvailabilityActionBannerViewState
import unnamed.BannerViewState
import unnamed.ColorConverter
import androidx.core.content.ContextCompat
import unnamed.ColorRes
import unnamed.findActivity
import unnamed.FeedbackBannerTheme
import unnamed.FeedbackStyle
import unnamed.WrapUpActionBannerViewState

@Composable
fun BannerSection(
    bannerViewState: BannerViewState?,
    wrapUpAction: (Int, Section) -> Unit,
    availabilityAction: () -> Unit
) {
    val context = LocalContext.current

    // This runs each time the composable runs, including with a null state, so removing the banner
    // puts the default status bar colour back.
    val statusBarColor = bannerViewState?.themeState?.toTheme()?.let {
        ColorConverter.toArgb(it.background)
    } ?: ContextCompat.getColor(context, ColorRes.defaultStatusBar)

    // If the activity's window is null, the status bar colour is left unchanged.
    context.findActivity().window?.setStatusBarColor(statusBarColor)

    bannerViewState?.let { viewState ->
        val title = if (viewState is WrapUpActionBannerViewState) {
            // Wrap-up messages take the current time as a format argument.
            stringResource(viewState.message, viewState.currentTime)
        } else {
            stringResource(viewState.message)
        }
        FeedbackBanner(
            message = title,
            theme = viewState.themeState.toTheme(),
            actionTitle = stringResource(viewState.actionTitle),
            onClick = {
                if (!viewState.isLoading) {
                    // Clicks are ignored while the state is loading. Banner subtypes other than
                    // the two handled here do nothing when clicked.
                    when (viewState) {
                        is WrapUpActionBannerViewState -> {
                            // The wrap-up callback gets the remaining wrap-up time, with
                            // PEOPLE_TAB as the section.
                            wrapUpAction.invoke(viewState.remainingWrapUpTime, Section.PEOPLE_TAB)
                        }

                        is AvailabilityActionBannerViewState -> {
                            availabilityAction.invoke()
                        }
                    }
                }
            },
            progress = viewState.progress,
            customIcon = viewState.customIcon,
            isLoading = viewState.isLoading
        )
    }
}

/**
 * This is a when expression with no else branch, so any new FeedbackThemeState value needs a
 * mapping here and in feedbackAlertType.
 */
@Composable
fun FeedbackThemeState.toTheme(): FeedbackBannerTheme = when (this) {
    FeedbackThemeState.Info -> FeedbackBannerTheme.info
    FeedbackThemeState.Warning -> FeedbackBannerTheme.warning
    FeedbackThemeState.Error -> FeedbackBannerTheme.error
    FeedbackThemeState.Success -> FeedbackBannerTheme.success
}

/** The feedback alert style of each feedback theme state. */
@Composable
fun feedbackAlertType(themeState: FeedbackThemeState): FeedbackStyle = when (themeState) {
    FeedbackThemeState.Info -> FeedbackStyle.info()
    FeedbackThemeState.Warning -> FeedbackStyle.warning()
    FeedbackThemeState.Error -> FeedbackStyle.error()
    FeedbackThemeState.Success -> FeedbackStyle.success()
}
