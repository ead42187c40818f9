/*
 * Suspending block that feeds every phone number from the view model's last-called flow into two
 * Compose states: the number itself and a counter bumped per emission.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class LastCalledPhoneNumberEffect(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumberState: MutableState<String>,
    private val phoneNumberVersionState: MutableIntState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stays suspended here until the flow completes or the coroutine is cancelled.
        viewModel.getLastCalledPhoneNumber()
            .collect(
                PhoneNumberCollector(
                    phoneNumberState = phoneNumberState,
                    phoneNumberVersionState = phoneNumberVersionState,
                ),
            )
    }
}
