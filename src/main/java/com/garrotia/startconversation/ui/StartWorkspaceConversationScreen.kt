/*
 * Builds the keypad screen from its view model, the banner view model and local state, connecting
 * them through action objects built from those view models. The typed number lives in saveable
 * state owned here. The form's callback edits it, the view model can write into it, and each new
 * value is reported back through a restarted effect. The form is built inside a bottom sheet that
 * the show-keypad button reopens. The network message appears while the view model reports an
 * issue.
 */
package com.garrotia.startconversation.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.garrotia.banner.BannerViewModel
import com.garrotia.banner.ui.AvailabilityBanner
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.startconversation.ui.component.Backspace
import com.garrotia.startconversation.ui.component.BottomSheet
import com.garrotia.startconversation.ui.component.CurrentLine
import com.garrotia.startconversation.ui.component.KeyPad
import com.garrotia.startconversation.ui.component.StartCall
import com.garrotia.startconversation.ui.component.StartConversation
import unnamed.FilledButton
import unnamed.LineSelectionState
import unnamed.MessagingViewState
import unnamed.PlainText
import unnamed.R
import unnamed.SheetState
import unnamed.TractorTheme
import unnamed.defaultAlertHostConfig
import unnamed.rememberAlertHost

/**
 * The keypad tab: the line the user calls from, the country and the typed number, the dial pad,
 * and the message, call and delete buttons, in a sheet that a drag puts away and the button below
 * brings back. A number handed over from outside the app (a tel: link) starts in the field.
 */
