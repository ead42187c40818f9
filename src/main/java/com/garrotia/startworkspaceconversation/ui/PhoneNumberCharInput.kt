/*
 * Appends each typed character to the phone number held through inputDelegate, stores the result,
 * and reports the new value with the flag true.
 */
package com.garrotia.startworkspaceconversation.ui

import unnamed.PhoneNumberInput
import unnamed.Vf1

internal class PhoneNumberCharInput(
    private val onPhoneNumberChanged: (String, Boolean) -> Unit,
    private val inputDelegate: Vf1<PhoneNumberInput>
) : Function1<Char, Unit> {
    override fun invoke(charInput: Char) {
        StartWorkspaceConversationScreen.setInput(
            inputDelegate,
            StartWorkspaceConversationScreen.getInput(inputDelegate).append(charInput)
        )
        // This reads the input back after setInput, so the callback sees the value with the
        // character already appended.
        onPhoneNumberChanged.invoke(
            StartWorkspaceConversationScreen.getInput(inputDelegate).value,
            true
        )
    }
}
