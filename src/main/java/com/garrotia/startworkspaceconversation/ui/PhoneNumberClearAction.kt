/*
 * Clears the phone number held through inputDelegate, stores the cleared input, and then passes
 * its value and true to onPhoneNumberChanged.
 */
package com.garrotia.startworkspaceconversation.ui

import unnamed.PhoneNumberInput
import unnamed.Vf1

internal class PhoneNumberClearAction(
    private val onPhoneNumberChanged: (String, Boolean) -> Unit,
    private val inputDelegate: Vf1<PhoneNumberInput>
) : Function0<Unit> {
    override fun invoke() {
        StartWorkspaceConversationScreen.setInput(
            inputDelegate,
            StartWorkspaceConversationScreen.getInput(inputDelegate).clear()
        )
        // This reads the input after setInput, so listeners get the cleared value rather than the
        // old one.
        onPhoneNumberChanged.invoke(
            StartWorkspaceConversationScreen.getInput(inputDelegate).value,
            true
        )
    }
}
