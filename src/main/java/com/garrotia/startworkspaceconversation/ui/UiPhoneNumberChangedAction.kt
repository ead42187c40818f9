package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.MutableState

import unnamed.PhoneInputValue

// Reports the edited number, then stores the new input value.
internal class UiPhoneNumberChangedAction(
    private val onPhoneNumberChanged: (String, Boolean) -> Unit,
    private val input: MutableState<PhoneInputValue>,
) : (PhoneInputValue) -> Unit {

    override fun invoke(value: PhoneInputValue) {
        // Reported before storing, so input still holds the previous value during this callback.
        onPhoneNumberChanged.invoke(value.getValue(), false)
        input.value = value
    }
}
