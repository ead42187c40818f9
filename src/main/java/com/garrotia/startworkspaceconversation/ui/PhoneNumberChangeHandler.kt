/*
 * Suspending callback that passes each changed phone-number string unchanged to the view model's
 * onPhoneNumberChanged.
 */
package com.garrotia.startworkspaceconversation.ui

private class PhoneNumberChangeHandler(
    private val viewModel: StartWorkspaceConversationViewModel,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        viewModel.onPhoneNumberChanged(value)
    }
}
