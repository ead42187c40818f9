/*
 * Draws a full-screen sign-in page: a cropped background image sits behind a vertically centred
 * column holding a logo row with the brand name, a title, a sign-in button and a tappable
 * start-trial link. The composable holds no state of its own. The caller passes the two click
 * callbacks and the isLoading flag, and the whole page redraws from those values. While isLoading
 * is true the sign-in button is disabled and shows a progress indicator in place of its label. A
 * preview renders the idle state with no-op callbacks.
 */
package com.garrotia.signin.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import unnamed.AppTheme
import unnamed.DesignR
import unnamed.FilledButton
import unnamed.Icon
import unnamed.IconStyle
import unnamed.Indicator
import unnamed.OnBackgroundColor
import unnamed.PlainText
import unnamed.R
import unnamed.TractorTheme
import unnamed.noRippleClickable

/**
 * Stateless, so the caller must flip isLoading back to false after a failed sign-in or the button
 * stays disabled; isLoading defaults to false when omitted.
 */
@Composable
fun SignIn(onSignInClick: () -> Unit, onStartTrialClick: () -> Unit, isLoading: Boolean = false) {
    // Box stacks its children in order, so the image declared first is drawn beneath the column.
    Box(Modifier.fillMaxSize()) {
        // The null description marks the image as decorative; Crop scales it to cover the whole
        // screen and cuts off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.sign_in_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TractorTheme.dimens.spacing.horizontal),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This top spacer and the matching one at the bottom keep the weighted column a fixed
            // distance from both screen edges.
            Spacer(Modifier.height(TractorTheme.dimens.spacing.vertical))
            // weight(1f) gives this column all the height left after the two spacers, and its
            // Center arrangement then centres the content inside that space.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.item),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = DesignR.drawable.ic_logo),
                        tint = IconStyle.Default,
                        size = TractorTheme.dimens.icon.large,
                        contentDescription = null
                    )
                    // lowercase() is locale-invariant, so the brand shows in lowercase whatever
                    // casing the resource uses.
                    PlainText(
                        text = stringResource(R.string.sign_in_brand).lowercase(),
                        color = OnBackgroundColor,
                        style = TractorTheme.typography.heading
                    )
                }
                PlainText(
                    text = stringResource(R.string.sign_in_title),
                    modifier = Modifier.padding(horizontal = TractorTheme.dimens.spacing.horizontal),
                    color = OnBackgroundColor,
                    textAlign = TextAlign.Center,
                    style = TractorTheme.typography.body
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The test tag lets UI tests find the button, and disabling it during loading
                    // blocks repeat taps that would start a second sign-in.
                    FilledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = TractorTheme.dimens.spacing.horizontal)
                            .testTag("sign-in-button"),
                        enabled = !isLoading,
                        onClick = onSignInClick
                    ) {
                        // The two conditions are complementary, so only one child remains once the
                        // animation settles, though both can show briefly while one fades out and
                        // the other fades in.
                        AnimatedVisibility(isLoading) {
                            Indicator()
                        }
                        AnimatedVisibility(!isLoading) {
                            PlainText(text = stringResource(R.string.sign_in_button))
                        }
                    }
                    Spacer(Modifier.height(TractorTheme.dimens.spacing.section))
                    PlainText(
                        text = stringResource(R.string.sign_in_no_account),
                        color = OnBackgroundColor,
                        textAlign = TextAlign.Center,
                        style = TractorTheme.typography.caption
                    )
                    // fillMaxWidth makes the whole row width tappable, and unlike the button this
                    // link stays clickable while loading.
                    PlainText(
                        text = stringResource(R.string.sign_in_start_trial),
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable { onStartTrialClick() }
                            .testTag("start-trial-button"),
                        color = TractorTheme.colors.text.link,
                        textAlign = TextAlign.Center,
                        style = TractorTheme.typography.link
                    )
                }
            }
            Spacer(Modifier.height(TractorTheme.dimens.spacing.vertical))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun SignInNewPreview() {
    AppTheme {
        // Arguments are passed by position: sign-in callback, start-trial callback, then
        // isLoading.
        SignIn({}, {}, false)
    }
}
