/*
 * Collects phone number events from the view model into Compose state through a
 * PhoneNumberCollector, which writes the number and bumps a version counter.
 */
package com.garrotia.startconversation.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ContentPhoneNumberCollectAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val phoneNumber: MutableState<String>,
    private val phoneNumberVersion: MutableIntState,
) {
    suspend operator fun invoke() {
        // Suspends until the flow ends or the coroutine is cancelled.
        viewModel.phoneNumberEventsFlow.collect(PhoneNumberCollector(phoneNumber, phoneNumberVersion))
    }
}
