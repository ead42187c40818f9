/*
 * Composes the screen inside a full-size Box so the button and sheet can overlay the search
 * column. The sheet's content reads the shared state holders passed into the constructor and hands
 * the UI callbacks that forward to the view model. Each callback is wrapped in remember so
 * recompositions reuse the same instance until its key changes. A back handler registered last
 * sends back presses through BackPressedAction.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.internal.BackHandler

import com.garrotia.design.compose.molecule.button.ActionButton
import com.garrotia.startworkspaceconversation.ui.component.BottomSheet

import unnamed.BottomSheetController
import unnamed.DesignTheme
import unnamed.Line
import unnamed.Messaging

// Screen body: people search, the button below it and the number-entry bottom sheet.
internal class ContentLambda(
    private val focusManager: FocusManager,
    private val sheetState: BottomSheetController,
    private val viewModel: StartWorkspaceConversationViewModel,
    private val screen: StartWorkspaceConversationScreen,
    private val phoneNumber: MutableState<String>,
    private val phoneNumberVersion: MutableIntState,
    private val line: State<Line?>,
    private val preferredCountry: State<String>,
    private val messaging: State<Messaging?>,
) {

    @Composable
    operator fun invoke() {
        // Box stacks its children, so the button and sheet are drawn above the column and can pin
        // themselves with align.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                screen.AvailabilityBanner()
                screen.SearchPeople(sheetState)
            }
            // Keyed on focusManager only, so the same action instance survives recompositions
            // until the focus manager changes.
            val onButtonClick = remember(focusManager) { SheetButtonAction(sheetState, focusManager) }
            ActionButton(
                modifier = Modifier
                    .padding(DesignTheme.spacings.screen.padding)
                    .align(Alignment.BottomCenter),
                onClick = onButtonClick,
                content = sheetButtonContent,
            )
            BottomSheet(sheetState, Modifier.align(Alignment.BottomCenter)) {
                // Values are read inside the sheet content, so the UI gets the latest state each
                // time this content recomposes.
                val currentPhoneNumber = phoneNumber.value
                val currentPhoneNumberVersion = phoneNumberVersion.intValue
                val onPhoneNumberChanged =
                    remember(viewModel) { ContentPhoneNumberChangedAction(viewModel, phoneNumber) }
                val currentLine = line.value
                val currentPreferredCountry = preferredCountry.value
                val currentMessaging = messaging.value
                // Remembering the bound references gives the UI the same callback objects across
                // recompositions while the view model stays the same.
                val onMessagingClicked = remember(viewModel) { viewModel::onMessagingClicked }
                val onLineClicked = remember(viewModel) { viewModel::onLineClicked }
                // These read phoneNumber.value at click time, so keying them only on viewModel
                // does not freeze an old number.
                val onCallClicked = remember(viewModel) { CallClickedAction(viewModel, phoneNumber) }
                val onSmsClicked = remember(viewModel) { SmsClickedAction(viewModel, phoneNumber) }
                val onConversationClicked =
                    remember(viewModel) { ConversationClickedAction(viewModel, phoneNumber) }
                screen.UI(
                    currentPhoneNumber,
                    currentPhoneNumberVersion,
                    onPhoneNumberChanged,
                    currentLine,
                    currentPreferredCountry,
                    currentMessaging,
                    onMessagingClicked,
                    onLineClicked,
                    onCallClicked,
                    onSmsClicked,
                    onConversationClicked,
                )
            }
            // currentOrThrow fails fast if this content is composed without a Voyager navigator
            // above it.
            val navigator = LocalNavigator.currentOrThrow
            // Rebuilt when either the view model or the navigator changes, since the action holds
            // both.
            val onBack = remember(viewModel, navigator) { BackPressedAction(viewModel, navigator) }
            // Passing true keeps the handler always enabled, so every back press reaches
            // BackPressedAction while this content is shown.
            BackHandler(true, onBack)
        }
    }
}
