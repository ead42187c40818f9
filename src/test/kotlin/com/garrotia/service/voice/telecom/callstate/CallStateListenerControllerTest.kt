/*
 * Feeds the controller a sequence of telephony call states and records when it holds and resumes
 * the app's call through its two use cases.
 */
package com.garrotia.service.voice.telecom.callstate

import android.telephony.TelephonyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AppScope
import unnamed.CoroutineDispatchers
import unnamed.Loader
import unnamed.Refreshable4

class CallStateListenerControllerTest {

    private val steps = mutableListOf<String>()
    /**
     * The io and default dispatchers are unconfined, and each report joins the returned Job, so a
     * step is recorded before the next state arrives.
     */
    private val controller = CallStateListenerController(
        AppScope(),
        object : CoroutineDispatchers {
            override val main get() = Dispatchers.Main
            override val io get() = Dispatchers.Unconfined
            override val default get() = Dispatchers.Unconfined
        },
        object : Refreshable4 { override suspend fun refresh() { steps += "hold" } },
        object : Loader { override suspend fun load() { steps += "unhold" } },
    )

    private fun report(state: Int) = runBlocking { controller.onCallStateChanged(state).join() }

    @Test
    fun answeringAPhoneCallHoldsTheAppCallAndEndingItResumesIt() {
        report(TelephonyManager.CALL_STATE_RINGING)
        report(TelephonyManager.CALL_STATE_OFFHOOK)
        report(TelephonyManager.CALL_STATE_OFFHOOK)
        report(TelephonyManager.CALL_STATE_IDLE)

        // Ringing alone does nothing, the second OFFHOOK does not hold again, and IDLE resumes
        // once: two steps in total.
        assertEquals(listOf("hold", "unhold"), steps)
    }
}
