package com.garrotia.conversationdetail

import android.app.Activity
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation detail's jobs from the launcher's start, signed in, through the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class ConversationDetailJobsTest {
    private lateinit var home: Activity

    /** Lays the window out (a Compose list composes its rows in layout) until [text] shows. */
    private fun expect(text: String) {
        val spec = View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY)
        val shown = Starts.waitFor(20_000) {
            fun force(view: View) { view.forceLayout(); (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
            home.window.decorView.apply { force(this); measure(spec, spec); layout(0, 0, 1500, 1500) }
            Starts.shows(text)
        }
        assertTrue("\"$text\" not on: ${Starts.texts()}", shown)
    }

    /** Opens conversation 701 from the inbox. */
    private fun openDana() {
        home = Starts.signedInHome()
        expect("Dana Doe")
        Starts.click("Dana Doe")
    }

    @Test
    fun theDetailShowsTheTimeline() {
        openDana()
        expect("Hello, is my order shipped?")
    }

    /** Opens the header's actions menu: the unlabelled clickable icon after the call button. */
    private fun openActions() {
        expect("#conversation-detail-call-button")
        val nodes = Starts.screen()
        val call = nodes.indexOfFirst { Starts.label(it).contains("#conversation-detail-call-button") }
        nodes.drop(call + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        Starts.settle()
    }

    private fun conversation(id: String) = Starts.server.state.find("conversations", id)

    @Test
    fun theComposerSendsAnSms() {
        openDana()
        expect("#send-message-field")
        Starts.type("#send-message-field", "It left the warehouse today")
        Starts.click("#send-button")
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("It left the warehouse today") })
        expect("It left the warehouse today")
    }

    @Test
    fun theHeaderClosesAndReopensTheConversation() {
        openDana()
        openActions()
        Starts.click("#conversation-detail-close-reopen-button")
        assertTrue(Starts.waitFor(20_000) { conversation("701")["status"] == "CLOSED" })
        // A closed conversation leaves the detail for my open ones (none left); all conversations show the closed one of
        // Eli Example (702).
        expect("#empty-section")
        Starts.click("conversations_field_all")
        expect("Eli Example")
        Starts.click("Eli Example")
        openActions()
        Starts.click("#conversation-detail-close-reopen-button")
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
        assertTrue(Starts.waitFor(20_000) { ((conversation("701")["assigned"] as Map<*, *>?)?.get("to") as Map<*, *>?)?.get("ID") == "102" })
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
        assertTrue(Starts.waitFor(20_000) { reply = notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.remoteInputs != null }; reply != null })
        // The user types the reply in the notification, as the system hands it to the action.
        val typed = Intent()
        RemoteInput.addResultsToIntent(reply!!.remoteInputs, typed, Bundle().apply { putCharSequence(reply!!.remoteInputs[0].resultKey, "Yes, this morning") })
        reply!!.actionIntent.send(Starts.app, 0, typed)
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("Yes, this morning") })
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
        val file = File(Starts.app.cacheDir, "quote.pdf").apply { writeBytes("%PDF-1.4 stand-in quote".toByteArray()) }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        expect("#attachment-preview-pdf")
        Starts.click("#send-button")
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("quote.pdf") })
    }

    @Test
    fun aClosedWhatsAppWindowSendsATemplate() {
        // The user holds a WhatsApp licence; Dana's line texts on WhatsApp only (it is registered for WhatsApp); her
        // conversation has no open customer-service window.
        @Suppress("UNCHECKED_CAST") val licences = Starts.server.state.obj("licenses")["101"] as MutableList<Any?>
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
        assertTrue(Starts.waitFor(20_000) { (conversation("701")["engagementItems"] as List<*>).toString().contains("Thank you for your message.") })
    }
}
