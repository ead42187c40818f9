/*
 * Exercises the conversation detail screen end to end under Robolectric. Each test seeds or edits
 * the server's in-memory state, signs in to home through Starts, opens a conversation from the
 * inbox, and drives Compose semantics nodes by their labels. Results are checked on the server's
 * state (timeline items, status, assignment, notes, contacts) and on posted notifications, the
 * clipboard, toasts and started activities. The home field tracks the current activity, so every
 * step that moves to a new screen must reassign it. After each test, processEnds finishes the
 * screens and cancels the app-wide scope so no work carries into the next test.
 */
package com.garrotia.conversationdetail

import android.app.Activity
import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File
import com.garrotia.GarrotiaApplication
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.google.firebase.messaging.RemoteMessage
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertTrue
import org.junit.After
import kotlinx.coroutines.cancel
import org.junit.Test
import com.garrotia.incall.InCallActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation detail's jobs from the launcher's start, signed in, through the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class ConversationDetailJobsTest {
    /**
     * The activity whose window expect lays out and whose started intents the tests inspect;
     * signedInHome, next, back and follow set it, and it must follow every screen change.
     */
    private lateinit var home: Activity

    /** Lays the window out (a Compose list composes its rows in layout) until [text] shows. */
    private fun expect(text: String) {
        // One exact 1500-pixel spec is used for both axes, so the window always measures to 1500
        // by 1500 whatever its content asks for.
        val spec = View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY)
        val shown = Starts.waitFor(20_000) {
            // Marks every view in the tree for layout, so that measure and layout below really
            // redo the whole tree instead of skipping views that did not ask for it.
            fun force(view: View) { view.forceLayout(); (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
            // Measuring and laying out inside the poll repeats on every check, so rows whose data
            // arrives later are composed too.
            home.window.decorView.apply { force(this); measure(spec, spec); layout(0, 0, 1500, 1500) }
            Starts.shows(text)
        }
        // The failure message lists every text on screen, to show what was there instead.
        assertTrue("\"$text\" not on: ${Starts.texts()}", shown)
    }

    /** Opens conversation 701 from the inbox. */
    private fun openDana() {
        // Reassigns home, so expect lays out the signed-in home's window.
        home = Starts.signedInHome()
        expect("Dana Doe")
        // Clicking the inbox row labelled with the contact's name opens conversation 701.
        Starts.click("Dana Doe")
    }

    @Test
    fun theDetailShowsTheTimeline() {
        openDana()
        expect("Hello, is my order shipped?")
    }

    /** Opens the header's actions menu: the unlabelled clickable icon after the call button. */
    private fun openActions() {
        // The call button must be on screen first, because the actions icon is located relative to
        // it.
        expect("#conversation-detail-call-button")
        val nodes = Starts.screen()
        // Index of the call button in the screen's node order. The menu icon is taken to be the
        // first clickable node after it, so reordering the header's icons changes which control
        // gets pressed.
        val call = nodes.indexOfFirst { Starts.label(it).contains("#conversation-detail-call-button") }
        // Invokes the OnClick semantics action directly instead of sending a touch; first throws
        // if no clickable node follows the call button.
        nodes.drop(call + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Settling lets the menu compose before the caller clicks its items.
        Starts.settle()
    }

    /**
     * Returns the live conversation map from the server's state, so tests can both modify it and
     * poll it.
     */
    private fun conversation(id: String) = Starts.server.state.find("conversations", id)

    @Test
    fun theComposerSendsAnSms() {
        openDana()
        expect("#send-message-field")
        Starts.type("#send-message-field", "It left the warehouse today")
        Starts.click("#send-button")
        // The server stores sent messages in engagementItems, and the check matches the text
        // anywhere in that list's string form.
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("It left the warehouse today") })
        expect("It left the warehouse today")
    }

    @Test
    fun theHeaderClosesAndReopensTheConversation() {
        openDana()
        openActions()
        Starts.click("#conversation-detail-close-reopen-button")
        // The poll reads the live map until the server marks the conversation CLOSED.
        assertTrue(Starts.waitFor(20_000) { conversation("701")["status"] == "CLOSED" })
        // A closed conversation leaves the detail for my open ones (none left); all conversations show the closed one of
        // Eli Example (702).
        expect("#empty-section")
        // Switches the inbox filter to all conversations, which lists closed conversation 702.
        Starts.click("conversations_field_all")
        expect("Eli Example")
        Starts.click("Eli Example")
        openActions()
        Starts.click("#conversation-detail-close-reopen-button")
        // The same button reopens a closed conversation; the timeline then shows the reopened
        // action item.
        assertTrue(Starts.waitFor(20_000) { conversation("702")["status"] == "OPENED" })
        expect("#conversation-detail-action-engagement-reopened")
    }

    @Test
    fun theHeaderAssignsToATeammateAndUnassigns() {
        openDana()
        openActions()
        expect("#conversation-detail-assign-button")
        Starts.click("#conversation-detail-assign-button")
        expect("Blake Builder")
        Starts.click("Blake Builder")
        // The assignment is stored as assigned.to.ID; 102 is the teammate picked from the list.
        assertTrue(Starts.waitFor(20_000) { ((conversation("701")["assigned"] as Map<*, *>?)?.get("to") as Map<*, *>?)?.get("ID") == "102" })
        // The menu closes after assigning, so it is opened again to reach unassign, which clears
        // assigned to null.
        openActions()
        Starts.click("#conversation-detail-assign-button")
        expect("#unassign")
        Starts.click("#unassign")
        assertTrue(Starts.waitFor(20_000) { conversation("701")["assigned"] == null })
    }

    @Test
    fun theMessageNotificationRepliesInline() {
        home = Starts.signedInHome()
        // Firebase hands the server's push of a new message to the manifest's messaging service.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { Starts.server.newMessagePush("701", "Is it shipped yet?").forEach { (k, v) -> putString(k, v) } }))
        val notifications = shadowOf(Starts.app.getSystemService(NotificationManager::class.java))
        var reply: Notification.Action? = null
        // Keeps the first notification action that carries remote inputs, which is the inline
        // reply. Assigning it inside the lambda keeps the found action after the wait ends.
        assertTrue(Starts.waitFor(20_000) { reply = notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.remoteInputs != null }; reply != null })
        // The user types the reply in the notification, as the system hands it to the action.
        val typed = Intent()
        // Puts the typed reply into the intent under the first remote input's result key, as the
        // system does when the user submits it.
        RemoteInput.addResultsToIntent(reply!!.remoteInputs, typed, Bundle().apply { putCharSequence(reply!!.remoteInputs[0].resultKey, "Yes, this morning") })
        // Fires the reply action's PendingIntent with that fill-in intent, so the receiver gets
        // the reply text.
        reply!!.actionIntent.send(Starts.app, 0, typed)
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("Yes, this morning") })
        // Replying also marks the conversation read, so unreadEngagements falls to zero.
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["unreadEngagements"] as Number).toInt() == 0 })
    }

    @Test
    fun theComposerSendsAFileAsAnMms() {
        openDana()
        expect("#add-attachment-button")
        Starts.click("#add-attachment-button")
        expect("#selection-item-add-file")
        Starts.click("#selection-item-add-file")
        // The system's document picker hands back the file that the user picks.
        val pick = shadowOf(home).nextStartedActivityForResult
        // A small file with a PDF header in the cache directory; its name is what the timeline is
        // later checked for.
        val file = File(Starts.app.cacheDir, "quote.pdf").apply { writeBytes("%PDF-1.4 stand-in quote".toByteArray()) }
        // Returns RESULT_OK with the file's URI as data, as a document picker does.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        expect("#attachment-preview-pdf")
        Starts.click("#send-button")
        // The MMS counts as sent once the file name appears in the conversation's engagementItems.
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("quote.pdf") })
    }

    @Test
    fun aClosedWhatsAppWindowSendsATemplate() {
        // The user holds a WhatsApp licence; Dana's line texts on WhatsApp only (it is registered for WhatsApp); her
        // conversation has no open customer-service window.
        @Suppress("UNCHECKED_CAST") val licences = Starts.server.state.obj("licenses")["101"] as MutableList<Any?>
        // Adds an active whatsapp_messaging licence to user 101's licences on the server.
        licences += mapOf("name" to "whatsapp_messaging", "active" to true)
        @Suppress("UNCHECKED_CAST") val lines = Starts.server.state.user["numbers"] as List<MutableMap<String, Any?>>
        lines.first { (it["id"] as Number).toInt() == 201 }["sms_enabled"] = false
        openDana()
        expect("whatsapp_chooseTemplate")
        Starts.click("whatsapp_chooseTemplate")
        expect("Thank you")
        Starts.click("Thank you")
        expect("whatsapp_sendTemplate")
        Starts.click("whatsapp_sendTemplate")
        // The template picked by its name is sent as its body text, which must land in the
        // timeline.
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("Thank you for your message.") })
    }

    /** Long-presses the card tagged [tag] (a pattern) as a finger does, opening its menu. */
    private fun longPress(tag: String) {
        // Each label is matched against a regex built from the tag, so a pattern such as \d+
        // matches any ID; first throws if no node matches.
        val card: SemanticsNode = Starts.screen().first { n -> Starts.label(n).any { it.matches(Regex("#$tag")) } }
        // Climbs from the labelled node to the nearest node, itself or an ancestor, that has a
        // long-click action.
        generateSequence(card) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        Starts.settle()
    }

    /**
     * The text of the primary clip's first item, or null while nothing has been copied.
     */
    private fun clipboard() = Starts.app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    @Suppress("UNCHECKED_CAST")
    private fun timeline(id: String) = conversation(id)["engagementItems"] as MutableList<Any?>

    /**
     * The author used by the seeded engagements is an external phone number, so those items read
     * as coming from conversation 701's contact.
     */
    private val danaAuthor = mapOf("__typename" to "PhoneContactResolver", "entity" to mapOf("__typename" to "ExternalNumber", "phoneNumber" to "+33600000001", "source" to "PHONE"))

    /** Dana's call 601 as an engagement of her conversation's timeline, before her message. */
    private fun danasCallInTheTimeline() {
        // Inserted at index 0, ahead of the existing message, with call ID 601; the note test
        // later looks up call 601 on the server.
        timeline("701").add(0, mutableMapOf("__typename" to "CallEngagement", "ID" to "901", "author" to danaAuthor, "createdAt" to "2026-12-16T10:00:00Z",
            "call" to mapOf("entity" to mapOf("__typename" to "RegularPhoneCall", "ID" to "601", "callUuid" to "c-601", "createdAt" to "2026-12-16T10:00:00Z",
                "direction" to "INBOUND", "duration" to 125, "status" to "ENDED", "type" to "INBOUND_ANSWERED", "caller" to danaAuthor,
                "callee" to mapOf("__typename" to "PhoneTeammateResolver", "ID" to "101"), "line" to mapOf("ID" to "201"),
                "notes" to emptyList<Any>(), "tags" to emptyList<Any>(), "internalTags" to emptyList<Any>()))))
    }

    /** A message of Dana's with [count] pictures that the stand-in serves. */
    private fun danasPictures(count: Int) {
        // Each picture gets a 100-byte body registered under its file name and a URL under the
        // server's media path, so the app can fetch it.
        val medias = (1..count).map { i ->
            Starts.server.state.media["picture-$i.jpg"] = ByteArray(100)
            mapOf("fileName" to "picture-$i.jpg", "url" to Starts.server.state.baseUrl + "media/picture-$i.jpg")
        }
        // Appended at the end of the timeline as message 811, with all the pictures as its
        // mediaDetails.
        timeline("701").add(mutableMapOf("__typename" to "MessageEngagement", "ID" to "811", "author" to danaAuthor, "createdAt" to "2026-12-16T10:06:00Z",
            "message" to mapOf("entity" to mapOf("__typename" to "SmsMmsMessage", "ID" to "811", "channel" to "SMS_MMS", "direction" to "RECEIVED", "status" to "RECEIVED",
                "mediaDetails" to medias, "hasUnsupportedContent" to false, "externalConversationID" to "ext-701", "text" to "Photos of the parcel", "createdAt" to "2026-12-16T10:06:00Z"))))
    }

    @Test
    fun theTimelineLoadsOlderMessagesAtItsTop() {
        // 30 older messages of Dana's before her question.
        (1..30).forEach { i ->
            val at = "2026-12-14T10:%02d:00Z".format(i)
            // Inserted at index i - 1, so the 30 messages stay in ascending order ahead of the
            // existing question. Minute i in createdAt gives each message its own time; for
            // example, i = 5 gives minute 05.
            timeline("701").add(i - 1, mutableMapOf("__typename" to "MessageEngagement", "ID" to "${900 + i}", "author" to danaAuthor, "createdAt" to at,
                "message" to mapOf("entity" to mapOf("__typename" to "SmsMmsMessage", "ID" to "${900 + i}", "channel" to "SMS_MMS", "direction" to "RECEIVED",
                    "status" to "RECEIVED", "mediaDetails" to emptyList<Any>(), "hasUnsupportedContent" to false, "externalConversationID" to "ext-701",
                    "text" to "Old message $i", "createdAt" to at))))
        }
        openDana()
        // Some old message must show on the first page before any scrolling starts.
        val first = Starts.waitFor(20_000) { Starts.texts().any { it.startsWith("Old message") } }
        assertTrue(Starts.texts().toString(), first)
        // The stand-in pages oldest first: the first page holds the 25 oldest, her question comes with the next.
        assertFalse(Starts.shows("Hello, is my order shipped?"))
        // Gathers every text seen across scrolls, because the list drops rows that scroll off
        // screen.
        val seen = mutableSetOf<String>()
        // Scrolled up to the top of the list, where the next page comes in, and down again.
        var up = true
        val loaded = Starts.waitFor(30_000) {
            val old = Starts.screen().firstOrNull { n -> Starts.label(n).any { it.startsWith("Old message") } }
            // Finds the list through any visible old message by climbing to the ancestor that
            // offers ScrollToIndex.
            val list = old?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.ScrollToIndex) != null } }
            // The top is the list's last item (it is reversed): the highest index it takes.
            (if (up) (60 downTo 0) else (0..0)).firstOrNull { i -> runCatching { list?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(i) }.isSuccess }
            up = !up
            Starts.settle()
            seen += Starts.texts()
            // The wait is over once the question, which arrives with the second page, has been
            // seen.
            seen.contains("Hello, is my order shipped?")
        }
        assertTrue("seen: $seen", loaded)
    }

    @Test
    fun aCallOfTheTimelineOpensItsDetail() {
        danasCallInTheTimeline()
        openDana()
        expect("#conversation-detail-call-")
        // The call card's tag is this prefix followed by the card's ID.
        Starts.click("#conversation-detail-call-")
        // next moves to the activity the click started, which is the call's detail.
        Starts.next()
        Starts.waitFor(20_000) { Starts.shows("call_type_taken_inbound") }
        // The taken-inbound call type shows the detail of an answered inbound call.
        assertTrue(Starts.texts().toString(), Starts.shows("call_type_taken_inbound"))
    }

    @Test
    fun aCallOfTheTimelineTakesANote() {
        danasCallInTheTimeline()
        openDana()
        expect("#conversation-detail-call-")
        longPress("conversation-detail-call-\\d+-card")
        expect("-action-add-note")
        Starts.click("-action-add-note")
        // The call's note form (the call detail's own), which saves the note on call 601.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.shows("#inputText") })
        Starts.type("#inputText", "Call back on Monday")
        Starts.clickView("save")
        @Suppress("UNCHECKED_CAST")
        val notes = { (Starts.server.state.findCall(601)["notes"] as List<Map<*, *>>).map { it["content"] } }
        // Waits for a saved note and for the note form's title to go; the asserts after it give a
        // clear failure if the wait timed out.
        Starts.waitFor(20_000) { notes().isNotEmpty() && !Starts.viewTexts().contains("note_title") }
        assertEquals(listOf("Call back on Monday"), notes())
        assertFalse(Starts.viewTexts().contains("note_title"))
    }

    @Test
    fun aCallOfTheTimelineOpensItsTags() {
        danasCallInTheTimeline()
        openDana()
        expect("#conversation-detail-call-")
        longPress("conversation-detail-call-\\d+-card")
        expect("-action-add-tag")
        Starts.click("-action-add-tag")
        Starts.waitFor(20_000) { Starts.shows("Urgent") }
        // The Urgent tag appearing shows that the tag picker opened for the call.
        assertTrue(Starts.texts().toString(), Starts.shows("Urgent"))
    }

    @Test
    fun aMessageIsCopied() {
        openDana()
        expect("Hello, is my order shipped?")
        longPress("conversation-detail-message-\\d+-card")
        Starts.click("-action-copy")
        // Polls until the clipboard holds text, then checks that it is exactly the message and
        // that the copy toast showed.
        Starts.waitFor(20_000) { clipboard() != null }
        assertEquals("Hello, is my order shipped?", clipboard())
        assertEquals("copied_to_clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPictureOfAMessageOpensInTheBrowser() {
        danasPictures(1)
        openDana()
        expect("#conversation-detail-message-")
        // -media-0 is the first picture's tag suffix, and clicking it starts an outside viewer.
        Starts.click("-media-0")
        var opened: Intent? = null
        // The viewer may be started from the activity or from the application context, so both
        // shadows are peeked; peeking leaves the intent in place.
        assertTrue(Starts.waitFor(20_000) { opened = shadowOf(home).peekNextStartedActivity() ?: shadowOf(Starts.app).peekNextStartedActivity(); opened != null })
        // The intent's data must be the picture's server URL, unchanged.
        assertEquals(Starts.server.state.baseUrl + "media/picture-1.jpg", opened!!.dataString)
    }

    @Test
    fun theAttachmentsOfAMessageOpenInASheet() {
        danasPictures(5)
        openDana()
        expect("-media-3")
        // With five pictures, clicking the fourth opens a sheet of more attachments, which
        // includes the fifth at index 4.
        Starts.click("-media-3")
        expect("mms_attachments_more")
        expect("#additional-attachment-4")
    }

    @Test
    fun theHeaderCopiesTheConversationId() {
        openDana()
        openActions()
        Starts.click("#conversation-detail-copy-conversation-id")
        Starts.waitFor(20_000) { clipboard() != null }
        // The copied text is the conversation's server ID.
        assertEquals("701", clipboard())
    }

    @Test
    fun theHeaderOpensTheContact() {
        openDana()
        expect("+33 6 00 00 00 01")
        Starts.click("#conversation-detail-contact-info")
        // The contact's details open in a new activity, which becomes home.
        home = Starts.next()
        expect("dana@example.com")
    }

    @Test
    fun theHeaderCreatesAContactForAnUnknownNumber() {
        @Suppress("UNCHECKED_CAST")
        val unknown = (Starts.server.state.gson.fromJson(Starts.server.state.gson.toJson(conversation("701")), Map::class.java) as Map<String, Any?>).toMutableMap()
        // New ID 703, with an external number that matches no contact.
        unknown["ID"] = "703"; unknown["externalNumber"] = mapOf("__typename" to "ExternalNumber", "phoneNumber" to "+33600000009", "source" to "PHONE")
        unknown["updatedAt"] = "2026-12-17T10:05:00Z"
        // Added before signing in, so the first inbox load already lists it.
        Starts.server.state.list("conversations") += unknown
        home = Starts.signedInHome()
        expect("600000009")
        Starts.click("600000009")
        expect("#conversation-detail-contact-info")
        // Lets pending work settle for two seconds before the contact button is clicked.
        Starts.settle(2000)
        Starts.click("#conversation-detail-contact-info")
        // The contact form, its number filled in with the conversation's.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("#firstNameInput") })
        Starts.type("#firstNameInput", "Gail")
        Starts.clickView("common_action_save")
        // The new contact is matched by first name and by its main number's digits ending with the
        // conversation's, whatever formatting the stored number has.
        assertTrue(Starts.waitFor(20_000) { Starts.server.state.list("contacts").any { it["firstName"] == "Gail" && it["mainPhoneNumber"].toString().filter(Char::isDigit).endsWith("600000009") } })
        // The form closes and the new contact's details open; back in the conversation, its header names the contact.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { !Starts.shows("#firstNameInput") })
        // next moves to the new contact's details, and back returns to the conversation, whose
        // header must now show the name.
        home = Starts.next()
        expect("Gail")
        home = Starts.back()
        expect("#conversation-detail-contact-info")
        expect("Gail")
    }

    @Test
    fun theDraftIsKeptWhenLeavingAndComingBack() {
        openDana()
        expect("#send-message-field")
        Starts.type("#send-message-field", "Half-written answer")
        Starts.click("#conversation-detail-back-icon")
        expect("Dana Doe")
        Starts.click("Dana Doe")
        // The draft typed earlier must survive leaving the detail and opening the same
        // conversation again.
        expect("Half-written answer")
    }

    /** A new message of Dana's pushed to the messaging service; its notification. */
    private fun danasNotification(): Notification {
        home = Starts.signedInHome()
        // Delivers a new-message push for 701 straight to a newly created messaging service.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { Starts.server.newMessagePush("701", "Is it shipped yet?").forEach { (k, v) -> putString(k, v) } }))
        val notifications = shadowOf(Starts.app.getSystemService(NotificationManager::class.java))
        // Waits for a notification that has actions, which the message notification has, and
        // returns the first such one.
        assertTrue(Starts.waitFor(20_000) { notifications.allNotifications.any { it.actions != null } })
        return notifications.allNotifications.first { it.actions != null }
    }

    @Test
    fun theMessageNotificationMarksTheConversationRead() {
        val notification = danasNotification()
        val notifications = shadowOf(Starts.app.getSystemService(NotificationManager::class.java))
        // Counts the posted notifications before the action, so the check can see one removed.
        val shown = notifications.allNotifications.size
        // The action without remote inputs is taken as the mark-as-read one; send() fires it with
        // no fill-in.
        notification.actions.first { it.remoteInputs == null }.actionIntent.send()
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["unreadEngagements"] as Number).toInt() == 0 })
        // Its group's summary goes (on a device with the message under it).
        assertTrue(Starts.waitFor(20_000) { notifications.allNotifications.size < shown })
    }

    @Test
    fun theMessageNotificationOpensTheConversation() {
        danasNotification().contentIntent.send()
        var started: Intent? = null
        // Peeks the activity that the tap started, from either the activity or the application, so
        // it can be followed until HomeActivity is in front.
        assertTrue(Starts.waitFor(20_000) { started = shadowOf(home).peekNextStartedActivity() ?: shadowOf(Starts.app).peekNextStartedActivity(); started != null })
        // follow returns the activity it reached, and home must point at it for expect to lay out
        // its window.
        home = Starts.follow(started!!, until = com.garrotia.home.HomeActivity::class.java)
        expect("Is it shipped yet?")
        expect("#send-message-field")
    }

    @After
    fun processEnds() {
        // Finishes the screens, cancels the app scope so its coroutines stop, then settles so the
        // cancellation completes before the next test.
        Starts.finish()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    @Test
    fun theHeaderCallsTheContact() {
        openDana()
        expect("#conversation-detail-call-button")
        Starts.click("#conversation-detail-call-button")
        // next returns the activity the call button started. It must be the in-call screen, with
        // the contact's number as the outbound extra.
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        assertEquals("+33600000001", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    @Test
    fun theComposerSendsFromAnotherLine() {
        openDana()
        expect("lineSelectorLabel")
        Starts.click("lineSelectorLabel")
        expect("conversation_detail_composer_line_selection_sheet_title")
        expect("Sales")
        Starts.click("Sales")
        // Waits for the line sheet to close and for the composer to show Sales as its line.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { !Starts.shows("conversation_detail_composer_line_selection_sheet_title") && Starts.shows("Sales") })
        // Sent from Sales, the conversation branches out to Dana's conversation on that line, which the message reaches.
        Starts.type("#send-message-field", "Sent from the Sales line")
        Starts.click("#send-button")
        val onSales = { Starts.server.state.list("conversations").firstOrNull { (it["line"] as Map<*, *>)["ID"] == "202" && (it["externalNumber"] as Map<*, *>)["phoneNumber"] == "+33600000001" } }
        assertTrue(Starts.waitFor(20_000) { onSales()?.get("engagementItems").toString().contains("Sent from the Sales line") })
        expect("Sent from the Sales line")
    }

    /** The user holds a WhatsApp licence; Dana's line 201 also texts on WhatsApp ([smsToo] or only). */
    private fun whatsApp(smsToo: Boolean) {
        @Suppress("UNCHECKED_CAST") val licences = Starts.server.state.obj("licenses")["101"] as MutableList<Any?>
        licences += mapOf("name" to "whatsapp_messaging", "active" to true)
        @Suppress("UNCHECKED_CAST") val lines = Starts.server.state.user["numbers"] as List<MutableMap<String, Any?>>
        // false makes WhatsApp the line's only channel, and true keeps SMS alongside it.
        lines.first { (it["id"] as Number).toInt() == 201 }["sms_enabled"] = smsToo
    }

    /** What the composer's channel selector shows now. */
    private fun currentChannel() = Starts.screen().first { Starts.label(it).contains("#channel-selector-current-channel") }.let(Starts::label)

    @Test
    fun theComposerListsTheLinesChannels() {
        // Dana's line texts on SMS/MMS and on WhatsApp; WhatsApp is offered, to be picked when the line cannot text her.
        whatsApp(smsToo = true)
        openDana()
        expect("#channel-selector-current-channel")
        // With SMS still enabled, the current channel is MMS, and the channel dropdown must be
        // reachable from it.
        assertTrue(currentChannel().toString(), currentChannel().contains("message_channel_mms"))
        Starts.click("#channel-selector-current-channel")
        expect("conversation_detail_lines_dropdown_content_description")
    }

    @Test
    fun theComposerSendsAVoiceNote() {
        whatsApp(smsToo = false)
        // Dana wrote on WhatsApp within the day: the customer-service window is open.
        val closes = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plusSeconds(20 * 3600))
        // The metadata holds a closing time 20 hours from now, in UTC with milliseconds, so the
        // window counts as open.
        conversation("701")["metadata"] = mapOf("whatsapp" to mapOf("customerServiceWindowClosingTime" to closes))
        openDana()
        expect("#record-voice-note")
        Starts.click("#record-voice-note")
        expect("#voice-note-send-button")
        // Lets two seconds of recording pass before the recording file is written and send is
        // pressed.
        Starts.settle(2000)
        // What the microphone recorded (the host's recorder writes no file).
        File(Starts.app.cacheDir, "voice_note_recording").writeBytes(ByteArray(4000))
        Starts.click("#voice-note-send-button")
        // A new timeline item after the existing message shows that the send reached the server,
        // and the last item must carry a non-empty mediaDetails list.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { timeline("701").size > 1 })
        assertTrue(timeline("701").last().toString(), timeline("701").last().toString().contains("mediaDetails=[{"))
    }
    /** Clicks the node that says both [tag] and [text], or its nearest clickable parent. */
    private fun clickTagged(tag: String, text: String) {
        // A node must have both strings in its label, so a line row is picked by its tag and its
        // name together.
        val node = Starts.screen().first { tag in Starts.label(it) && text in Starts.label(it) }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        Starts.settle()
    }

    @Test
    fun theHeaderBranchesOutToALineOfTheUsersWhenTheConversationsLineIsNotTheirs() {
        // A conversation with +33600000008 on the company's line 209, which is not one of the user's lines.
        @Suppress("UNCHECKED_CAST")
        val other = (Starts.server.state.gson.fromJson(Starts.server.state.gson.toJson(conversation("701")), Map::class.java) as Map<String, Any?>).toMutableMap()
        other["ID"] = "704"; other["externalNumber"] = mapOf("__typename" to "ExternalNumber", "phoneNumber" to "+33600000008", "source" to "PHONE")
        other["updatedAt"] = "2026-12-17T10:05:00Z"
        other["line"] = mapOf("ID" to "209", "entity" to mapOf("ID" to "209", "activationState" to "activated", "companyID" to (Starts.server.state.user["company_id"] as Number).toLong().toString(),
            "countryISOCode" to "FR", "createdAt" to Starts.server.state.user["created_at"], "isIVR" to false, "isOpen" to true, "language" to Starts.server.state.user["language"],
            "name" to "Front desk", "numberUUID" to "number-209", "phoneNumber" to "+33100000009", "provider" to "twilio", "providerName" to "twilio", "smsEnabled" to true, "capabilities" to listOf("SMS", "MMS")))
        Starts.server.state.list("conversations") += other
        home = Starts.signedInHome()
        expect("600000008")
        Starts.click("600000008")
        expect("#conversation-detail-call-button")
        Starts.settle(2000)
        Starts.click("#conversation-detail-call-button")
        // The user's lines to call from; the one picked gets the conversation branched out to it, and calls.
        assertTrue(Starts.texts().toString(), Starts.waitFor(20_000) { Starts.screen().count { "#user-line-name" in Starts.label(it) } == 2 })
        clickTagged("#user-line-name", "Sales")
        assertTrue(Starts.waitFor(20_000) { Starts.server.state.list("conversations").any { (it["line"] as Map<*, *>)["ID"] == "202" && (it["externalNumber"] as Map<*, *>)["phoneNumber"] == "+33600000008" } })
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        assertEquals("+33600000008", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    /** Opens the composer's attachments sheet in Dana's conversation. */
    private fun attachmentsSheet() {
        openDana()
        expect("#add-attachment-button")
        Starts.click("#add-attachment-button")
    }

    @Test
    fun aPictureFromThePhotoPickerShowsInTheComposer() {
        attachmentsSheet()
        expect("#selection-item-add-image")
        Starts.click("#selection-item-add-image")
        // The system's photo picker, asked for the line's image types, hands back the picture that the user picks.
        val pick = shadowOf(home).nextStartedActivityForResult
        // The picker must be asked for JPEG among its MIME types.
        assertTrue(pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).orEmpty().contains("image/jpeg"))
        // An 8 by 8 bitmap is compressed into a real JPEG, so the file decodes as an image.
        val file = File(Starts.app.cacheDir, "parcel.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        expect("#attachment-preview-image")
    }

    @Test
    fun aScannedPageShowsInTheComposer() {
        attachmentsSheet()
        expect("#selection-item-scan")
        Starts.click("#selection-item-scan")
        // The device's scanner module opens its screen, which scans one page and hands it back to the sheet.
        var scan: Intent? = null
        // The scanner is started from the application context, and the poll keeps taking the next
        // started activity until one is there.
        Starts.waitFor { scan = shadowOf(Starts.app).nextStartedActivity; scan != null }
        // Runs the scanner activity with that intent; its result is what the sheet receives.
        val scanner = Robolectric.buildActivity(GmsDocumentScanningActivity::class.java, scan).setup().get()
        // Delivers the scanner's result to home under the request code of home's last IntentSender
        // request, so the waiting launcher picks it up.
        shadowOf(home).callOnActivityResult(shadowOf(home).lastIntentSenderRequest.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        expect("#attachment-preview-pdf-icon")
    }
}
