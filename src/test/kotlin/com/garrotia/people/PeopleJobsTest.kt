package com.garrotia.people

import android.content.ComponentName
import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.incall.InCallActivity
import com.garrotia.incall.InCalls
import com.garrotia.service.voice.twilio.TwilioCallHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.start.Starts
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.twilio.voice.Voice
import kotlinx.coroutines.cancel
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

/** The people jobs from the launcher's start, signed in: the lists and search (43), the line picker (44), a contact's details (45), a new contact (46), a teammate's details (47). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class], qualifiers = "h1200dp")
class PeopleJobsTest {

    /** The process ends with the test: its screens, the calls it placed, and the work its scope still runs (a call's steps). */
    @After
    fun processEnds() {
        Starts.finish()
        Voice.calls.toList().forEach { it.disconnect() }
        Starts.settle()
        Starts.graph.appScopeProvider.get().cancel()
        Starts.settle()
    }

    /** As on a device, binding the call service hands the call logic its binder (Robolectric would deliver a null component). */
    private fun callServiceBinds() {
        val app = Starts.app
        val service = Robolectric.buildService(TwilioCallHandlerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TwilioCallHandlerService::class.java), service.onBind(null))
    }

    /** The phone number row (in a line picker) whose digits end with [digits]. */
    private fun numberEndingWith(digits: String): String = Starts.screen().flatMap(Starts::label)
        .first { it.filter(Char::isDigit).endsWith(digits) && it.any(Char::isDigit) && !it.startsWith("#") }

    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows(text) })

    private fun contactsTab() {
        Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("contacts_tab_title")
        expect("#people-search-field")
    }

    /** The contacts tab lists recent contacts only: a contact is reached by searching. */
    private fun searchDana() {
        contactsTab()
        Starts.type("#people-search-field", "Dana")
        expect("Dana Doe")
    }

    private fun danaDetails(): android.app.Activity {
        searchDana()
        Starts.click("Dana Doe")
        return Starts.next()
    }

    /** Deletes Dana from her details through the dialog's destructive button, which says "delete" alone. */
    private fun deleteDana() {
        Starts.click("#deleteContactItem")
        expect("delete_contact_title")
        val confirm = Starts.screen().last { Starts.label(it).contains("delete") }
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(confirm.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(Starts.waitFor(20_000) { Starts.server.state.list("contacts").none { it["firstName"] == "Dana" } })
    }

    private fun contact(firstName: String) = Starts.server.state.list("contacts").firstOrNull { it["firstName"] == firstName }

    private fun newContact(firstName: String, phoneNumber: String) {
        contactsTab()
        Starts.click("#create-contact-menu-action")
        assertTrue(Starts.waitFor(20_000) { Starts.shows("#firstNameInput") })
        Starts.type("#firstNameInput", firstName)
        Starts.type("main_phone_number_placeholder", phoneNumber)
        Starts.clickView("common_action_save")
    }

    private fun teammatesTab() {
        contactsTab()
        Starts.click("#people-tab-teammates")
        expect("Blake Builder")
    }

    @Test
    fun theTeammatesTabListsTheTeammatesAndTheSearchFindsAContact() {
        teammatesTab()
        expect("Casey Closer")
        Starts.type("#people-search-field", "Dana")
        assertTrue(Starts.waitFor(20_000) { Starts.shows("Dana Doe") && !Starts.shows("Eli Example") })
        assertFalse(Starts.shows("Eli Example"))
    }

    @Test
    fun aContactsMessageButtonOpensTheirConversation() {
        searchDana()
        Starts.click("#contact-item-action-sms")
        // Dana already has a conversation on an SMS line: the message button goes to it, on its line.
        assertTrue(Starts.waitFor(20_000) { Starts.shows("Hello, is my order shipped?") })
        expect("Support")
    }

    @Test
    fun aContactOpensItsDetails() {
        searchDana()
        Starts.click("Dana Doe")
        Starts.next()
        expect("dana@example.com")
        expect("Doe Ltd")
    }

    @Test
    fun aContactsDetailsMessageButtonOpensTheLinePicker() {
        danaDetails()
        expect("#smsIcon")
        Starts.click("#smsIcon")
        // Dana's number can be messaged from both of the user's lines: the message picker opens on them, with her as the recipient.
        expect("line_selection_message_title")
        expect("recipient_label")
        expect("Support")
        expect("Sales")
    }

    @Test
    fun theUserLinePickerOfTheNewConversationFormListsTheUsersLines() {
        Starts.signedInHome()
        expect("messaging_tab_title")
        Starts.click("messaging_tab_title")
        expect("#start-a-conversation-fab")
        Starts.click("#start-a-conversation-fab")
        expect("#line-name")
        // The form's current line opens /user-line, which lists both of the user's lines.
        Starts.click("#line-name")
        assertTrue(Starts.waitFor(20_000) { Starts.screen().count { "#user-line-name" in Starts.label(it) } == 2 })
        expect("Support")
        expect("Sales")
    }

    @Test
    fun aContactIsDeletedFromItsDetails() {
        searchDana()
        Starts.click("Dana Doe")
        Starts.next()
        expect("#deleteContactItem")
        deleteDana()
    }

    @Test
    fun aDeletedContactLeavesTheRecentContacts() {
        danaDetails()
        expect("#deleteContactItem")
        val cache = Starts.graph.newCacheContactService()
        val recents = { runBlocking { cache.getRecentContactIds() } }
        assertTrue(Starts.waitFor(20_000) { recents().isNotEmpty() })
        val before = recents().size
        deleteDana()
        assertTrue("${recents()}", Starts.waitFor(20_000) { recents().size < before })
    }

    @Test
    fun aContactIsCreated() {
        contactsTab()
        Starts.click("#create-contact-menu-action")
        assertTrue(Starts.waitFor(20_000) { Starts.shows("#firstNameInput") })
        Starts.type("#firstNameInput", "Frank")
        Starts.type("#lastNameInput", "Fields")
        Starts.type("main_phone_number_placeholder", "+33612345678")
        Starts.clickView("common_action_save")
        val stored = { synchronized(Starts.server.state) { Starts.server.state.list("contacts").any { it["firstName"] == "Frank" && it["lastName"] == "Fields" } } }
        assertTrue(Starts.waitFor(20_000) { stored() })
    }

    @Test
    fun aTeammateOpensItsDetails() {
        teammatesTab()
        Starts.click("Blake Builder")
        Starts.next()
        expect("102")
        expect("Blake Builder")
    }

    @Test
    fun aContactsCallButtonOpensTheLinePicker() {
        searchDana()
        Starts.click("#contact-item-action-call")
        // The user has two lines: the picker lists them, with Dana's number as the recipient, before calling.
        expect("recipient_label")
        expect("Support")
        expect("Sales")
        expect("cta")
    }

    @Test
    fun aContactsDetailsShowItsNumbersNoteAndCrmLink() {
        contactsTab()
        val link = "${Starts.server.url}crm/contacts/402"
        contact("Eli")!!["extracts"] = listOf(mapOf("ID" to "9402", "sourceId" to "crm-1", "sourceAppID" to "crm", "externalLink" to link,
            "externalID" to "402", "sourceAppLogo" to mapOf("png" to "${Starts.server.url}crm/logo.png"), "sourceAppName" to "crm"))
        Starts.type("#people-search-field", "Eli")
        expect("Eli Example")
        Starts.click("Eli Example")
        val details = Starts.next()
        expect("Prefers mornings")
        assertEquals(2, Starts.screen().count { "#phoneNumber" in Starts.label(it) })
        expect("viaSource Crm")
        Starts.click("source_label Crm")
        assertTrue(Starts.waitFor { (shadowOf(details).nextStartedActivity ?: shadowOf(Starts.app).nextStartedActivity)?.dataString == link })
    }

    /** Dana's details, then her edit form through the edit button. */
    private fun openDanasEditForm() {
        danaDetails()
        val named = { Starts.screen().firstOrNull { "#peopleName" in Starts.label(it) && "Dana Doe" in Starts.label(it) } }
        assertTrue(Starts.waitFor(20_000) { named() != null })
        // The edit button (an icon) stands above the contact's name, after the back button.
        val name = named()!!
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom <= name.boundsInRoot.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(Starts.waitFor(20_000) { Starts.screen().any { "#lastNameInput" in Starts.label(it) && "Doe" in Starts.label(it) } })
    }

    @Test
    fun aContactIsEditedFromItsDetails() {
        openDanasEditForm()
        Starts.type("#lastNameInput", "Dane")
        Starts.clickView("common_action_save")
        assertTrue(Starts.waitFor(20_000) { contact("Dana")?.get("lastName") == "Dane" })
    }

    @Test
    fun aContactWhoseUpdateFailsIsNotCreatedAgain() {
        openDanasEditForm()
        // Dana is deleted elsewhere while her form is open: the server refuses the update.
        synchronized(Starts.server.state) { Starts.server.state.list("contacts").removeIf { it["firstName"] == "Dana" } }
        Starts.type("#lastNameInput", "Dane")
        Starts.clickView("common_action_save")
        expect("global_anEnrichmentServiceError")
        assertTrue(contact("Dana") == null)
    }

    @Test
    fun aNewContactWithAKnownNumberIsMergedAfterTheWarning() {
        newContact("Frank", "+33600000001")
        // The number is Dana's: the form names her and asks to merge.
        assertTrue(Starts.waitFor(20_000) { "edit_modal_merge_contacts_dialog_title" in Starts.viewTexts() })
        expect("#relatedContactMessage")
        expect("Dana Doe")
        assertTrue(contact("Frank") == null)
        Starts.clickView("edit_modal_merge_contacts_dialog_button")
        assertTrue(Starts.waitFor(20_000) { contact("Frank")?.get("mainPhoneNumber") == "+33600000001" })
    }

    @Test
    fun aNumberTypedWithoutItsCountryPrefixTakesTheUsersCountry() {
        newContact("Gina", "0612345678")
        assertTrue(Starts.waitFor(20_000) { contact("Gina") != null })
        assertEquals("+33612345678", contact("Gina")!!["mainPhoneNumber"])
    }

    @Test
    fun theRecipientPickerCallsTheContactsOtherNumber() {
        callServiceBinds()
        contactsTab()
        Starts.type("#people-search-field", "Eli")
        expect("Eli Example")
        Starts.click("#contact-item-action-call")
        // Eli has two numbers: the picker offers the first, and switches to the other.
        expect("switch_cta")
        Starts.click("switch_cta")
        expect("line_selection_submit")
        Starts.click(numberEndingWith("600000012"))
        Starts.click("line_selection_submit")
        expect("switch_cta")
        // The submit button, which says "cta" alone.
        val submit = Starts.screen().first { Starts.label(it) == listOf("cta") }
        Starts.screen().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(submit.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        assertEquals("+33600000012", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
    }

    @Test
    fun theMessageButtonOfAContactNoLineCanTextSaysSo() {
        contactsTab()
        Starts.server.state.list("contacts") += LinkedHashMap(contact("Eli")!!).apply {
            putAll(mapOf("ID" to "409", "firstName" to "Finn", "lastName" to "Far", "mainPhoneNumber" to "123", "secondaryPhoneNumbers" to listOf<String>()))
        }
        Starts.type("#people-search-field", "Finn")
        expect("Finn Far")
        Starts.click("#contact-item-action-sms")
        expect("sms_disabled")
        assertFalse(Starts.shows("line_selection_message_title"))
    }

    @Test
    fun aContactWithNoConversationIsMessaged() {
        contactsTab()
        Starts.server.state.list("contacts") += LinkedHashMap(contact("Eli")!!).apply {
            putAll(mapOf("ID" to "410", "firstName" to "Gia", "lastName" to "Green", "mainPhoneNumber" to "+33600000077", "secondaryPhoneNumbers" to listOf<String>()))
        }
        Starts.type("#people-search-field", "Gia")
        expect("Gia Green")
        Starts.click("#contact-item-action-sms")
        // No conversation yet: the first line that can text the number opens a new, empty one with its composer.
        expect("#send-message-field")
        assertTrue(Starts.server.state.list("conversations").any { (it["externalNumber"] as Map<*, *>)["phoneNumber"] == "+33600000077" })
    }

    @Test
    fun aContactsDetailsCallButtonCallsFromTheLineChosen() {
        InCalls.reset()
        InCalls.runCallService()
        Voice.calls.clear()
        // Firebase gives the device its messaging token, which the call token is asked with.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("fcm-device-token")
        danaDetails()
        expect("#callIcon")
        Starts.click("#callIcon")
        // The user has two lines: the call waits for one to be chosen.
        assertTrue(Starts.waitFor(20_000) { Starts.screen().count { "#user-line-name" in Starts.label(it) } == 2 })
        Starts.click("Sales")
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        // The number as the details show it.
        assertEquals("+33 6 00 00 00 01", inCall.intent.getStringExtra("EXTRA_OUTBOUND_PHONE_NUMBER"))
        // Twilio places the call with the Sales line's number as the caller id.
        Starts.waitFor(20_000) { InCalls.runCallService() && InCalls.call?.params?.get("X-PH-CALLERID") == "+33100000002" }
        assertEquals("+33100000002", InCalls.call?.params?.get("X-PH-CALLERID"))
    }

    @Test
    fun aUserWithNoLineWhoCallsAContactIsToldSo() {
        // The user has no line to call with.
        (Starts.server.state.user["numbers"] as MutableList<*>).clear()
        danaDetails()
        expect("#callIcon")
        Starts.click("#callIcon")
        // The app asks the server for the user's lines, then the people screen behind gets the error.
        Starts.waitFor(3_000)
        Starts.back()
        expect("you_have_no_line_to_call_with")
    }

    @Test
    fun anAvailableTeammateIsCalledFromItsDetails() {
        callServiceBinds()
        Starts.server.state.list("teammates").first { it["fullName"] == "Blake Builder" }["availabilityStatus"] = "AVAILABLE"
        teammatesTab()
        Starts.click("Blake Builder")
        Starts.next()
        expect("#internalCallItem")
        Starts.click("#internalCallItem")
        val inCall = Starts.next(20_000)
        assertEquals(InCallActivity::class.java, inCall.javaClass)
        assertEquals("102", inCall.intent.getStringExtra("EXTRA_OUTBOUND_TEAMMATE_ID"))
    }

    @Test
    fun aTeammatesEmailOpensTheMailApps() {
        teammatesTab()
        Starts.click("Blake Builder")
        val details = Starts.next()
        expect("blake@example.com")
        Starts.click("blake@example.com")
        assertTrue(Starts.waitFor {
            val chooser = shadowOf(details).nextStartedActivity ?: shadowOf(Starts.app).nextStartedActivity
            @Suppress("DEPRECATION")
            (chooser?.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.dataString == "mailto:blake@example.com"
        })
    }
}
