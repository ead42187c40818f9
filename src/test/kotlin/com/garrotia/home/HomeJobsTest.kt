package com.garrotia.home

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home shell's jobs from the launcher's start, signed in: tabs (12), the version gate (14). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class HomeJobsTest {

    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.shows(text))

    @Test
    fun homeShowsTheTabsAndSwitchesTab() {
        Starts.signedInHome()
        Starts.settle(2000)
        listOf("inbox_tab_title", "calls_tab_title", "contacts_tab_title").forEach(::expect)
        Starts.click("calls_tab_title")
        Starts.settle(2000)
        expect("tab_calls")
    }

    @Test
    fun anObsoleteVersionOpensTheVersionScreen() {
        Starts.server.state.obj("appVersion")["status"] = "obsolete"
        Starts.signedInHome()
        Starts.settle(3000)
        expect("version_screen_title")
    }
}
