/*
 * Appends new participants to the call's integrations and saves the result through the store; a
 * null current call yields null, which is still passed on.
 */
package com.garrotia.repository.reducer

import unnamed.CallAction
import unnamed.Call
import unnamed.CallStore

class ParticipantsAddReducer(
    private val store: CallStore
) : Reducer<CallAction.ParticipantsAdd, Call?> {

    override suspend fun reduce(action: CallAction.ParticipantsAdd, currentState: Call?): Call? =
        when (action) {
            is CallAction.ParticipantsAdd.Add -> currentState?.copy(
                integrations = currentState.integrations + action.participants
            )
        }.let { store.updateCurrentCall(it) }
}
