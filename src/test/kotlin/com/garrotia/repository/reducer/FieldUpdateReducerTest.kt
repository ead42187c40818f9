/*
 * Checks that the field-update reducer applies a keyboard digit to the current call and writes the
 * result through the call store, and that with no call it returns nothing and the store ends up
 * empty. The store is an in-memory object whose updateCurrentCall keeps and returns whatever it is
 * given, so reading it back shows exactly what the reducer last wrote.
 */
package com.garrotia.repository.reducer

import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.Call
import unnamed.CallAction
import unnamed.CallEventType
import unnamed.CallStore

class FieldUpdateReducerTest {

    private val store = object : CallStore {
        var call: Call? = null
        override suspend fun updateCurrentCall(call: Call?): Call? = call.also { this.call = it }
        override suspend fun getCurrentCall(): Call? = call
    }

    private val call = Call(
        userLegId = "leg", callStatus = CallEventType.Connected, callDirection = CallDirection.OUTBOUND,
        participants = emptyList(), callSource = Source.EXTERNAL, isMuted = false, keyboardValue = "12",
        recordingStatus = RecordingStatus.PAUSED, transfer = null, isConference = false, from = null, to = null,
        viaLine = null, callUuid = null,
    )

    @Test
    fun keyboardInputIsAppendedAndStoredAndWithNoCallNothingIsKept() = runBlocking {
        val reducer = FieldUpdateReducer(store)

        // The call starts with keyboardValue "12", so the input "3" must come back as "123", both
        // from reduce and from the store.
        assertEquals("123", reducer.reduce(CallAction.FieldUpdate.KeyboardInput("3"), call)?.keyboardValue)
        assertEquals("123", store.getCurrentCall()?.keyboardValue)
        // With a null call the reducer must return null, and the store read after it must be null
        // too, so the earlier "123" call has been replaced.
        assertNull(reducer.reduce(CallAction.FieldUpdate.Muted(true), null))
        assertNull(store.getCurrentCall())
    }
}
