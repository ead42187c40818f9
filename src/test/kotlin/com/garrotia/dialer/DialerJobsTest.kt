package com.garrotia.dialer

import android.content.ComponentName
import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.incall.InCallActivity
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dialer from the start, signed in: a number typed on the keypad is called, or messaged instead, and a bad one is
 * refused (20; with the dialer's rules: the last called number, an emergency number, another line or country). Each test
 * ends what its process started, so the next one starts clean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class DialerJobsTest {

    /** As on a device, binding the call service hands the call logic its binder (Robolectric would deliver a null component). */
    @Before
    fun callServiceBinds() {
        val app = Starts.app
        val service = Robolectric.buildService(TwilioCallHandlerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TwilioCallHandlerService::class.java), service.onBind(null))
    }

    /** The process ends with the test: its screens, and the work its scope still runs (a call's steps). */
    @After
    fun processEnds() {
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** Home opened on its dialer, as a contact's number or a tel: link opens it, with the user's default line shown. */
    private fun dialer(): android.app.Activity {
        Starts.signedInHome()
        val home = Starts.follow(Intent(Starts.app, HomeActivity::class.java).putExtra("EXTRA_NAVIGATE_TO", "/start-workspace-conversation"),
            until = HomeActivity::class.java)
        Starts.waitFor(20_000) { Starts.shows("#key-1") && Starts.shows("Support") }
        return home
    }

    private fun dial(number: String) {
        number.forEach { Starts.click("#key-$it") }
        Starts.waitFor(20_000) { Starts.shows(number) }
        Starts.click("#start-call")
    }

    @Test
    fun aNumberTypedOnTheKeypadIsCalled() {
        dialer()
        assertTrue(Starts.shows("Support"))
        dial("0612345678")
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        // The number in the line's country (the user's default, FR), in E.164.
        assertEquals("+33612345678", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    @Test
    fun aBadNumberIsRefusedWithTheReason() {
        dialer()
        dial("12")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("start_conversation_call_recipient_number_invalid") })
    }

    @Test
    fun callingWithNoNumberFillsInTheLastCalledNumber() {
        dialer()
        Starts.click("#start-call")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("+33600000002") || Starts.shows("+33 6 00 00 00 02") })
    }

    @Test
    fun anEmergencyNumberIsHandedToThePhonesDialer() {
        val home = dialer()
        dial("112")
        assertTrue(Starts.waitFor(20_000) { (shadowOf(home).peekNextStartedActivity() ?: shadowOf(Starts.app).peekNextStartedActivity())?.data?.toString() == "tel:112" })
    }

    @Test
    fun aNumberTypedIsMessagedInstead() {
        dialer()
        // The button's state follows each key's check: the last key is typed once the others' checks are done.
        "060000000".forEach { Starts.click("#key-$it") }
        Starts.waitFor(2_000)
        Starts.click("#key-1")
        assertTrue(Starts.waitFor(20_000) { Starts.screen().any { "#start-conversation" in Starts.label(it) } })
        Starts.click("#start-conversation")
        // Dana's number: her conversation on the line opens.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("Hello, is my order shipped?") })
    }

    @Test
    fun anotherLineIsPicked() {
        dialer()
        Starts.click("#current-line")
        Starts.waitFor(20_000) { Starts.shows("Sales") }
        Starts.click("Sales")
        assertTrue(Starts.waitFor(20_000) { Starts.find("#line-name")?.let { Starts.label(it) }?.contains("Sales") == true })
    }

    @Test
    fun anotherCountryIsPicked() {
        dialer()
        Starts.click("#country-picker")
        Starts.waitFor(20_000) { Starts.shows("Afghanistan") }
        Starts.click("Afghanistan")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.find("#country-picker")?.let { Starts.label(it) }?.contains("AF") == true })
    }
}
