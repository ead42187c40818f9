package com.garrotia.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The call history's jobs from the launcher's start, signed in: the list and its search (15), filters (16), a call's detail (17), its notes (18) and tags (19). */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list shows every seeded call.
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class], qualifiers = "h1200dp")
@Suppress("UNCHECKED_CAST")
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
        Starts.waitFor(10_000) { Starts.shows(dana) && !Starts.shows(eli) }
        expect(dana)
        assertFalse(Starts.shows(eli))
    }

    @Test
    fun aCallOpensItsDetail() {
        callsTab()
        Starts.click(dana)
        Starts.next()
        Starts.waitFor(10_000) { Starts.shows("Support") }
        expect("Support")
        expect("call_type_taken_inbound")
    }

    private fun danasCall() {
        callsTab()
        Starts.click(dana)
        Starts.next()
        Starts.waitFor(10_000) { Starts.shows("addNote") }
    }

    @Test
    fun aNoteIsAddedToACall() {
        danasCall()
        Starts.click("addNote")
        Starts.type("#inputText", "Call back on Monday")
        Starts.clickView("save")
        val noted = { Starts.screen().any { Starts.label(it).containsAll(listOf("Call back on Monday", "#call-detail-note-content")) } }
        Starts.waitFor(10_000) { noted() && !Starts.viewTexts().contains("note_title") }
        assertTrue(noted())
        assertFalse(Starts.viewTexts().contains("note_title"))
        assertEquals(listOf("Call back on Monday"), (Starts.server.state.findCall(601)["notes"] as List<Map<*, *>>).map { it["content"] })
    }

    @Test
    fun aNoteIsDeleted() {
        (Starts.server.state.findCall(601)["notes"] as MutableList<Any?>) += mutableMapOf("id" to "9001", "content" to "Old note", "call_id" to 601,
            "user_id" to 101, "created_at" to "2026-12-16T10:05:00Z")
        danasCall()
        Starts.waitFor(10_000) { Starts.shows("Old note") }
        // The note's menu: the clickable icon on the row of its author and date.
        val author = Starts.find("#call-detail-note-date")!!.boundsInRoot
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < author.bottom && it.boundsInRoot.bottom > author.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Starts.settle()
        Starts.click("deleteNoteAction")
        Starts.click("confirmDeletionPrimaryAction")
        Starts.waitFor(10_000) { !Starts.shows("Old note") }
        assertFalse(Starts.shows("Old note"))
        assertTrue((Starts.server.state.findCall(601)["notes"] as List<*>).isEmpty())
    }

    @Test
    fun aCallIsTagged() {
        danasCall()
        Starts.click("call_detail_tags_add")
        Starts.waitFor(10_000) { Starts.shows("Urgent") }
        Starts.click("Urgent")
        Starts.clickView("Done")
        Starts.waitFor(10_000) { !Starts.viewTexts().contains("Tags") }
        assertFalse(Starts.viewTexts().contains("Tags"))
        assertEquals(listOf("501"), (Starts.server.state.findCall(601)["tags"] as List<Map<*, *>>).map { it["id"] })
    }

    @Test
    fun theHistoryIsFilteredByCallType() {
        callsTab()
        Starts.click("#history-filter-menu-action")
        Starts.clickView("callTypesTitle")
        Starts.waitFor { Starts.viewTexts().contains("call_type_missed_inbound") }
        Starts.clickView("call_type_missed_inbound")
        Starts.clickView("filter_apply")
        Starts.waitFor { Starts.viewTexts().contains("callTypesTitle") }
        Starts.clickView("filter_apply")
        Starts.waitFor(10_000) { Starts.shows(eli) && !Starts.shows(dana) }
        expect(eli)
        assertFalse(Starts.shows(dana))
    }
}
