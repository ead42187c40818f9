package com.garrotia.conversations.shared

import com.garrotia.entity.Line
import unnamed.CallResult

/**
 * Handles the selection of a line for an outgoing call.
 *
 * If the phone number to call is provided, it will attempt to initiate the call.
 * Otherwise, it emits a GenericError event.
 *
 * @param phoneNumberToCall The phone number to call, if any.
 * @param line The line selected for the call.
 */
internal suspend fun ConversationsViewModel.handleLineSelected(
    phoneNumberToCall: String?,
    line: Line,
){

    if (phoneNumberToCall != null) {
        // Recording is always requested for calls started from this path.
        invokeCallNumberIfAllowed(phoneNumber = phoneNumberToCall, line = line, record = true)
    } else {
        // Without a number nothing is dialled; the UI only receives GenericError.
        uiEventsState.emit(CallResult.GenericError)
    }

}
