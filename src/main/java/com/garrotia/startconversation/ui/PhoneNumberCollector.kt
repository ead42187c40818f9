/*
 * Writes each emitted phone number into Compose state and increments a version counter, so that
 * every emission, even a repeat of the same number, produces a distinct state change.
 */
package com.garrotia.startconversation.ui

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PhoneNumberCollector(
    val phoneNumber: MutableState<String>,
    val phoneNumberVersion: MutableIntState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        updatePhoneNumber(value)
    }

    private fun updatePhoneNumber(number: String) {
        phoneNumber.value = number
        // Example: emitting "123" twice leaves the number unchanged but raises the version by two.
        phoneNumberVersion.intValue = phoneNumberVersion.intValue + 1
    }
}
