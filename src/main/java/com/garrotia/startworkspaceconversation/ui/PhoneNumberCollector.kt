/*
 * Writes each emitted phone number into a Compose state and bumps a companion counter, so readers
 * can key on the counter to tell emissions apart.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class PhoneNumberCollector(
    private val phoneNumberState: MutableState<String>,
    private val phoneNumberVersionState: MutableIntState,
) : FlowCollector<String> {
    override suspend fun emit(value: String): Unit = collectPhoneNumber(value)

    private suspend fun collectPhoneNumber(value: String) {
        // Two emissions of the same number leave this state equal while the version goes from n to
        // n+2.
        phoneNumberState.value = value
        // Counted per emission, so a repeated number still changes the version.
        phoneNumberVersionState.intValue += 1
    }
}
