/*
 * Handles a field edit by storing the new text in the Compose state and telling the view model
 * whether the change came from the keypad.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.MutableState

private class PhoneNumberFieldChangeAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumberState: MutableState<String>,
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, isFromKeypad: Boolean) {
        phoneNumberState.value = value
        viewModel.setDialingModeFromKeypad(isFromKeypad)
    }
}
