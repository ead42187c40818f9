/*
 * Applies one field change from a FieldUpdate action to the current call and saves it through the
 * store, returning what the store returns.
 */
package com.garrotia.repository.reducer

import unnamed.CallAction
import unnamed.Call
import unnamed.CallStore

class FieldUpdateReducer(
    private val store: CallStore
) : Reducer<CallAction.FieldUpdate, Call?> {

    override suspend fun reduce(
        action: CallAction.FieldUpdate,
        currentState: Call?
    ): Call? {

        // With no current call every branch yields null, which is still passed to the store;
        // keyboard input is appended to the stored value rather than replacing it.
        val newState = when (action) {
            is CallAction.FieldUpdate.Muted -> currentState?.copy(isMuted = action.isMuted)
            is CallAction.FieldUpdate.KeyboardInput -> currentState?.copy(keyboardValue = currentState.keyboardValue + action.value)
            is CallAction.FieldUpdate.RecordingStatus -> currentState?.copy(recordingStatus = action.status)
            else -> error("call action ${action.javaClass.name} isn't supported")
        }

        return store.updateCurrentCall(newState)
    }
}
