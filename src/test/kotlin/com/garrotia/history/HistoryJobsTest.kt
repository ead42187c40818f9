package com.garrotia.history

import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The call history's jobs from the launcher's start, signed in: the list and its search (15), a call's detail (17). */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list shows every seeded call.
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class], qualifiers = "h1200dp")
class HistoryJobsTest {

    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.shows(text))

    /** The seeded calls' other parties, as the list shows their numbers. */
    private val dana = "+33 6 00 00 00 01"
    private val eli = "+33 6 00 00 00 02"

    private fun callsTab() {
        Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("calls_tab_title")
        Starts.waitFor(10_000) { Starts.shows(dana) }
    }

    @Test
    fun theCallsTabListsTheCallsAndSearchesThem() {
        callsTab()
        expect(dana)
        expect(eli)
        Starts.type("#history-search-field", "Dana")
        Starts.waitFor(10_000) { !Starts.shows(eli) }
        expect(dana)
        assertFalse(Starts.shows(eli))
    }

    @Test
    fun aCallOpensItsDetail() {
        callsTab()
        Starts.click(dana)
        Starts.next()
        Starts.waitFor(10_000) { Starts.shows("Support") }
        System.err.println("DETAIL ${Starts.texts()}")
        expect("Support")
    }
}
