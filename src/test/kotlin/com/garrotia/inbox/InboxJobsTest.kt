package com.garrotia.inbox

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox's jobs from the launcher's start, signed in: the conversations list (32), its filters (33), the messaging tab (34). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InboxJobsTest {
    private lateinit var home: Activity

    /** Lays the window out (a Compose list composes its rows in layout) until [text] shows. */
    private fun expect(text: String) {
        val shown = Starts.waitFor(20_000) { layOut(); Starts.shows(text) }
        assertTrue("\"$text\" not on: ${Starts.texts()}", shown)
    }

    private fun layOut() {
        val spec = View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY)
        fun force(view: View) { view.forceLayout(); (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
        home.window.decorView.apply { force(this); measure(spec, spec); layout(0, 0, 1500, 1500) }
    }

    private fun longClick(text: String) {
        generateSequence(Starts.find(text)!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        Starts.settle()
    }

    private fun conversation(id: String) = Starts.server.state.find("conversations", id)

    @Test
    fun theInboxListsMyConversationAndClosesItFromItsMenu() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        expect("Alex Agent")
        longClick("Dana Doe")
        Starts.waitFor(20_000) { Starts.shows("conversation_header_action_close_as_read") }
        Starts.click("conversation_header_action_close_as_read")
        // The close and the read run side by side: both land.
        assertTrue(Starts.waitFor(20_000) { conversation("701")["status"] == "CLOSED" && (conversation("701")["unreadEngagements"] as Number).toInt() == 0 })
    }

    @Test
    fun openingAConversationFromTheListMarksItRead() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        Starts.click("Dana Doe")
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["unreadEngagements"] as Number).toInt() == 0 })
    }

    @Test
    fun theInboxLoadsTheNextPageAtItsBottom() {
        // 25 newer conversations of mine fill the first page; Dana's comes on the next one.
        (1..25).forEach { n ->
            Starts.server.state.list("conversations") += LinkedHashMap(conversation("701")).apply {
                this["ID"] = "${7000 + n}"
                this["externalNumber"] = mapOf("__typename" to "ExternalNumber", "phoneNumber" to "+336110000${10 + n}", "source" to "PHONE")
                this["updatedAt"] = "2026-12-17T10:${10 + n}:00Z"
            }
        }
        home = Starts.signedInHome()
        expect("#conversation-title")
        assertTrue(!Starts.shows("Dana Doe"))
        fun scrollTo(index: Int) = runCatching {
            Starts.screen().filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.maxBy { it.boundsInRoot.height }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        }
        scrollTo(24)
        val shown = Starts.waitFor(20_000) { layOut(); scrollTo(25); Starts.shows("Dana Doe") }
        assertTrue(Starts.texts().toString(), shown)
    }

    @Test
    fun theInboxIsFilteredByLine() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        Starts.click("#conversation-filter-menu-action")
        expect("filter_lines")
        Starts.click("filter_lines")
        expect("Sales")
        Starts.click("Sales")
        // The lines sheet keeps the line and closes; the filter sheet applies it to the list.
        Starts.click("#button-apply-filters")
        Starts.waitFor(20_000) { !Starts.shows("Sales") }
        Starts.click("#conversation-filter-menu-action")
        expect("#button-apply-filters")
        Starts.click("#button-apply-filters")
        // Dana's conversation is on the Support line.
        Starts.waitFor(20_000) { layOut(); !Starts.shows("Dana Doe") }
        assertTrue(!Starts.shows("Dana Doe"))
    }

    @Test
    fun theMessagingTabListsTheConversations() {
        home = Starts.signedInHome()
        expect("messaging_tab_title")
        Starts.click("messaging_tab_title")
        expect("people_tab_messaging_label")
        expect("Dana Doe")
    }

    @Test
    fun selectedConversationsAreClosedTogether() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        // A tap on a row's icon selects it: the top bar counts the selection and offers the bulk actions.
        Starts.click("#conversation-icon")
        expect("#multi-selection-counter")
        Starts.click("#menu-action-close")
        assertTrue(Starts.waitFor(20_000) { conversation("701")["status"] == "CLOSED" })
    }

    @Test
    fun theMessagingTabIsFilteredByLine() {
        home = Starts.signedInHome()
        expect("messaging_tab_title")
        Starts.click("messaging_tab_title")
        expect("Dana Doe")
        Starts.click("#conversation-filter-menu-action")
        expect("filter_lines")
        Starts.click("filter_lines")
        expect("Sales")
        Starts.click("Sales")
        Starts.click("#button-apply-filters")
        Starts.waitFor(20_000) { !Starts.shows("Sales") }
        Starts.click("#conversation-filter-menu-action")
        expect("#button-apply-filters")
        Starts.click("#button-apply-filters")
        Starts.waitFor(20_000) { layOut(); !Starts.shows("Dana Doe") }
        assertTrue(!Starts.shows("Dana Doe"))
    }

    @Test
    fun theMessagingTabStartsAConversationFromTheKeypad() {
        home = Starts.signedInHome()
        expect("messaging_tab_title")
        Starts.click("messaging_tab_title")
        expect("#start-a-conversation-fab")
        Starts.click("#start-a-conversation-fab")
        expect("#show-keypad")
        Starts.click("#show-keypad")
        expect("#key-0")
        // Dana's number, on the user's line: her conversation opens, ready to write.
        // Each key's check reads the line on a background thread and a late answer for a shorter number would win, so
        // the last key is typed once the line and country show and the earlier checks had time to answer, as a person types.
        "060000000".forEach { Starts.click("#key-$it") }
        expect("#line-name")
        expect("FR")
        Starts.waitFor(3_000)
        Starts.click("#key-1")
        // The message button turns active once the number is checked.
        Starts.waitFor(20_000) { Starts.shows("#start-conversation") && !Starts.shows("#start-conversation-soft-disabled") }
        Starts.click("#start-conversation")
        expect("Hello, is my order shipped?")
        expect("#send-message-field")
    }

    @Test
    fun aCategoryTagShowsOnlyItsConversations() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        // Eli's conversation is closed: only the "all" category lists it beside the open ones.
        assertTrue(!Starts.shows("Eli Example"))
        Starts.click("conversations_field_all")
        expect("Eli Example")
        // Eli's conversation has no unread engagement; Dana's has one.
        Starts.click("conversations_field_unread")
        assertTrue(Starts.waitFor(20_000) { layOut(); !Starts.shows("Eli Example") })
        expect("Dana Doe")
    }

    @Test
    fun theSearchFieldFindsAConversationByItsContact() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        Starts.click("conversations_field_all")
        expect("Eli Example")
        Starts.type("#inbox-search-field", "Eli")
        assertTrue(Starts.waitFor(20_000) { layOut(); !Starts.shows("Dana Doe") })
        expect("Eli Example")
    }

    @Test
    fun selectedConversationsAreReopenedAndMarkedUnreadThenRead() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        Starts.click("conversations_field_all")
        expect("Eli Example")
        fun select(name: String) {
            // The last action ends by clearing the selection and loading the list again.
            val cleared = Starts.waitFor(20_000) { layOut(); !Starts.shows("#multi-selection-counter") }
            assertTrue("${Starts.texts()}", cleared)
            expect(name)
            // The list that the last change refreshes may come back after the tap and drop the selection: tap again then.
            val selected = Starts.waitFor(20_000) {
                // The icon on the row of [name]: the one level with its title.
                // The refreshed list may be between two frames, without the row: look again then.
                val y = Starts.find(name)?.boundsInRoot?.center?.y ?: return@waitFor false
                val icon = Starts.screen().filter { "#conversation-icon" in Starts.label(it) }.minBy { Math.abs(it.boundsInRoot.center.y - y) }
                generateSequence(icon) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                Starts.settle()
                layOut()
                Starts.shows("#multi-selection-counter")
            }
            assertTrue("${Starts.texts()}", selected)
        }
        select("Eli Example")
        Starts.click("#menu-action-reopen")
        assertTrue(Starts.waitFor(20_000) { conversation("702")["status"] == "OPENED" })
        select("Eli Example")
        Starts.click("#menu-action-mark-as-unread")
        assertTrue(Starts.waitFor(20_000) { (conversation("702")["unreadEngagements"] as Number).toInt() == 1 })
        select("Eli Example")
        Starts.click("#menu-action-mark-as-read")
        assertTrue(Starts.waitFor(20_000) { (conversation("702")["unreadEngagements"] as Number).toInt() == 0 })
    }

    @Test
    fun aRowsMenuOpensTheComposerToTextFromItsLineOrAnother() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        longClick("Dana Doe")
        expect("conversation_header_action_text")
        Starts.click("conversation_header_action_text")
        expect("#send-message-field")
        Starts.click("#conversation-detail-back-icon")
        assertTrue(Starts.waitFor(20_000) { layOut(); !Starts.shows("#send-message-field") && Starts.shows("Dana Doe") })
        // "text via line" opens the same composer, whose line header offers the user's other line.
        longClick("Dana Doe")
        expect("conversation_header_action_text_via_line")
        Starts.click("conversation_header_action_text_via_line")
        expect("#send-message-field")
        Starts.click("lineSelectorLabel")
        expect("Sales")
    }
}
