/*
 * Three function objects wrap the view model's call, SMS and conversation handlers, so Compose
 * code can pass them as plain () -> Unit callbacks.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.MutableState

// Each action hands the phone number current at click time to the view model.
internal class CallClickedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // Reading value here, not in the constructor, keeps one long-lived instance correct as the
        // number is edited.
        viewModel.onCallClicked(phoneNumber.value)
    }
}

internal class SmsClickedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        viewModel.onSmsClicked(phoneNumber.value)
    }
}

internal class ConversationClickedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        viewModel.onConversationClicked(phoneNumber.value)
    }
}
