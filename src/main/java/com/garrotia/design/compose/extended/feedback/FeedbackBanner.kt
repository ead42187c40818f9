/*
 * Draws a full-width feedback banner: a themed column with an optional animated progress bar on
 * top, followed by an icon, a message and an action button placed by FeedbackLayout.
 * FeedbackBanner builds the slot content and passes it to the private FeedbackBannerLayout, which
 * paints the theme background and forwards the leading, content and trailing slots.
 * LocalTractorColorScope is set from the theme for everything inside the banner. The button slot
 * shows a spinner while isLoading is true.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import unnamed.ButtonTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.CompositionLocalProvider
import unnamed.ConditionalBox
import unnamed.FeedbackBannerTheme
import unnamed.Icon
import unnamed.IconTint
import unnamed.OutlinedButton
import unnamed.Text
import unnamed.LocalTractorColorScope
import unnamed.TractorColorScope
import unnamed.TractorTheme

/**
 * A customIcon resource id takes the place of theme.iconRes. Clicks on the button are dropped
 * while isLoading is true, so onClick cannot fire during a load. A null progress leaves the top
 * slot empty.
 */
@Composable
public fun FeedbackBanner(
    modifier: Modifier = Modifier,
    theme: FeedbackBannerTheme,
    message: String,
    actionTitle: String,
    onClick: () -> Unit,
    progress: Float? = null,
    customIcon: Int? = null,
    isLoading: Boolean = false,
    buttonTheme: ButtonTheme = BannerButtonTheme.Default,
) {
    // Descendants that read LocalTractorColorScope get theme.scopeContentColor for both values.
    // The loading spinner below overrides this with theme.contentColor.
    CompositionLocalProvider(LocalTractorColorScope provides TractorColorScope(theme.scopeContentColor, theme.scopeContentColor)) {
        FeedbackBannerLayout(
            modifier = modifier,
            theme = theme,
            contentSlot = {
                Text(
                    text = message,
                    style = TractorTheme.typography.body,
                    color = TractorTheme.colors.text.primary
                )
            },
            topSlot = {
                progress?.let {
                    // Each new progress value is reached linearly over 1000 ms from the value
                    // currently shown. For example, a change from 0.2 to 0.6 passes 0.4 at 500 ms.
                    // This state sits inside the null check, so it is dropped while progress is
                    // null and starts fresh when progress returns.
                    val progressAnimation by animateFloatAsState(
                        targetValue = it,
                        animationSpec = tween(durationMillis = 1_000, easing = LinearEasing),
                        label = ""
                    )

                    LinearProgressIndicator(
                        progress = { progressAnimation },
                        modifier = Modifier.fillMaxWidth(),
                        color = theme.contentColor
                    )
                }
            },
            leadingSlot = {
                Icon(
                    painter = painterResource(customIcon ?: theme.iconRes),
                    tint = IconTint(theme.contentColor)
                )
            },
            trailingSlot = {
                OutlinedButton(
                    onClick = {
                        if (isLoading.not()) onClick()
                    },
                    theme = buttonTheme
                ) {
                    // First slot is shown while loading, second one otherwise
                    ConditionalBox(
                        isLoading,
                        {
                            // Inside the button, the scope colors switch to theme.contentColor, so
                            // the spinner's surroundings match the banner's accent color rather
                            // than its scope color.
                            CompositionLocalProvider(LocalTractorColorScope provides TractorColorScope(theme.contentColor, theme.contentColor)) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center),
                                    color = theme.contentColor,
                                )
                            }
                        },
                        {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = actionTitle,
                                style = TractorTheme.typography.button,
                                color = if (isLoading) Color.Transparent else theme.contentColor
                            )
                        }
                    )
                }
            }
        )
    }
}

@Composable
private fun FeedbackBannerLayout(
    theme: FeedbackBannerTheme,
    contentSlot: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    topSlot: @Composable ColumnScope.() -> Unit = {},
    leadingSlot: @Composable BoxScope.() -> Unit = {},
    trailingSlot: @Composable BoxScope.() -> Unit = {}
) {
    // The caller's modifier is chained after background. Padding or sizing it adds therefore
    // applies within the painted area, and the width is already filled.
    Column(
        Modifier
            .fillMaxWidth()
            .background(theme.background)
            .then(modifier)
    ) {
        // The top slot spans the full column width above the main row of content.
        topSlot()

        // A plain Modifier is passed here because the caller's modifier has already been applied
        // to the enclosing Column.
        FeedbackLayout(
            modifier = Modifier,
            leadingSlot = leadingSlot,
            trailingSlot = trailingSlot,
            contentSlot = contentSlot
        )
    }
}
