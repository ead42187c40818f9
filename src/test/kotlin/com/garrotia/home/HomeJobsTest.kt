/*
 * Drives the signed-in app under Robolectric through the Starts harness: each test edits the fake
 * server's state, starts home, then clicks labels or "#" tags and polls with settle or waitFor
 * until the screen or the server state matches. Checks read both what the screen shows and what
 * the fake server recorded. Order matters: state changed before signedInHome shapes what home
 * loads first, while changes made after it reach the app only through a published realtime event.
 */
package com.garrotia.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.GarrotiaApplication
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.R

/**
 * The home shell's jobs from the launcher's start, signed in: tabs (12), availability and the wrap-up exit (13), the
 * version gate (14), help and licences from the drawer (49), the alerts of home's events and the selected tab's scroll to top (42).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class HomeJobsTest {

    /**
     * Checks once and does not wait, so callers settle first; on failure the message prints
     * Starts.texts() to show what was on screen instead.
     */
    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.shows(text))

    @Test
    fun homeShowsTheTabsAndSwitchesTab() {
        Starts.signedInHome()
        // Settling before the checks matters because expect would otherwise look before the tabs
        // have loaded.
        Starts.settle(2000)
        listOf("inbox_tab_title", "calls_tab_title", "contacts_tab_title").forEach(::expect)
        Starts.click("calls_tab_title")
        Starts.settle(2000)
        expect("tab_calls")
    }

    @Test
    fun anObsoleteVersionOpensTheVersionScreen() {
        // Set before signedInHome so the very first version check already sees a minimum above the
        // installed version.
        Starts.server.state.obj("appVersion")["minVersion"] = "99.0"
        Starts.signedInHome()
        Starts.settle(3000)
        expect("version_screen_title")
    }

    @Test
    fun aDeprecatedOsWithoutADateShowsTheGenericDescription() {
        // Only the OS minimum is raised and no date is given, so the generic mandatory description
        // must show and the deprecated one must not.
        Starts.server.state.obj("appVersion")["minOSVersion"] = "99.0"
        Starts.signedInHome()
        Starts.settle(3000)
        expect("version_mandatory_update_description")
        assertTrue(Starts.texts().toString(), !Starts.shows("version_deprecated_description"))
    }

    @Test
    fun theDrawerSetsTheUserUnavailableWithAReasonThenAutomatic() {
        Starts.signedInHome()
        Starts.click("#avatar")
        Starts.click("#unavailableStatus")
        Starts.click("availability_on_a_break")
        // The condition ties the server's user state, the reason list having closed and the new
        // label together, so the assertions below run only after the round trip and the redraw.
        Starts.waitFor { Starts.server.state.user["state"] == "on_a_break" && !Starts.shows("#reason-item") && Starts.shows("availability_on_a_break") }
        // The chosen reason must also land in the availability object's phone_v4 field, not only
        // in the user state.
        assertEquals("on_a_break", Starts.server.state.obj("availability")["phone_v4"])
        expect("availability_on_a_break")
        Starts.click("#automaticStatus")
        Starts.waitFor { Starts.server.state.user["state"] == "auto" }
        assertEquals("auto", Starts.server.state.user["state"])
    }

    @Test
    fun theWrapUpBannerLeavesWrapUp() {
        // Seeding after-call-work with a TTL before home starts is what makes home open with the
        // wrap-up banner.
        Starts.server.state.user["state"] = "always_opened"
        Starts.server.state.obj("availability").putAll(mapOf("phone_v4" to "after_call_work", "wrap_up_time_ttl" to 25))
        Starts.signedInHome()
        Starts.waitFor { Starts.shows("Wrap-up time") }
        Starts.click("Become available")
        // The TTL key vanishing marks the server as having handled the exit; phone_v4 must then
        // read available.
        Starts.waitFor { Starts.server.state.obj("availability")["wrap_up_time_ttl"] == null }
        assertEquals("available", Starts.server.state.obj("availability")["phone_v4"])
    }

    @Test
    fun theDrawerOpensHelpAndTheLicences() {
        val home = Starts.signedInHome()
        Starts.click("#avatar")
        Starts.click("#helpItem")
        Starts.waitFor { Starts.shows("help_report_bug") }
        listOf("help_title", "help_report_bug", "help_use_android_app", "help_setting_up_android").forEach(::expect)
        Starts.click("help_report_bug")
        var page: Intent? = null
        // The link may be started from the home activity or from the application, so both shadows
        // are polled; nextStartedActivity consumes the intent, so the first non-null one is kept
        // in page.
        Starts.waitFor { page = shadowOf(home).nextStartedActivity ?: shadowOf(Starts.app).nextStartedActivity; page != null }
        assertEquals("https://support.helpdesk.example/hc/requests/new", page!!.dataString)
        Starts.click("#appLegalInformation")
        // The legal item must start the licence list activity of the Play services licences
        // library.
        assertEquals(OssLicensesMenuActivity::class.java, Starts.next().javaClass)
        // The app's libraries, each with its licence.
        assertTrue(Starts.viewTexts().toString(), "androidx.activity:activity - The Apache Software License, Version 2.0" in Starts.viewTexts())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aLineAddedToTheUserThenRemovedShowsHomesAlerts() {
        Starts.signedInHome()
        val state = Starts.server.state
        // Waits until the app listens on the user channel, so the events published below have a
        // subscriber.
        assertTrue(Starts.waitFor { Starts.graph.pusherProvider.get().isSubscribed(state.userChannel) })
        // The server adds the user to a new number, then takes the user off it: each change is a realtime event.
        val numbers = state.user["numbers"] as MutableList<Any?>
        // The user record is changed alongside each event, so the server's state agrees with what
        // the event announces.
        numbers += mapOf("id" to 203, "name" to "Billing", "digits" to "+33100000003", "country" to "FR", "is_ivr" to false)
        val line = mapOf("id" to 203, "name" to "Billing", "number_e164" to "+33100000003", "country_iso" to "FR", "sms_enabled" to true)
        state.publish(state.userChannel, "agent_added_to_number", mapOf("user_id" to state.userId, "number" to line))
        // Adding a line must raise home's alert built from calls_from_title with the line's name.
        assertTrue(Starts.waitFor { Starts.shows(Starts.app.getString(R.string.calls_from_title, "Billing")) })
        numbers.removeLast()
        // Removal mirrors the addition: the number leaves the user record first, then the alert
        // built from sms_to_title must show.
        state.publish(state.userChannel, "agent_removed_from_number", mapOf("user_id" to state.userId, "number" to line))
        assertTrue(Starts.waitFor { Starts.shows(Starts.app.getString(R.string.sms_to_title, "Billing")) })
    }

    @Test
    fun tappingTheSelectedCallsTabAgainScrollsItsListToTheTop() {
        // More calls than the screen holds: copies of a seeded one.
        (1000 until 1020).forEach { id -> Starts.server.state.list("calls") += LinkedHashMap(Starts.server.state.findCall(602)).apply { this["id"] = id; this["call_uuid"] = "c-$id" } }
        // The twenty copies are seeded before home starts, so the calls list overflows the screen
        // from its first load.
        Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("calls_tab_title")
        // The list is the first semantics node offering ScrollToIndex.
        fun list() = Starts.screen().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }?.config
        // The current value of the vertical scroll range: 0 at the top, above 0 once scrolled.
        fun offset() = list()?.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke()
        // Each attempt asks for index 19 again, since the list may not be composed yet on the
        // first tries.
        assertTrue(Starts.waitFor(20_000) { list()?.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(19); (offset() ?: 0f) > 0f })
        // A second tap on the tab that is already selected must bring the offset back to exactly
        // 0.
        Starts.click("calls_tab_title")
        assertTrue(Starts.waitFor { offset() == 0f })
    }
}
