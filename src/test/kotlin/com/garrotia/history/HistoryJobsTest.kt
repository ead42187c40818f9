/*
 * Drives the call history from a signed-in home screen through Starts: the calls tab, search,
 * paging, pull-to-refresh, filters, a call's detail with its notes, tags, recording and copy
 * actions, and the call-ended sheet. Each test first edits Starts.server.state, the server data
 * the app fetches, then opens the screen that reads it. It waits with Starts.waitFor and asserts
 * on what is shown or on the data the app wrote back. Compose nodes are matched by their labels,
 * where a leading # marks a test tag. Classic views are reached through clickView, viewTexts and
 * the window roots.
 */
package com.garrotia.history

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrotia.GarrotiaApplication
import com.garrotia.R
import com.garrotia.incall.InCallActivity
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.Call
import com.twilio.voice.Voice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The call history's jobs from the launcher's start, signed in: the list and its search (15), filters (16), a call's detail (17), its notes (18) and tags (19). */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list shows every seeded call.
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class], qualifiers = "h1200dp")
@Suppress("UNCHECKED_CAST")
class HistoryJobsTest {

    /**
     * Fails with every text on screen in the message, so a missed wait shows what was there
     * instead.
     */
    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.shows(text))

    /** The seeded calls' other parties, as the list names them once their contacts are fetched. */
    private val dana = "Dana Doe"
    private val eli = "Eli Example"

    /**
     * Opens the signed-in home, lets its start-up work run for two seconds, switches to the calls
     * tab and waits until both seeded parties are listed; the home activity is returned for tests
     * that inspect the intents it starts.
     */
    private fun callsTab(): Activity {
        val home = Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("calls_tab_title")
        Starts.waitFor(20_000) { Starts.shows(dana) && Starts.shows(eli) }
        return home
    }

    /** The node tagged [tag] on the list row that shows [text]. */
    private fun onRow(text: String, tag: String): SemanticsNode {
        // The row is the history item whose bounds hold the centre of the node showing text; the
        // target is then the node tagged tag whose centre lies inside that row, since the same
        // tags repeat on every row; Starts.find(text)!! throws if the text is not on screen.
        val row = Starts.screen().first { Starts.label(it).contains("#call-history-item") && it.boundsInRoot.contains(Starts.find(text)!!.boundsInRoot.center) }
        return Starts.screen().first { Starts.label(it).contains("#$tag") && row.boundsInRoot.contains(it.boundsInRoot.center) }
    }

    /** A call of the stand-in's history, as the seeded call [like] with another id and other party. */
    @Suppress("UNCHECKED_CAST")
    private fun addCall(like: Int, id: Int, number: String) {
        // A top-level copy of the seeded call, so the new call keeps all its other fields while
        // the seeded call stays unchanged.
        val call = LinkedHashMap(Starts.server.state.findCall(like))
        call["id"] = id
        call["call_uuid"] = "c-$id"
        call["contact_number"] = number
        // The nested to map is copied before editing; writing into the shared map would rename the
        // seeded call's party as well.
        call["to"] = LinkedHashMap(call["to"] as Map<String, Any?>).apply { this["number"] = number; this["name"] = null }
        // Fresh empty lists, so the copy shares no tags or notes with the seeded call.
        call["tags"] = mutableListOf<Any?>()
        call["notes"] = mutableListOf<Any?>()
        // Appended to the server's calls list, which the app sees only on a later fetch.
        Starts.server.state.list("calls") += call
    }

    @Test
    fun theCallsTabListsTheCallsAndSearchesThem() {
        callsTab()
        expect(dana)
        expect(eli)
        // Typing Dana is expected to filter Eli out of the list while keeping Dana.
        Starts.type("#history-search-field", "Dana")
        // waitFor only returns whether the condition came true, so the asserts below repeat the
        // check and make a timeout fail the test.
        Starts.waitFor(20_000) { Starts.shows(dana) && !Starts.shows(eli) }
        expect(dana)
        assertFalse(Starts.shows(eli))
    }

    @Test
    fun aRowShowsItsContactAsTheBoldName() {
        callsTab()
        // The node tagged contact on Dana's row must carry her name among its labels.
        val contact = onRow(dana, "contact")
        assertTrue(Starts.label(contact).toString(), Starts.label(contact).any { it.contains(dana) })
    }

    @Test
    fun aCallsNumberIsCopiedFromItsMenu() {
        callsTab()
        // Walks up from the node showing Dana through its parents to the first one with a
        // long-click action and invokes that action directly to open the row's menu.
        generateSequence(Starts.find(dana)!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        Starts.waitFor(20_000) { Starts.shows("call_history_call_copy_phone_number") }
        Starts.click("call_history_call_copy_phone_number")
        val clipboard = Starts.app.getSystemService(ClipboardManager::class.java)!!
        Starts.waitFor(20_000) { clipboard.primaryClip != null }
        // Dana's seeded number is copied in E.164 form, and a toast with this text confirms the
        // copy.
        assertEquals("+33600000001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("open_context_subtext", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCallIsCalledBackFromItsRow() {
        val home = callsTab()
        // Invokes the click action of the call-back button on Eli's row directly, without a touch
        // event.
        onRow(eli, "call-back-button").config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        // The start may be recorded on the activity or on the application, so both shadows are
        // peeked until one holds an intent.
        Starts.waitFor(20_000) { started = shadowOf(home).peekNextStartedActivity() ?: shadowOf(Starts.app).peekNextStartedActivity(); started != null }
        // The call-back opens the in-call screen with Eli's number as the outbound number.
        assertEquals(InCallActivity::class.java.name, started!!.component!!.className)
        assertEquals("+33600000002", started!!.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    @Test
    fun pullingTheListDownFetchesTheNewCalls() {
        val home = callsTab()
        // Added after the list has loaded, so the new number can only appear once the list fetches
        // again.
        addCall(like = 602, id = 603, number = "+33600000009")
        assertFalse(Starts.shows("+33 6 00 00 00 09"))
        // A finger pulls the list down from its first row.
        val from = Starts.find("#call-history-item")!!.boundsInWindow.center
        // All touch times are offsets from one down time: 20 moves of 40 px at 16 ms steps drag
        // the finger 800 px down over 320 ms, and the up comes one step later at 336 ms, still at
        // 800 px.
        val start = SystemClock.uptimeMillis()
        // Each event goes through the window's decor view, as a real touch does, and is recycled
        // after dispatch.
        fun touch(action: Int, dy: Float, at: Long) = MotionEvent.obtain(start, start + at, action, from.x, from.y + dy, 0)
            .also { home.window.decorView.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it * 40f, it * 16L) }
        touch(MotionEvent.ACTION_UP, 800f, 21 * 16L)
        Starts.waitFor(20_000) { Starts.shows("+33 6 00 00 00 09") }
        expect("+33 6 00 00 00 09")
    }

    @Test
    fun anOutboundConferenceRowNamesItsCallee() {
        // Eli's outbound call becomes a conference: Dana took part in it.
        Starts.server.state.findCall(602)["participants"] = mutableListOf<Any?>(mapOf("contact_number" to "+33600000001", "user_id" to null))
        // The participant was added before sign-in, so the app's first fetch of the list already
        // sees Eli's call as a conference.
        Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("calls_tab_title")
        // The prefix call_card_ lets the wait end on whichever card label appears; the checks
        // below then require the callee label and not the caller one.
        Starts.waitFor(20_000) { Starts.shows("call_item_conference_title") && Starts.shows("call_card_") }
        expect("call_card_callee")
        assertFalse(Starts.texts().toString(), Starts.shows("call_card_caller"))
    }

    @Test
    fun theListLoadsTheNextPageAtItsBottom() {
        // 55 newer calls: the first page (50) holds none of the seeded ones.
        (1000 until 1055).forEach { addCall(like = 602, id = it, number = "+3361000${it}") }
        // The added calls have ids 1000 to 1054, with numbers such as +33610001000 for id 1000;
        // they exist before sign-in, so the first fetch already pages through them.
        Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("calls_tab_title")
        Starts.waitFor(20_000) { Starts.shows("#call-history-item") }
        assertFalse(Starts.shows(dana))
        // Scrolled to the last row of the first page, then (once the next page came) to the last call.
        fun scrollTo(index: Int) = runCatching {
            // Any failure to find or run the list's scroll-to-index action is swallowed, so the
            // wait below simply tries again.
            Starts.screen().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        }
        // Index 49 is the last row of the first page of 50; reaching it is expected to load the
        // next page.
        scrollTo(49)
        // Index 56 lies past the 55 added calls; the scroll is repeated on each poll until the
        // next page has arrived and Dana's row is shown.
        Starts.waitFor(20_000) { scrollTo(56); Starts.shows(dana) }
        expect(dana)
    }

    @Test
    fun aCallOpensItsDetail() {
        callsTab()
        Starts.click(dana)
        Starts.next()
        Starts.waitFor(20_000) { Starts.shows("Support") }
        // The detail of Dana's call 601 shows the Support line and the label for an inbound call
        // that was taken.
        expect("Support")
        expect("call_type_taken_inbound")
    }

    /** The node tagged [tag] that says [text]. */
    private fun tagged(tag: String, text: String) = Starts.screen().any { Starts.label(it).containsAll(listOf("#$tag")) && Starts.label(it).any { l -> l.contains(text) } }

    @Test
    fun aCallsDetailShowsItsParticipantsContextAndTranscription() {
        // Dana's call was recorded; the stand-in holds its transcription (a summary, topics and utterances).
        Starts.server.state.media["recording-601"] = ByteArray(2000)
        // Call 601 gets a 2000-byte recording under media and a proxied_record_url pointing at it.
        Starts.server.state.findCall(601)["proxied_record_url"] = Starts.server.state.baseUrl + "media/recording-601"
        danasCall()
        // Waits for both the participant name and the call context's summary; the transcription's
        // utterances are awaited separately below.
        Starts.waitFor(20_000) { tagged("call-detail-participant-name", dana) && tagged("call-detail-call-context-summary", "The caller asks for a callback.") }
        assertTrue(Starts.texts().toString(), tagged("call-detail-participant-name", dana))
        assertTrue(tagged("call-detail-call-context-summary", "The caller asks for a callback."))
        Starts.waitFor(20_000) { tagged("call-detail-transcription-utterance-text", "Hello") }
        assertTrue(Starts.texts().toString(), tagged("call-detail-transcription-utterance-text", "Hello"))
    }

    @Test
    fun aCallsIdIsCopiedFromItsDetail() {
        danasCall()
        // The copy action is matched by its label text on the detail screen.
        Starts.click("call_overview_copy_call_id")
        val clipboard = Starts.app.getSystemService(ClipboardManager::class.java)!!
        Starts.waitFor(20_000) { clipboard.primaryClip != null }
        // The copied value is the call's call_uuid, c-601, not its numeric id.
        assertEquals("c-601", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("call_detail_copy_number_success_message", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCallsRecordingIsShared() {
        Starts.server.state.media["recording-602"] = ByteArray(2000)
        Starts.server.state.findCall(602)["proxied_record_url"] = Starts.server.state.baseUrl + "media/recording-602"
        callsTab()
        Starts.click(eli)
        // The detail activity is kept because the share intent may be started from it or from the
        // application.
        val detail = Starts.next()
        Starts.waitFor(20_000) { Starts.shows("#call-detail-player-share") }
        Starts.click("#call-detail-player-share")
        var shared: Intent? = null
        // nextStartedActivity takes each intent off the queue, so the loop passes over any other
        // start until an ACTION_SEND appears.
        Starts.waitFor(20_000) { shared = shadowOf(detail).nextStartedActivity ?: shadowOf(Starts.app).nextStartedActivity; shared?.action == Intent.ACTION_SEND }
        assertEquals(Intent.ACTION_SEND, shared?.action)
        // The shared text must end with the call id 602 followed by /recording.
        assertTrue(shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("602/recording"))
    }

    @Test
    fun aCallsRecordingChangesSpeedAndLoads() {
        Starts.server.state.media["recording-602"] = ByteArray(2000)
        Starts.server.state.findCall(602)["proxied_record_url"] = Starts.server.state.baseUrl + "media/recording-602"
        callsTab()
        Starts.click(eli)
        Starts.next()
        // The player starts at the 1x speed label.
        Starts.waitFor(20_000) { Starts.shows("#call-detail-player") && Starts.texts().contains("1x") }
        // One click on the speed label must change it to another speed, matched as digits or dots
        // followed by x.
        Starts.click("1x")
        val speed = Regex("[0-9.]+x")
        Starts.waitFor(20_000) { Starts.texts().any { it.matches(speed) && it != "1x" } }
        assertTrue(Starts.texts().toString(), Starts.texts().any { it.matches(speed) && it != "1x" })
        // Play asks the player for the recording (it loads; the stand-in's bytes are no audio it can decode).
        Starts.click("#player-paused")
        // The wait ends as soon as the loader is shown; the test asserts nothing after it.
        Starts.waitFor(20_000) { Starts.shows("#player-loader") }
        expect("#player-loader")
    }

    /**
     * Opens Dana's call detail from the calls tab and waits until the addNote label is shown, so
     * callers can act on the notes section at once.
     */
    private fun danasCall() {
        callsTab()
        Starts.click(dana)
        Starts.next()
        Starts.waitFor(20_000) { Starts.shows("addNote") }
    }

    @Test
    fun aNoteIsAddedToACall() {
        danasCall()
        Starts.click("addNote")
        Starts.type("#inputText", "Call back on Monday")
        // save is a classic view of the note editor, so it is clicked through clickView, not as a
        // Compose node.
        Starts.clickView("save")
        // A lambda, so that each call reads the screen anew.
        val noted = { Starts.screen().any { Starts.label(it).containsAll(listOf("Call back on Monday", "#call-detail-note-content")) } }
        // The wait also needs the editor's note_title gone, which means the editor has closed.
        Starts.waitFor(20_000) { noted() && !Starts.viewTexts().contains("note_title") }
        assertTrue(noted())
        assertFalse(Starts.viewTexts().contains("note_title"))
        // The server's notes for call 601 must hold exactly the new content, which shows the app
        // saved it.
        assertEquals(listOf("Call back on Monday"), (Starts.server.state.findCall(601)["notes"] as List<Map<*, *>>).map { it["content"] })
    }

    /** A note of Dana's call, in both the REST and the GraphQL shapes (as the stand-in keeps the notes it creates). */
    private fun oldNote() {
        (Starts.server.state.findCall(601)["notes"] as MutableList<Any?>) += mutableMapOf("id" to "9001", "content" to "Old note", "call_id" to 601,
            "callId" to 601, "user_id" to 101, "userId" to 101, "created_at" to "2026-12-16T10:05:00Z", "createdAt" to "2026-12-16T10:05:00Z")
    }

    @Test
    fun aNoteIsDeleted() {
        // The note is added to the server data before the detail opens, so the first load of the
        // notes shows it.
        oldNote()
        danasCall()
        Starts.waitFor(20_000) { Starts.shows("Old note") }
        // The note's menu: the clickable icon on the row of its author and date.
        val author = Starts.find("#call-detail-note-date")!!.boundsInRoot
        // The note's menu is taken as the last clickable node whose vertical span overlaps that of
        // the date node.
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < author.bottom && it.boundsInRoot.bottom > author.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Starts.waitFor(20_000) { Starts.shows("deleteNoteAction") }
        Starts.click("deleteNoteAction")
        Starts.waitFor(20_000) { Starts.shows("confirmDeletionPrimaryAction") }
        Starts.click("confirmDeletionPrimaryAction")
        Starts.waitFor(20_000) { !Starts.shows("Old note") }
        assertFalse(Starts.shows("Old note"))
        // Deleting must also empty the server's notes of call 601.
        assertTrue((Starts.server.state.findCall(601)["notes"] as List<*>).isEmpty())
    }

    @Test
    fun aNoteIsEdited() {
        oldNote()
        danasCall()
        Starts.waitFor(20_000) { Starts.shows("Old note") }
        val author = Starts.find("#call-detail-note-date")!!.boundsInRoot
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < author.bottom && it.boundsInRoot.bottom > author.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Starts.waitFor(20_000) { Starts.shows("editNoteAction") }
        Starts.click("editNoteAction")
        Starts.waitFor(20_000) { Starts.shows("#inputText") }
        Starts.type("#inputText", "Call back on Tuesday")
        Starts.clickView("save")
        val noted = { Starts.screen().any { Starts.label(it).containsAll(listOf("Call back on Tuesday", "#call-detail-note-content")) } }
        Starts.waitFor(20_000) { noted() && !Starts.viewTexts().contains("note_title") }
        assertTrue("${Starts.texts()} ${Starts.server.state.findCall(601)["notes"]}", noted())
        assertFalse(Starts.shows("Old note"))
        // The edit replaces Old note instead of adding one, so exactly one content remains.
        assertEquals(listOf("Call back on Tuesday"), (Starts.server.state.findCall(601)["notes"] as List<Map<*, *>>).map { it["content"] })
    }

    @Test
    fun aCallIsTagged() {
        danasCall()
        Starts.click("call_detail_tags_add")
        // Urgent on screen means the tag sheet has loaded its tags.
        Starts.waitFor(20_000) { Starts.shows("Urgent") }
        // The sheet opens on the tags: its header shows the close cross, not a back arrow.
        val close = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.close_modal_button)!!
        // The latest dialog is the tag sheet; its close button's drawable must come from ic_cross.
        assertEquals(R.drawable.ic_cross, shadowOf(close.drawable).createdFromResId)
        Starts.click("Urgent")
        Starts.clickView("Done")
        // The sheet closes and the call's tags card shows the new tag.
        Starts.waitFor(20_000) { !Starts.viewTexts().contains("Tags") && Starts.shows("#call-detail-tags-tag") }
        // The Tags title is read among the classic views, so its absence means the sheet has
        // closed.
        assertFalse(Starts.viewTexts().contains("Tags"))
        expect("Urgent")
        // Tag 501, shown as Urgent, must now be on call 601 in the server data.
        assertEquals(listOf("501"), (Starts.server.state.findCall(601)["tags"] as List<Map<*, *>>).map { it["id"] })
    }

    @Test
    fun theHistoryIsFilteredByCallType() {
        callsTab()
        Starts.click("#history-filter-menu-action")
        // Opens the call-type filter inside the filter menu; these rows are classic views.
        Starts.clickView("callTypesTitle")
        Starts.waitFor(20_000) { Starts.viewTexts().contains("call_type_missed_inbound") }
        Starts.clickView("call_type_missed_inbound")
        // The first apply returns to the list of filters, which the wait below detects by its
        // callTypesTitle row.
        Starts.clickView("filter_apply")
        Starts.waitFor(20_000) { Starts.viewTexts().contains("callTypesTitle") }
        // The second apply applies the filters to the history.
        Starts.clickView("filter_apply")
        Starts.waitFor(20_000) { Starts.shows(eli) && !Starts.shows(dana) }
        expect(eli)
        assertFalse(Starts.shows(dana))
    }

    /** Opens the history's filter [filter], picks [choice] and applies it, then the filters; back on them, the filter's [row] counts the choice. */
    private fun filterBy(filter: String, choice: String, row: Int) {
        // Starts from the calls tab, so both seeded calls are listed before filtering.
        callsTab()
        Starts.click("#history-filter-menu-action")
        Starts.clickView(filter)
        Starts.waitFor(20_000) { Starts.viewTexts().contains(choice) }
        Starts.clickView(choice)
        Starts.clickView("filter_apply")
        Starts.waitFor(20_000) { Starts.viewTexts().contains(filter) }
        // Reads the badge of the filter's row from any window, only while it is shown, and returns
        // null otherwise.
        fun badge() = view(row)?.findViewById<TextView>(R.id.badge)?.takeIf(View::isShown)?.text?.toString()
        // Waits up to five seconds for a count of 1; the assert then fails with the text read if
        // the count did not come.
        Starts.waitFor(5_000) { badge() == "1" }
        assertEquals("1", badge())
        Starts.clickView("filter_apply")
    }

    @Test
    fun theHistoryIsFilteredByLine() {
        // Filtering by the Sales line must keep Eli's call and drop Dana's, as the wait below
        // expects.
        filterBy("numbersTitle", "Sales", R.id.numbers_filter)
        Starts.waitFor(20_000) { Starts.shows(eli) && !Starts.shows(dana) }
        expect(eli)
        assertFalse(Starts.shows(dana))
    }

    @Test
    fun theHistoryIsFilteredByTag() {
        (Starts.server.state.findCall(601)["tags"] as MutableList<Any?>) += Starts.server.state.find("tags", "501", "id")
        // Call 601 was tagged with 501 before sign-in, so filtering by Urgent must keep only
        // Dana's call.
        filterBy("tagsTitle", "Urgent", R.id.tags_filter)
        Starts.waitFor(20_000) { Starts.shows(dana) && !Starts.shows(eli) }
        expect(dana)
        assertFalse(Starts.shows(eli))
    }

    @Test
    fun theHistoryIsFilteredByTeammate() {
        // Eli's call 602 is set to user 102, and filtering by Blake Builder must then keep only
        // that call.
        Starts.server.state.findCall(602)["user_id"] = 102
        filterBy("teammatesTitle", "Blake Builder", R.id.teammates_filter)
        Starts.waitFor(20_000) { Starts.shows(eli) && !Starts.shows(dana) }
        expect(eli)
        assertFalse(Starts.shows(dana))
    }

    /** The shown view of [id] in any window (the call-ended sheet is a dialog's). */
    private fun view(id: Int): View? {
        // Reads WindowManagerGlobal's mViews list by reflection; it holds the root view of every
        // window, including dialogs, which the activity's own views do not reach.
        val global = Class.forName("android.view.WindowManagerGlobal")
        // getInstance is static, hence the null receiver.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.firstNotNullOfOrNull { (it as View).findViewById<View>(id)?.takeIf(View::isShown) }
    }

    /** Dana calls the Support line and the user answers on the in-call screen, as the in-call jobs do (InCallJobsTest). */
    private fun answeredCall(): Map<String, String> {
        // The service is built once per answered call and kept across calls of runCallService.
        var service: TwilioCallHandlerService? = null
        // Builds the service on first use and registers its binder for binding, then hands it each
        // pending start aimed at it; it returns true once no start is left, so it fits in a
        // waitFor condition.
        fun runCallService(): Boolean {
            val app = Starts.app
            if (service == null) service = Robolectric.buildService(TwilioCallHandlerService::class.java).create().get().also {
                shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TwilioCallHandlerService::class.java), it.onBind(null))
            }
            while (true) {
                // nextStartedService takes the start off the queue, so starts of other services
                // are consumed here and never delivered.
                val started = shadowOf(app).nextStartedService ?: return true
                // Each start aimed at the call service is delivered to it with flags 0 and start
                // id 1.
                if (started.component?.className == TwilioCallHandlerService::class.java.name) service!!.onStartCommand(started, 0, 1)
            }
        }
        Starts.signedInHome()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val push = Starts.server.incomingCallPush("+33600000001", 201)
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        Starts.next(20_000)
        Starts.waitFor(20_000) { Starts.shows("#incall-answer-button") }
        // Runs the service's pending starts before the answer button is pressed.
        runCallService()
        Starts.click("#incall-answer-button")
        // Keeps delivering service starts until the last call that Voice holds is connected.
        Starts.waitFor(20_000) { runCallService() && Voice.calls.lastOrNull()?.state == Call.State.CONNECTED }
        // The app must be subscribed to the company channel before the server reports the answer,
        // so the wait comes before the report is sent.
        Starts.waitFor(20_000) { Starts.graph.pusherProvider.get().isSubscribed(Starts.server.state.companyChannel) }
        // The answer is reported with this device's id, taken from the app's instance-id provider.
        Starts.server.answeredCall(push, runBlocking { Starts.graph.instanceIdProviderProvider.get().getDeviceId() }!!)
        // The mute button shows once the ongoing call is on screen.
        Starts.waitFor(20_000) { Starts.shows("#incall-mute-button") }
        return push
    }

    /** The Twilio stand-in keeps its calls for the JVM: the next test starts with none. */
    @After
    fun endCalls() = Voice.calls.clear()

    /** Job 19, mandatory tagging: the Support line needs a tag after its calls; the call-ended sheet holds its buttons until the call has one. */
    @Test
    fun aMandatoryTagHoldsTheCallEndedSheetUntilTheCallIsTagged() {
        (Starts.server.state.user["numbers"] as List<MutableMap<String, Any?>>).first { (it["id"] as Number).toInt() == 201 }["mandatory_tagging_activated"] = true
        val push = answeredCall()
        Starts.click("#incall-hangup-button")
        // The sheet warns that a tag is needed and holds its buttons.
        Starts.waitFor(20_000) { view(R.id.mandatory_tag_warning) != null }
        // While the warning is shown, the sheet's close button must stay disabled.
        assertTrue(Starts.viewTexts().toString(), view(R.id.mandatory_tag_warning) != null)
        assertFalse(view(R.id.close_button)!!.isEnabled)
        // view finds the sheet's tag button in its dialog window, and performClick acts on it as a
        // classic view.
        view(R.id.call_action_tags_button)!!.performClick()
        Starts.waitFor(20_000) { Starts.shows("Urgent") }
        Starts.click("Urgent")
        Starts.clickView("Done")
        Starts.waitFor(20_000) { view(R.id.mandatory_tag_warning) == null && view(R.id.close_button)?.isEnabled == true }
        assertTrue(view(R.id.mandatory_tag_warning) == null && view(R.id.close_button)!!.isEnabled)
        // The call is looked up by the push's call_uuid and must now carry tag 501.
        assertEquals(listOf("501"), (Starts.server.state.findCall(push["call_uuid"])["tags"] as List<Map<*, *>>).map { it["id"].toString() })
        // Closing the sheet and leaving the call screen ends the mandatory tagging's extension.
        view(R.id.close_button)!!.performClick()
        // Finishing the screens after the sheet is closed ends the test's activities.
        Starts.finish()
    }
}
