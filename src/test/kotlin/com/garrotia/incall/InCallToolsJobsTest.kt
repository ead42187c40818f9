package com.garrotia.incall

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import com.garrotia.GarrotiaApplication
import com.garrotia.R
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-call tools from the launcher's start, signed in, during Dana's answered call: call-quality warnings (28).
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
}