data class StartWorkspaceConversationScreen(
    val externalSourcePhoneNumber: String? = null,
    val dialingMode: CallEventKey.DialingMode? = null,
) : UniqueScreen() {

    /**
     * Needed for Voyager's BackHandler, which is marked as internal API.
     */
    @OptIn(InternalVoyagerApi::class)
    @Composable
    override fun Content() {
        // dialingMode goes to the factory, so each screen instance's mode reaches its own view
        // model.
        val viewModel = getViewModel<StartWorkspaceConversationViewModel, StartWorkspaceConversationViewModel.Factory> { factory ->
            factory.create(dialingMode)
        }
        // Saveable, so the typed number survives recreation; the external number only seeds it the
        // first time.
        val phoneNumber = rememberSaveable { mutableStateOf(externalSourcePhoneNumber.orEmpty()) }
        // Not saved, so after recreation it starts at 0 again while the number keeps its saved
        // value.
        val phoneNumberVersion = remember { mutableIntStateOf(0) }
        // Lifecycle-aware collection, so these states stop updating while the screen is below the
        // started state.
        val line = viewModel.lineSelectionStateFlow.collectAsStateWithLifecycle()
        val preferredCountry = viewModel.countryIsoCodeFlow.collectAsStateWithLifecycle()
        val messaging = viewModel.messagingStateFlow.collectAsStateWithLifecycle()
        // A non-null value is what shows the connectivity message.
        val networkIssue by viewModel.networkStateFlow.collectAsStateWithLifecycle()
        // Kept with remember, so the sheet's shown or hidden state lasts across recompositions but
        // not across recreation.
        val sheetState = remember { SheetState() }
        val alertHost = rememberAlertHost(defaultAlertHostConfig())
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val bannerViewModel: BannerViewModel = getViewModel()
        val bannerState by bannerViewModel.bannerStateFlow.collectAsStateWithLifecycle()

        // Keyed on the view model, so this work restarts only when the view model instance
        // changes.
        LaunchedEffect(viewModel) { ContentLaunchAction(viewModel)() }
        LaunchedEffect(bannerViewModel) { BannersFetchStatusAction(bannerViewModel)() }
        // The view model fills the field (the last called number) and clears it after a call.
        LaunchedEffect(viewModel) { ContentPhoneNumberCollectAction(viewModel, phoneNumber, phoneNumberVersion)() }
        // Keyed on the number too, so each change cancels the previous run and reports the new
        // value. With fast typing, a run still in progress is cancelled in favour of the latest.
        LaunchedEffect(viewModel, phoneNumber.value) { ContentPhoneNumberChangedAction(viewModel)(phoneNumber.value) }
        // Keyed on the alert host, so feedback always goes to the host currently on screen.
        LaunchedEffect(alertHost) { ContentFeedbackCollectAction(viewModel, alertHost)() }
        // The network banner is watched only while the keypad is shown.
        DisposableEffect(viewModel) {
            ContentStartNetworkMonitoringAction(viewModel)()
            // The stop action is the dispose handler, so monitoring ends when the screen leaves
            // composition or the view model changes.
            onDispose(ContentStopNetworkMonitoringAction(viewModel))
        }
        // Remembered per view model and navigator, so the sheet host gets the same content object
        // across recompositions.
        val sheetContent = remember(viewModel, navigator) { SheetNavigationContent(viewModel, navigator) }
        NavigableModalBottomSheetHost(content = { sheetContent(it) })
        // Back is always intercepted, since enabled is true, and handed to this action.
        BackHandler(true, remember(viewModel, navigator) { BackPressedAction(viewModel, navigator) })

        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)) {
                // The availability banner colours the status bar while it shows.
                AvailabilityBanner(
                    bannerState = bannerState,
                    toggleAvailability = remember(bannerViewModel) { BannersToggleAvailabilityAction(bannerViewModel) },
                    exitWrapUpTime = remember(bannerViewModel) { BannersExitWrapUpTimeAction(bannerViewModel) },
                    onBannerDisplayed = remember(context) { BannersStatusBarThemeAction(context as? Activity) },
                    onBannerDismissed = remember(context) { BannersStatusBarColorAction(context as? Activity, context) },
                )
                // Shown only while networkIssue is non-null; a tap goes to the connectivity
                // action.
                if (networkIssue != null) {
                    PlainText(
                        text = stringResource(R.string.start_conversation_network_issue),
                        color = TractorTheme.colors.text.critical,
                        modifier = Modifier
                            .testTag("connectivity-banner")
                            .padding(16.dp)
                            .clickable(onClick = remember(viewModel) { ContentConnectivityBannerAction(viewModel) }),
                    )
                }
            }
            // Reopens the sheet after a drag has put it away.
            FilledButton(
                modifier = Modifier
                    .testTag("show-keypad")
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                onClick = sheetState::show,
                content = startWorkspaceConversationButtonIcon,
            )
            // The form object is built once per view model and then invoked as a composable. It
            // receives the state holders rather than their values, so it reads their current
            // values each time it runs.
            BottomSheet(sheetState, Modifier.align(Alignment.BottomCenter)) {
                remember(viewModel) {
                    StartWorkspaceConversationFormContent(this@StartWorkspaceConversationScreen, viewModel, phoneNumber, phoneNumberVersion, line, preferredCountry, messaging)
                }()
            }
        }
    }

    /**
     * The sheet's form: the current line, the country picker and the number, the keypad (a long
     * press on 0 types +), and the message, call and delete buttons. A held delete key repeats.
     */
    @Composable
    internal fun UI(
        phoneNumber: String,
        phoneNumberVersion: Int,
        onPhoneNumberChange: (String, Boolean) -> Unit,
        line: LineSelectionState?,
        preferredCountry: String?,
        messaging: MessagingViewState,
        onCountryPickerClick: () -> Unit,
        onLineClick: () -> Unit,
        onPhoneNumberDialClick: () -> Unit,
        onPhoneNumberMessageSoftDisabledClick: () -> Unit,
        onPhoneNumberMessageClick: () -> Unit,
    ) {
        // A held delete key repeats from one press: it reads the number as it stands at each repeat.
        val currentPhoneNumber by rememberUpdatedState(phoneNumber)
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With no line state the current-line row is left out.
            line?.let { CurrentLine(it, onLineClick) }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The country is shown uppercased, for example de becomes DE, and a null country
                // shows as blank.
                PlainText(
                    text = preferredCountry.orEmpty().uppercase(),
                    style = TractorTheme.typography.body,
                    modifier = Modifier.testTag("country-picker").clickable(onClick = onCountryPickerClick),
                )
                PlainText(
                    text = phoneNumber,
                    style = TractorTheme.typography.title,
                    modifier = Modifier.testTag("phone-number"),
                )
            }
            // Each key appends its symbol to this composition's number, for example 12 plus 3
            // gives 123.
            KeyPad(onKeyPressed = { symbol -> onPhoneNumberChange(phoneNumber + symbol, true) })
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                // The messaging state alone decides visibility and whether a tap goes to the
                // active or the soft-disabled callback.
                StartConversation(
                    isVisible = messaging.isVisible,
                    isActive = messaging.isActive,
                    onSoftDisabledClick = onPhoneNumberMessageSoftDisabledClick,
                    onActiveClick = onPhoneNumberMessageClick,
                )
                StartCall(onClick = onPhoneNumberDialClick)
                // Hidden once the number is empty. dropLast on an empty string gives an empty
                // string, so a repeat that outruns the hide leaves the number empty.
                Backspace(
                    onBackspace = { onPhoneNumberChange(currentPhoneNumber.dropLast(1), true) },
                    isVisible = phoneNumber.isNotEmpty(),
                )
            }
        }
    }
}

// The screen's states as the form reads and writes them.
internal val MutableState<String>.contentPhoneNumber: String get() = value

/**
 * Writes into the saveable state. This recomposes its readers and, because the number is an effect
 * key, restarts the changed-number effect.
 */
internal fun MutableState<String>.setContentPhoneNumber(phoneNumber: String) {
    value = phoneNumber
}

/**
 * Reads the counter without boxing.
 */
internal val MutableIntState.contentPhoneNumberVersion: Int get() = intValue

/**
 * Reading these inside composition subscribes the caller, so it recomposes when the view model
 * emits.
 */
internal val State<LineSelectionState?>.contentLine: LineSelectionState? get() = value

internal val State<String?>.contentPreferredCountry: String? get() = value

internal val State<MessagingViewState>.contentMessaging: MessagingViewState get() = value
