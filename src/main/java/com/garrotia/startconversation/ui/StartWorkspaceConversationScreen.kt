package com.garrotia.startconversation.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.routing.Routes
import com.garrotia.startconversation.ui.component.Key
import unnamed.BorderlessButton
import unnamed.FeedbackStyle
import unnamed.FilledButton
import unnamed.MessagingFeedback
import unnamed.OutlinedButton
import unnamed.PlainText
import unnamed.R
import unnamed.TractorTheme
import unnamed.defaultAlertHostConfig
import unnamed.rememberAlertHost

/**
 * The keypad tab: the line and country the user calls from, the typed number, the dial pad, and
 * the call and message buttons. A number handed over from outside the app (a tel: link) starts
 * in the field.
 */
data class StartWorkspaceConversationScreen(
    val externalSourcePhoneNumber: String? = null,
    val dialingMode: CallEventKey.DialingMode? = null,
) : UniqueScreen() {

    @Composable
    override fun Content() {
        val viewModel = getViewModel<StartWorkspaceConversationViewModel, StartWorkspaceConversationViewModel.Factory> { factory ->
            factory.create(dialingMode)
        }
        var phoneNumber by rememberSaveable { mutableStateOf(externalSourcePhoneNumber.orEmpty()) }
        val onPhoneNumberChange: (String, Boolean) -> Unit = { newValue, isFromKeypad ->
            phoneNumber = newValue
            viewModel.onDialingModeChanged(isFromKeypad)
            viewModel.onPhoneNumberChanged(newValue)
        }

        LaunchedEffect(viewModel) {
            viewModel.onLaunch()
            viewModel.onPhoneNumberChanged(phoneNumber)
        }
        // The view model fills the field (the last called number) and clears it after a call.
        LaunchedEffect(viewModel) {
            viewModel.phoneNumberEventsFlow.collect { newValue ->
                phoneNumber = newValue
                viewModel.onPhoneNumberChanged(newValue)
            }
        }
        // The network banner is watched only while the keypad is shown.
        DisposableEffect(viewModel) {
            viewModel.startNetworkMonitoring()
            onDispose { viewModel.stopNetworkMonitoring() }
        }

        val alertHost = rememberAlertHost(defaultAlertHostConfig())
        LaunchedEffect(alertHost) {
            viewModel.messagingFeedbackEventsFlow.collect { feedback ->
                alertHost.show(attachToRoot = true) {
                    FeedbackAlert(
                        style = when (feedback) {
                            is MessagingFeedback.Error -> FeedbackStyle.error()
                            is MessagingFeedback.Info -> FeedbackStyle.info()
                        },
                        message = feedback.message,
                    )
                }
            }
        }

        val rootNavigator = LocalRootNavigator.currentOrThrow
        // Bottom-sheet routes are shown in the sheet navigator, the conversation is pushed on the
        // root navigator.
        NavigableModalBottomSheetHost { sheetNavigator ->
            viewModel.navigationEventsFlow.consumeAsState(Unit) { route ->
                if (route is Routes.BottomSheet) {
                    val sheetScreen: SheetScreen = remember(route) {
                        ScreenRegistry.get(route) as? SheetScreen
                            ?: error("ScreenProvider[$route] do not point to a SheetScreen")
                    }
                    sheetNavigator.show(sheetScreen)
                } else {
                    rootNavigator.push(rememberScreen(route))
                }
            }
        }

        val line by viewModel.lineSelectionStateFlow.collectAsStateWithLifecycle()
        val countryIsoCode by viewModel.countryIsoCodeFlow.collectAsStateWithLifecycle()
        val messaging by viewModel.messagingStateFlow.collectAsStateWithLifecycle()
        val networkIssue by viewModel.networkStateFlow.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (networkIssue != null) {
                PlainText(
                    text = stringResource(R.string.start_conversation_network_issue),
                    color = TractorTheme.colors.text.critical,
                    modifier = Modifier.testTag("connectivity-banner").clickable { viewModel.onConnectivityBannerClicked() },
                )
            }
            line?.let { currentLine ->
                PlainText(
                    text = currentLine.lineNumber,
                    style = TractorTheme.typography.body,
                    modifier = Modifier.testTag("current-line").clickable { viewModel.onUserLineClicked() },
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PlainText(
                    text = countryIsoCode.uppercase(),
                    style = TractorTheme.typography.body,
                    modifier = Modifier.testTag("country-picker").clickable { viewModel.onCountryPickerClicked() },
                )
                PlainText(
                    text = phoneNumber,
                    style = TractorTheme.typography.title,
                    modifier = Modifier.testTag("phone-number"),
                )
            }
            KeyPad(onKey = { symbol -> onPhoneNumberChange(phoneNumber + symbol, true) })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilledButton(
                    modifier = Modifier.testTag("dial-button"),
                    onClick = { viewModel.onDialClicked(phoneNumber) },
                ) {
                    PlainText(text = stringResource(R.string.start_conversation_call))
                }
                if (messaging.isVisible) {
                    OutlinedButton(
                        modifier = Modifier.testTag("message-button"),
                        onClick = {
                            if (messaging.isActive) {
                                viewModel.onMessagingClicked(phoneNumber)
                            } else {
                                viewModel.onSoftDisabledMessagingClicked(phoneNumber)
                            }
                        },
                    ) {
                        PlainText(text = stringResource(R.string.start_conversation_message))
                    }
                }
                BorderlessButton(
                    modifier = Modifier.testTag("delete-button"),
                    enabled = phoneNumber.isNotEmpty(),
                    onClick = { onPhoneNumberChange(phoneNumber.dropLast(1), true) },
                    onLongClick = { onPhoneNumberChange("", true) },
                ) {
                    PlainText(text = stringResource(R.string.start_conversation_delete))
                }
            }
        }
    }

    /** Three keys a row; a long press on a key with an alternative symbol (0) types that symbol. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun KeyPad(onKey: (Char) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Key.entries.chunked(3).forEach { keys ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    keys.forEach { key ->
                        Column(
                            modifier = Modifier
                                .testTag("key-${key.symbol}")
                                .combinedClickable(
                                    onClick = { onKey(key.symbol) },
                                    onLongClick = key.alternative?.let { alternative -> { onKey(alternative) } },
                                )
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            PlainText(text = key.symbol.toString(), style = TractorTheme.typography.title, textAlign = TextAlign.Center)
                            PlainText(text = key.characters, style = TractorTheme.typography.caption, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
    }
}
