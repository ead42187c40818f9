package com.garrotia.incall

import android.view.View
import android.view.ViewGroup
import com.garrotia.GarrotiaApplication
import com.garrotia.R
import com.garrotia.entity.HoldStatus
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.Voice
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The in-call jobs from the launcher's start, signed in: Dana rings the Support line, the user answers on the in-call screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class InCallJobsTest {

    private val push get() = InCalls.push
    private fun runCallService() = InCalls.runCallService()
    private val call get() = InCalls.call

    @Suppress("UNCHECKED_CAST")
    private fun contactLegHeld() = synchronized(Starts.server.state) {
        ((Starts.server.state.findCall(push["call_uuid"])["legs"] as List<Map<String, Any?>>)[0]["tags"] as List<*>).contains("held")
    }

    /** What the in-call screen's timer says. */
    private fun timer() = Starts.screen().map(Starts::label).firstOrNull { "#incall-status-timer-text" in it }.orEmpty()

    private fun answered() = InCalls.answered()

    @After
    fun callEnds() = InCalls.callEnds()

    private fun appCall() = runBlocking { Starts.graph.callGatewayProvider.get().getCurrentCall() }

    /** The flows the server was asked to start on the call, by name. */
    @Suppress("UNCHECKED_CAST")
    private fun flows(): List<Map<String, Any?>> = synchronized(Starts.server.state) {
        (Starts.server.state.findCall(push["call_uuid"])["flows"] as List<Map<String, Any?>>?).orEmpty()
    }

    /** From the in-call screen's more controls, [control]'s people screen, its keypad, where [number] is typed. */
    private fun peopleScreenNumber(control: String, number: String) {
        Starts.click("#incall-showmore-button")
        Starts.waitFor(20_000) { Starts.shows("#incall-$control-button") }
        Starts.click("#incall-$control-button")
        assertTrue(Starts.waitFor(20_000) { view(R.id.iv_keypad) != null })
        view(R.id.iv_keypad)!!.performClick()
        assertTrue(Starts.waitFor(20_000) { view(R.id.dialer) != null })
        (view(R.id.keyboard_field_input) as EditText).setText(number)
        assertTrue(Starts.waitFor(20_000) { view(R.id.button_call)?.isEnabled == true })
    }

    /**
     * Job 23: the user transfers Dana's call to a number typed on the transfer screen's keypad: the server is asked to hand
     * it over, the in-call screen shows the transfer done; once the number answers, the user's leg ends and the screen shows the call ended.
     */
    @Test
    fun theCallIsTransferredToANumber() {
        answered()
        peopleScreenNumber("transfer", "0612345678")
        view(R.id.button_call)!!.performClick()
        assertTrue("${flows()} ${Starts.texts()} ${appCall()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Transfer" && it["to"].toString().filter(Char::isDigit).endsWith("612345678") } })
        // The transfer screen closes on the server's answer, and the in-call screen says the transfer is done.
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { view(R.id.iv_keypad) == null && Starts.shows("transfer_success") })
        Starts.server.transferAnswered(push)
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { call?.state == Call.State.DISCONNECTED && Starts.shows("post_call_call_ended") })
    }

    /** Twilio loses Dana's answered call with a connection error: the in-call screen says so and shows the call ended. */
    @Test
    fun aLostCallShowsTheError() {
        answered()
        call!!.lost(CallException(31005, "Connection error", "A connection error occurred during the call"))
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("feedback_connectivity_error") && Starts.shows("post_call_call_ended") })
    }

    /** Job 23: the user picks a teammate on the transfer screen and transfers Dana's call to him. */
    @Test
    fun theCallIsTransferredToATeammate() {
        transferTo("Blake", "Blake Builder")
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Transfer" && "102" in it["user_ids"].toString() } })
    }

    /** Job 23: the user picks a team on the transfer screen and transfers Dana's call to it. */
    @Test
    fun theCallIsTransferredToATeam() {
        transferTo("Support", "Support team")
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Transfer" && "301" in it["team_id"].toString() } })
    }

    /** Job 23: Eli has two numbers; the user picks his second one on the number picker and transfers Dana's call to it. */
    @Test
    fun theCallIsTransferredToAContactsPickedNumber() {
        transferTo("Eli", "Eli Example", pick = "600000012")
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Transfer" && it["to"].toString().filter(Char::isDigit).endsWith("600000012") } })
    }

    /** Dana's call answered, the transfer screen searched for [term], [name] picked (with its number ending in [pick], for a contact of several) and transferred to. */
    private fun transferTo(term: String, name: String, pick: String? = null) {
        answered()
        Starts.click("#incall-showmore-button")
        Starts.waitFor(20_000) { Starts.shows("#incall-transfer-button") }
        Starts.click("#incall-transfer-button")
        assertTrue(Starts.waitFor(20_000) { view(R.id.keyboard_field_input) != null })
        (view(R.id.keyboard_field_input) as EditText).setText(term)
        // Robolectric draws no frame of the sheet's window: the list lays out its rows when asked to.
        fun layOut(list: Int = R.id.directory_recycler_view) = view(list)?.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        val found = Starts.waitFor(20_000) { layOut(); Starts.viewTexts().any { name in it } }
        assertTrue("${Starts.viewTexts()}", found)
        Starts.clickView(name)
        if (pick != null) {
            val number = { Starts.viewTexts().firstOrNull { it.filter(Char::isDigit).endsWith(pick) } }
            assertTrue("${Starts.viewTexts()}", Starts.waitFor(20_000) { layOut(R.id.phone_number_list); number() != null })
            Starts.clickView(number()!!)
        }
        val ready = Starts.waitFor(20_000) { view(R.id.button_call)?.isEnabled == true }
        assertTrue("${Starts.viewTexts()}", ready)
        view(R.id.button_call)!!.performClick()
    }

    /** From the transfer screen's keypad, the user talks to a number first: Dana waits on hold (the app's call has her leg held) and the banner names the number. */
    private fun warmTransferStarted() {
        answered()
        peopleScreenNumber("transfer", "0612345678")
        view(R.id.add_people_button)!!.performClick()
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "ConcurrentStart" } })
        assertTrue("${appCall()} ${synchronized(Starts.server.state) { Starts.server.state.findCall(push["call_uuid"])["legs"] }}", Starts.waitFor(20_000) {
            view(R.id.iv_keypad) == null && appCall()?.participants?.any { it.holdStatus == HoldStatus.HELD } == true && Starts.texts().any { it.startsWith("warm_transfer_banner_text") && it.filter(Char::isDigit).endsWith("612345678") }
        })
    }

    /** Job 23: a warm transfer to a number: the user talks to it first, then merges it with Dana, who comes off hold. */
    @Test
    fun aWarmTransferIsMerged() {
        warmTransferStarted()
        Starts.click("#incall-warm-transfer-answer-button")
        assertTrue("${flows()} ${appCall()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "WarmTransferMerge" } && !contactLegHeld() })
    }

    /** Job 23: during a warm transfer the user hangs up: only the number's leg ends (the transfer is cancelled), Dana stays on the call. */
    @Test
    fun aHangUpCancelsTheWarmTransfer() {
        warmTransferStarted()
        Starts.click("#incall-hangup-button")
        val cancelled = Starts.waitFor(20_000) { flows().any { it["start_flow"] == "ConcurrentEnd" } && appCall()?.participants?.size == 2 }
        assertTrue("${flows()} ${appCall()}", cancelled)
    }

    /** Job 23: during a warm transfer the user taps the banner to talk back: the server is asked to switch the talk. */
    @Test
    fun theWarmTransferBannerTalksBack() {
        warmTransferStarted()
        Starts.click("#warm-transfer-banner-text")
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "TalkTo" } })
    }

    /** Job 24: a number added to the call makes a conference; its list holds the new party, whom the user hangs up on. */
    @Test
    fun aNumberAddedToTheCallIsKickedFromTheConference() {
        answered()
        peopleScreenNumber("conference", "0612345678")
        view(R.id.button_call)!!.performClick()
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Invite" } })
        fun row() = (view(R.id.participantList) as RecyclerView?)?.let { list -> (0 until list.childCount).map(list::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(R.id.subtitle)!!.text.filter(Char::isDigit).endsWith("612345678") }
        // The add-to-call screen closes and the conference's list opens with the new party.
        assertTrue("${Starts.texts()} ${appCall()}", Starts.waitFor(20_000) { view(R.id.iv_keypad) == null && row() != null })
        // The in-call screen offers the conference's participants under a label.
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("borderlessButtonText") })
        row()!!.findViewById<View>(R.id.right_button)!!.performClick()
        assertTrue("${flows()}", Starts.waitFor(20_000) { flows().any { it["start_flow"] == "Kick" } })
        assertTrue("${Starts.viewTexts()}", Starts.waitFor(20_000) { row() == null })
    }

    /** Job 22: on the in-call screen the user mutes the microphone, puts Dana on hold, and hangs up: the screen shows the call ended. */
    @Test
    fun theInCallScreenMutesHoldsAndHangsUp() {
        answered()
        // The caller's number is shown, not a restricted one, and the call's timer runs from its connection.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("+33 6 00 00 00 01") })
        assertTrue(Starts.waitFor(20_000) { timer().any { it.matches(Regex("\\d{2}:\\d{2}")) } })
        Starts.click("#incall-mute-button")
        assertTrue(Starts.waitFor(20_000) { call?.isMuted == true })
        Starts.click("#incall-hold-button")
        assertTrue(Starts.waitFor(20_000) { contactLegHeld() })
        Starts.click("#incall-hangup-button")
        assertTrue(Starts.waitFor(20_000) { call?.state == Call.State.DISCONNECTED })
        // The call's end reaches the screen through the call state.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("post_call_call_ended") })
    }

    /** The shown view of [id] in any window (the call-ended sheet is a dialog's). */
    private fun view(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.firstNotNullOfOrNull { (it as View).findViewById<View>(id)?.takeIf(View::isShown) }
    }

    /** Job 29: after the hang-up of a call that lasted, the call-ended sheet opens and offers to rate the call. */
    @Test
    fun theHangUpOpensTheCallEndedSheet() {
        Starts.server.state.obj("featureFlags")["show_rating_after_call"] = true
        answered()
        // A call is rated once it has lasted more than five seconds.
        Starts.waitFor(6_000)
        Starts.click("#incall-hangup-button")
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.viewTexts().contains("call_ended_sheet_ratings_title") && view(R.id.rating_view) != null })
        // One star is a bad rating: the sheet asks why, and the chosen reason reaches the server with the call's rating.
        (view(R.id.rating_view) as ViewGroup).getChildAt(0).performClick()
        assertTrue("${Starts.viewTexts()}", Starts.waitFor(20_000) { Starts.viewTexts().contains("delayedSound") })
        Starts.clickView("delayedSound")
        assertTrue(Starts.waitFor(20_000) { synchronized(Starts.server.state) { Starts.server.state.findCall(push["call_uuid"])["bad_rating_reason"] == "audio_lag" } })
        assertEquals(1, synchronized(Starts.server.state) { ((Starts.server.state.findCall(push["call_uuid"])["rating"] as Map<*, *>)["quality"] as Number).toInt() })
    }

    /** The call-ended sheet lists the user's own note on the call; the note's menu offers to delete it. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun theCallEndedSheetOffersToDeleteTheUsersNote() {
        Starts.server.state.obj("featureFlags")["show_rating_after_call"] = true
        answered()
        synchronized(Starts.server.state) {
            val ended = Starts.server.state.findCall(push["call_uuid"])
            (ended["notes"] as MutableList<Any?>) += mutableMapOf("id" to "9001", "content" to "Old note", "call_id" to ended["id"], "callId" to ended["id"],
                "user_id" to Starts.server.state.userId, "userId" to Starts.server.state.userId, "created_at" to "2026-12-16T10:05:00Z", "createdAt" to "2026-12-16T10:05:00Z")
        }
        Starts.waitFor(6_000)
        Starts.click("#incall-hangup-button")
        assertTrue("${Starts.viewTexts()}", Starts.waitFor(20_000) { Starts.viewTexts().contains("Old note") })
        val menu = view(R.id.notes_action)!!.findViewById<View>(R.id.menu)!!
        menu.performClick()
        // The menu's entries, as the shown popup's list holds them.
        val global = Class.forName("android.view.WindowManagerGlobal")
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
        fun entries() = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>)
            .flatMap { lists(it as View) }.flatMap { list -> list.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty() }
        assertTrue("${menu.isShown} ${entries()}", Starts.waitFor(20_000) { "deleteNoteAction" in entries() })
    }

    /** Job 22: the keypad opened during the call sends the pressed digit to the caller as a tone. */
    @Test
    fun theKeypadSendsTones() {
        answered()
        Starts.click("#incall-showmore-button")
        Starts.waitFor(20_000) { Starts.shows("#incall-keypad-button") }
        Starts.click("#incall-keypad-button")
        assertTrue(Starts.waitFor(20_000) { view(R.id.dial_5) != null })
        view(R.id.dial_5)!!.performClick()
        assertTrue(Starts.waitFor(20_000) { call?.sentDigits?.toString() == "5" })
    }
}
