package com.garrotia.incall

import android.view.View
import com.garrotia.GarrotiaApplication
import com.garrotia.R
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 26 from the launcher's start, signed in, during Dana's answered call: the transfer screen hands the call to the
 * user's carrier number. Each test ends its call and the work its process still runs, so the next one starts clean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InCallCarrierJobsTest {

    @After
    fun callAndProcessEnd() {
        Voice.calls.toList().forEach(Call::disconnect)
        Starts.settle()
        Voice.calls.clear()
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** The shown view of [id] in any window (the transfer screen is a dialog's). */
    private fun view(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.firstNotNullOfOrNull { (it as View).findViewById<View>(id)?.takeIf(View::isShown) }
    }

    /** The transfers the server was asked to start on Dana's call. */
    @Suppress("UNCHECKED_CAST")
    private fun transfers(): List<Map<String, Any?>> = synchronized(Starts.server.state) {
        (Starts.server.state.findCall(InCalls.push["call_uuid"])["flows"] as List<Map<String, Any?>>?).orEmpty()
            .filter { it["start_flow"] == "Transfer" }
    }

    /** With [carrierNumber] as the carrier number setting, the in-call screen's more controls, the transfer screen's carrier network transfer. */
    private fun transferToCarrier(carrierNumber: String) {
        InCalls.answered()
        Starts.graph.userSettingsStorage().setDefaultPhoneNumber(carrierNumber)
        Starts.click("#incall-showmore-button")
        Starts.waitFor(20_000) { Starts.shows("#incall-transfer-button") }
        Starts.click("#incall-transfer-button")
        assertTrue(Starts.waitFor(20_000) { view(R.id.carrier_network_transfer_button) != null })
        view(R.id.carrier_network_transfer_button)!!.performClick()
    }

    /** Job 26: with a carrier number set, the call goes to it and the in-call screen shows the transition sheet. */
    @Test
    fun theCallIsTransferredToTheCarrierNumber() {
        transferToCarrier("+12025550123")
        assertTrue("${transfers()}", Starts.waitFor(20_000) { transfers().any { it["to"].toString().filter(Char::isDigit).endsWith("2025550123") } })
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("transfer_to_carrier_transition_title") })
    }

    /** Without a carrier number, the transfer screen says the number is invalid and the server is asked nothing. */
    @Test
    fun noCarrierNumberIsAnInvalidNumber() {
        transferToCarrier("")
        assertTrue("${Starts.viewTexts()}", Starts.waitFor(20_000) { "invalid_number" in Starts.viewTexts() })
        assertFalse(Starts.shows("transfer_to_carrier_transition_title"))
        assertTrue(transfers().isEmpty())
    }
}
