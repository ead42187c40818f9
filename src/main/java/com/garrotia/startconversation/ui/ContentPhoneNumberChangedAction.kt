/*
 * Forwards each changed phone number string to the view model, suspending until it is handled.
 */
package com.garrotia.startconversation.ui

internal class ContentPhoneNumberChangedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
) {
    operator suspend fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChanged(phoneNumber)
    }
}
