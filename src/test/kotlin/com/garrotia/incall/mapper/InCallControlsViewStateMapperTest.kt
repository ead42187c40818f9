/*
 * Checks which controls InCallControlsViewStateMapper.createTooltipView gives for one connected
 * outbound call, muted, with recording paused. The call is checked in three states: incoming and
 * ringing, in the call with the bar collapsed, and in the call with the bar expanded. The only
 * part that varies between the three states is what state() is given.
 */
package com.garrotia.incall.mapper

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Call
import unnamed.CallEventType
import unnamed.DurationFormatter
import unnamed.InCallControlsListener
import unnamed.InCallState
import unnamed.User
import unnamed.WrapUpTime

/** The in-call control bar: nothing while an incoming call rings; collapsed, the more/less toggle and the first three controls. */
@RunWith(RobolectricTestRunner::class)
class InCallControlsViewStateMapperTest {

    /**
     * A JDK dynamic proxy whose handler returns null for every method; a method with a primitive
     * return type would throw NullPointerException when that null is unboxed.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Robolectric's application gives the mapper a real context for resources, and the duration
     * formatter is the null-returning proxy.
     */
    private val mapper = InCallControlsViewStateMapper(RuntimeEnvironment.getApplication(), fake<DurationFormatter>())
    private val listener = fake<InCallControlsListener>()
    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )
    private val call = Call(
        "c-1", "leg-1", callStatus = CallEventType.Connected, callDirection = CallDirection.OUTBOUND, participants = emptyList(),
        callSource = Source.EXTERNAL, isMuted = true, keyboardValue = "", recordingStatus = RecordingStatus.PAUSED,
        transfer = null, isConference = false, from = "+33100000001", to = "+33100000009", viaLine = null, callUuid = "c-1",
    )

    /**
     * Builds the state from the shared call and user, with the third argument null; only the view
     * status and the expansion change.
     */
    private fun state(status: InCallViewStatus, expanded: Boolean = false) =
        InCallState(call, status, null, user, isControlsExpanded = expanded)

    @Test
    fun ringingIncomingCallHasNoControlsAndACollapsedBarKeepsTheToggleFirst() {
        // Every createTooltipView call here passes true as its last argument.
        assertNull(mapper.createTooltipView(state(InCallViewStatus.INCOMING_RINGING), listener, true))

        val collapsed = mapper.createTooltipView(state(InCallViewStatus.IN_CALL), listener, true)!!.controls
        assertEquals(listOf("showmore", "mute", "hold", "record"), collapsed.map { it.tagname })
        // Index 1 is mute, which is highlighted because the call has isMuted set to true.
        assertTrue(collapsed[1].isHighlighted)
        // The line's recording policy forbids toggling: the record control shows locked.
        assertTrue(collapsed[3].isSoftDisabled)

        // Expanding keeps the same first four controls in order and appends four more after them.
        val expanded = mapper.createTooltipView(state(InCallViewStatus.IN_CALL, expanded = true), listener, true)!!.controls
        assertEquals(
            listOf("showmore", "mute", "hold", "record", "transfer", "conference", "audio-output", "keypad"),
            expanded.map { it.tagname },
        )
    }
}
