/*
 * Renders a full-screen Compose prompt whose texts come from the view model's UI state and string
 * resources, with a close icon, a centred alert image, three text blocks and a row of two buttons.
 * Every way of leaving the screen (close icon, system back, the later button) calls onNavigateBack
 * on the view model. The screen is popped from the navigator only when the model emits on
 * navigateBackEvents. onLaunched receives the constructor flag once, when the content first enters
 * composition.
 */
package com.garrotia.tokenexpiration.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.tokenexpiration.TokenExpirationViewModel

import unnamed.FilledButton
import unnamed.DrawableRes
import unnamed.Icon
import unnamed.OutlinedButton
import unnamed.PlainText
import unnamed.Strings
import unnamed.StyledText
import unnamed.TractorTheme
import unnamed.asHtml

/**
 * shouldAddToRouter is not read here except to forward it to onLaunched on first composition; its
 * effect lies in the view model.
 */
class TokenExpirationScreen(private val shouldAddToRouter: Boolean) : Screen {

    @Composable
    override fun Content() {
        // The view model comes from Hilt through Voyager's getViewModel rather than being passed
        // in, so this screen only needs the flag to be constructed.
        val model = getViewModel<TokenExpirationViewModel>()
        // Collection only runs while the lifecycle is at least STARTED, and each read of
        // uiState.value below recomposes its element when the state changes.
        val uiState = model.uiState.collectAsStateWithLifecycle()
        // Popping is driven only by model events, not by the click handlers, so every back path
        // reaches onNavigateBack before the navigator changes.
        model.navigateBackEvents.consumeAsState(Unit) {
            LocalNavigator.currentOrThrow.pop()
        }
        // Intercepts the system back gesture; without it the navigator would pop directly and the
        // model would never see the back action.
        BackHandler { model.onNavigateBack() }
        // Keyed on Unit, so it runs once when the screen enters composition and is not repeated on
        // recomposition.
        LaunchedEffect(Unit) {
            model.onLaunched(shouldAddToRouter)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box layers the close icon at the start and the title at the centre, so the title
            // stays centred across the full width regardless of the icon's size.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Remembered so the same interaction source survives recomposition and ripple
                // state is not reset.
                val interactionSource = remember { MutableInteractionSource() }
                // Unbounded ripple so the press feedback is not clipped to the small icon's
                // bounds.
                val indication = ripple(bounded = false)

                Icon(
                    painter = painterResource(id = DrawableRes.ic_close),
                    modifier = Modifier
                        .testTag("closeButton")
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = {
                                model.onNavigateBack()
                            },
                        ),
                )

                PlainText(
                    text = stringResource(Strings.token_expiration_title),
                    modifier = Modifier
                        .testTag("authExpiringScreenTitle")
                        .align(Alignment.Center),
                    style = TractorTheme.typography.headingMediumL,
                )

            }

            // This spacer and the one below share weight 1f, splitting the leftover height equally
            // so the alert image sits midway between the header and the text block.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(id = DrawableRes.ic_alert),
                contentDescription = "",
                modifier = Modifier
                    .testTag("alertIcon")
                    .align(Alignment.CenterHorizontally),
            )
            // Pushes the texts and buttons toward the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            PlainText(
                text = uiState.value.expirationTitle,
                modifier = Modifier
                    .testTag("authExpiringTitle")
                    .padding(bottom = TractorTheme.dimens.spacing.medium)
                    .align(Alignment.CenterHorizontally),
                style = TractorTheme.typography.headingMediumL,
                textAlign = TextAlign.Center,
            )
            // The vendor from the UI state fills the argument of the description string resource.
            PlainText(
                text = stringResource(Strings.token_expiration_desc, uiState.value.vendor),
                modifier = Modifier
                    .testTag("authExpiringDesc")
                    .padding(bottom = TractorTheme.dimens.spacing.medium)
                    .align(Alignment.CenterHorizontally),
                style = TractorTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )

            // Unlike the other texts, the sub-description goes through asHtml and StyledText
            // instead of PlainText.
            StyledText(
                text = uiState.value.expirationSubDesc.asHtml(),
                modifier = Modifier
                    .testTag("authExpiringSubDesc")
                    .padding(bottom = TractorTheme.dimens.spacing.medium)
                    .align(Alignment.CenterHorizontally),
                style = TractorTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )

            // Both buttons take weight 1f, so they split the row width equally after the medium
            // spacing between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
                verticalAlignment = Alignment.Top,
            ) {
                // Uses the same callback as the close icon and system back, so dismissing here
                // behaves identically.
                OutlinedButton(
                    onClick = {
                        model.onNavigateBack()
                    },
                    modifier = Modifier
                        .testTag("laterButton")
                        .weight(1f)
                ) {
                    // Filling the button's content area lets the centred label wrap evenly when
                    // the text is long.
                    PlainText(
                        text = stringResource(Strings.token_expiration_later),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    )
                }
                // Only notifies the model; any navigation to login happens outside this screen's
                // code.
                FilledButton(
                    onClick = {
                        model.onGoToLoginButtonClicked()
                    },
                    modifier = Modifier
                        .testTag("logButton")
                        .weight(1f)
                ) {
                    PlainText(
                        text = stringResource(Strings.token_expiration_log_in),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    )
                }
            }
        }
    }
}
