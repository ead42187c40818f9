/*
 * Composable callback that renders the start-conversation form through the screen's UI, feeding it
 * values from the state holders it was built with and routing each user action to the view model.
 */
package com.garrotia.startconversation.ui

import androidx.compose.runtime.Composable

import unnamed.LineSelectionState
import unnamed.MessagingViewState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class StartWorkspaceConversationFormContent(
    private val screen: StartWorkspaceConversationScreen,
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumber: MutableState<String>,
    private val phoneNumberVersion: MutableIntState,
    private val line: State<LineSelectionState?>,
    private val preferredCountry: State<String?>,
    private val messaging: State<MessagingViewState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // with(screen) calls UI with the screen as receiver, so it resolves against this screen
        // instance.
        with(screen) {
            UI(
                phoneNumber = phoneNumber.contentPhoneNumber,
                phoneNumberVersion = phoneNumberVersion.contentPhoneNumberVersion,
                onPhoneNumberChange = { newValue, isPaste ->
                    phoneNumber.setContentPhoneNumber(newValue)
                    viewModel.onDialingModeChanged(isPaste)
                },
                line = line.contentLine,
                preferredCountry = preferredCountry.contentPreferredCountry,
                messaging = messaging.contentMessaging,
                onCountryPickerClick = viewModel::onCountryPickerClicked,
                onLineClick = viewModel::onUserLineClicked,
                onPhoneNumberDialClick = { viewModel.onDialClicked(phoneNumber.contentPhoneNumber) },
                onPhoneNumberMessageSoftDisabledClick = {
                    viewModel.onSoftDisabledMessagingClicked(
                        phoneNumber.contentPhoneNumber
                    )
                },
                onPhoneNumberMessageClick = { viewModel.onMessagingClicked(phoneNumber.contentPhoneNumber) }
            )
        }
    }
}
