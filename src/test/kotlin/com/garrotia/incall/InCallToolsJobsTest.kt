package com.garrotia.incall

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.GarrotiaApplication
import com.garrotia.R
import com.garrotia.home.HomeActivity
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-call tools from the launcher's start, signed in, during an answered call: voicemail drop (25), call insights (27),
 * call-quality warnings (28).
 * Each test ends its call and the work its process still runs, so the next one starts clean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InCallToolsJobsTest {

    @After
    fun callAndProcessEnd() {
        Voice.calls.toList().forEach(Call::disconnect)
        Starts.settle()
        Voice.calls.clear()
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** The shown view of [id] in any window (the call-ended and warning sheets are dialogs'). */
    private fun view(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.firstNotNullOfOrNull { (it as View).findViewById<View>(id)?.takeIf(View::isShown) }
    }

    private fun notificationTitles() = shadowOf(Starts.app.getSystemService(NotificationManager::class.java)).allNotifications
        .mapNotNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() }

    /** Job 28: Twilio reports a high round-trip time: a notification says so, and after the hang-up the call-ended sheet details it. */
    @Test
    fun aCallQualityWarningIsNotifiedAndDetailed() {
        InCalls.answered()
        InCalls.call!!.networkWarnings(setOf(Call.CallQualityWarning.WARN_HIGH_RTT))
        assertTrue("${notificationTitles()}", Starts.waitFor(20_000) { "call_warning_high_rtt_title" in notificationTitles() })
        Starts.click("#incall-hangup-button")
        assertTrue(Starts.waitFor(20_000) { view(R.id.call_quality_item) != null })
        view(R.id.call_quality_item)!!.performClick()
        assertTrue(Starts.viewTexts().toString(), Starts.waitFor(20_000) { "high_round_trip_delay" in Starts.viewTexts() })
    }

    /**
     * Job 25: the user calls a number from the dialer (typed on its keypad, as DialerJobsTest does), which shows ringing until
     * the called party answers; then the one recorded message (the seed's) is dropped into the call without a dropdown.
     */
    @Test
    fun aRecordedVoicemailIsDroppedIntoTheAnsweredCall() {
        InCalls.reset()
        Voice.calls.clear()
        Starts.signedInHome()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        InCalls.runCallService()
        // Firebase gives the device its messaging token, which the call token is asked with.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("fcm-device-token")
        Starts.follow(Intent(Starts.app, HomeActivity::class.java).putExtra("EXTRA_NAVIGATE_TO", "/start-workspace-conversation"), until = HomeActivity::class.java)
        Starts.waitFor(20_000) { Starts.shows("#key-1") && Starts.shows("Support") }
        "0612345678".forEach { Starts.click("#key-$it") }
        Starts.waitFor(20_000) { Starts.shows("0612345678") }
        Starts.click("#start-call")
        Starts.next(20_000)
        assertTrue("${InCalls.call?.state}", Starts.waitFor(20_000) { InCalls.runCallService() && InCalls.call?.state == Call.State.RINGING })
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("incoming_call_status") })
        // The called party answers: Twilio connects the call, the server publishes it answered.
        Starts.waitFor(20_000) { Starts.graph.pusherProvider.get().isSubscribed(Starts.server.state.companyChannel) }
        val sid = InCalls.call!!.sid!!
        Starts.server.answeredOutboundCall(sid, "+33612345678", 201, runBlocking { Starts.graph.instanceIdProviderProvider.get().getDeviceId() }!!)
        InCalls.call!!.answer()
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { !Starts.shows("incoming_call_status") })
        // The voicemail drop is among the controls past the first ones.
        Starts.waitFor(20_000) { Starts.shows("#incall-showmore-button") }
        Starts.click("#incall-showmore-button")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("#incall-voicemaildrop-button") })
        Starts.click("#incall-voicemaildrop-button")
        // The drop is confirmed first.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("voicemail_drop_dialog_heading") })
        Starts.click("voicemail_drop_dialog_confirm")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("feedback_voicemail_drop_success") })
        val drops = synchronized(Starts.server.state) {
            @Suppress("UNCHECKED_CAST")
            (Starts.server.state.findCall(sid)["flows"] as List<Map<String, Any?>>?).orEmpty().mapNotNull { it["prerecorded_message_id"] }
        }
        assertEquals(listOf("901"), drops)
    }

    /** Job 27: an integration sends a card on Dana's call: the in-call screen opens the insight sheet, which shows the card. */
    @Test
    fun aCallInsightCardIsShownDuringTheCall() {
        InCalls.answered()
        Starts.server.callInsight(InCalls.push["call_uuid"]!!, "Acme CRM", "Dana Smith in Acme CRM", "https://crm.example/contacts/1")
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("call_insight_title") && Starts.shows("Acme CRM") })
        assertTrue(Starts.texts().toString(), Starts.shows("Doe Ltd"))
    }
}
