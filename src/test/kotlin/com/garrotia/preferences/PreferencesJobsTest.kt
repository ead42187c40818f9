package com.garrotia.preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.GarrotiaApplication
import com.garrotia.entity.Bitrate
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import unnamed.ConversationFilter2
import unnamed.RingtoneSource
import java.io.File

/** The preferences jobs from home's drawer: avatar -> preferences -> the hub (50) and its sheets (51 to 58). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class], qualifiers = "h1200dp")
@Suppress("UNCHECKED_CAST")
class PreferencesJobsTest {

    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows(text) })

    private fun hub(before: () -> Unit = {}) {
        Starts.signedInHome()
        Starts.settle(2000)
        before()
        Starts.click("#avatar")
        Starts.click("#preferences")
        expect("#preferences-calling")
    }

    private fun open(row: String) {
        hub()
        Starts.click(row)
    }

    @After
    fun lightAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun theHubListsThePreferences() {
        hub()
        listOf("preferences_calling", "preferences_working_hours", "preferences_voicemail", "preferences_call_quality",
            "preferences_sound_appearance", "preferences_language", "preferences_privacy").forEach(::expect)
    }

    @Test
    fun theWrapUpTimeIsSet() {
        open("#preferences-calling")
        Starts.click("wrap_up_time")
        Starts.type("#minutesInput", "1")
        Starts.type("#secondsInput", "15")
        Starts.click("ok_button")
        val agent = (Starts.server.state.obj("workingHours")["101"] as Map<String, Any?>)
        assertTrue(Starts.waitFor(20_000) { (agent["wrapUpTime"] as Number?)?.toInt() == 75 })
    }

    @Test
    fun autoCloseIsSwitchedAndTheCarrierNumberSaved() {
        open("#preferences-calling")
        val settings = Starts.graph.userSettingsStorage()
        val before = settings.isOnboardingCompleted()
        Starts.click("#auto-close-conversation-switch")
        assertTrue(Starts.waitFor(20_000) { settings.isOnboardingCompleted() == !before })
        Starts.click("#transfer-carrier-network")
        Starts.type("#phone-number-field", "+12025550123")
        Starts.click("#sheet-action")
        assertTrue("${settings.getDefaultPhoneNumber()} ${Starts.texts()}", Starts.waitFor(20_000) { settings.getDefaultPhoneNumber() == "+12025550123" })
    }

    @Test
    fun theWorkingHoursShowTheTimezoneAndSlots() {
        open("#preferences-working-hours")
        expect("Europe/Paris")
        expect("09:00 AM - 06:00 PM")
    }

    @Test
    fun theDarkThemeIsSwitchedOff() {
        open("#preferences-sound-appearance")
        Starts.click("#darkModeOff")
        assertTrue(Starts.waitFor(20_000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO })
    }

    @Test
    fun aRingtoneIsPreviewedAndPicked() {
        val sound = "${Starts.server.url}media/chime.mp3"
        Starts.server.state.list("ringtones") += mutableMapOf<String, Any?>("name" to "chime", "friendlyName" to "Chime", "url" to sound)
        open("#preferences-sound-appearance")
        Starts.click("#actionButton")
        expect("Chime")
        // Previewed: the player is given the ringtone's sound.
        Starts.click("Chime")
        val player = Starts.graph.createAudioPlayer()
        assertTrue(Starts.waitFor(20_000) { (runBlocking { player.getCurrentItem() } as? RingtoneSource)?.uri == sound })
        // Bell picked: checked, and stored once the sheet is left.
        Starts.click("Bell")
        val bell = Starts.find("Bell")!!.boundsInRoot
        assertTrue(Starts.waitFor(20_000) { Starts.screen().any { Starts.label(it).contains("#rightAction") && it.boundsInRoot.top < bell.bottom && it.boundsInRoot.bottom > bell.top } })
        Starts.click("#sheet-navigation")
        assertTrue(Starts.waitFor(20_000) { runBlocking { Starts.graph.createSoundPreferencesRepository().fetchRingerMode() }.id == "bell" })
        // Leaving the sheet also stops the preview (its player released).
        assertTrue(Starts.waitFor(20_000) { runBlocking { player.getCurrentItem() } == null })
    }

    @Test
    fun theLanguageIsChanged() {
        open("#preferences-language")
        expect("Français")
        Starts.click("Français")
        assertTrue(Starts.waitFor(20_000) { Starts.server.state.user["language"] == "fr-FR" })
    }

    @Test
    fun theRoamingServerIsChanged() {
        open("#preferences-call-quality")
        Starts.click("#roamingItem")
        expect("roaming_frankfurt")
        Starts.click("roaming_frankfurt")
        val agent = (Starts.server.state.obj("workingHours")["101"] as Map<String, Any?>)
        assertTrue(Starts.waitFor(20_000) { agent["roaming"] == "frankfurt" })
    }

    @Test
    fun aRoamingChangeThatFailsTwiceIsShownTwice() {
        open("#preferences-call-quality")
        Starts.click("#roamingItem")
        expect("roaming_frankfurt")
        // The server no longer has the agent, so each change fails.
        Starts.server.state.obj("workingHours").remove("101")
        repeat(2) { time ->
            Starts.click("roaming_frankfurt")
            assertTrue("failure ${time + 1} not shown", Starts.waitFor(20_000) { Starts.shows("alert_action") })
            Starts.click("alert_action")
            assertTrue(Starts.waitFor(20_000) { !Starts.shows("alert_action") })
        }
    }

    @Test
    fun theNetworkBitrateIsChanged() {
        open("#preferences-call-quality")
        Starts.click("#networkQualityItem")
        Starts.click("#phoneQualityItem")
        expect("#phoneQualityIcon")
        assertEquals(Bitrate.PHONE_QUALITY, Starts.graph.userSettingsStorage().getBitrate())
    }

    @Test
    fun thePrivacyListsItsPermissions() {
        open("#preferences-privacy")
        assertTrue(Starts.waitFor(20_000) { Starts.screen().count { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } == 4 })
    }

    @Test
    fun anOutboundCategoryIsNotPreferred() {
        hub { runBlocking { Starts.graph.dbFeatureFlagDataSource().setFlagOverride("show_preferences", true) } }
        expect("#preferences-conversations")
        Starts.click("#preferences-conversations")
        expect("conversation_filter_outbound")
        Starts.click("conversation_filter_outbound")
        assertTrue(Starts.waitFor(20_000) { Starts.graph.nonPreferredCategoryStore().getCategories().contains(ConversationFilter2.OutboundFilter) })
    }

    /** A WAV file of [seconds] of silence (8 kHz, 16-bit mono PCM). */
    private fun silence(seconds: Int): ByteArray {
        val data = 16_000 * seconds
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8_000).putInt(16_000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        return header.array() + ByteArray(data)
    }

    /** Adds the greeting "Lunch break", opens its rename sheet and types [name], until the sheet offers to save it. */
    private fun renameLunchBreak(name: String): MutableMap<String, Any?> {
        val greeting = mutableMapOf<String, Any?>("__typename" to "PrerecordedMessage", "ID" to "902", "name" to "Lunch break", "durationInSeconds" to 8,
            "isDefault" to false, "fileUrl" to "/media/902-lunch-break.mp3")
        Starts.server.state.list("prerecordedMessages") += greeting
        open("#preferences-voicemail")
        expect("Lunch break")
        clickOnRowOf("Lunch break")
        Starts.click("Rename")
        Starts.type("#voicemail-drop-rename-field", name)
        expect("#sheet-action")
        return greeting
    }

    /** Clicks the clickable node that lies on the row of [text], right of it ([nth] from the right). */
    private fun clickOnRowOf(text: String, nth: Int = 0) {
        val row = Starts.find(text)!!.boundsInRoot
        Starts.screen().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top && it.boundsInRoot.left >= row.right }
            .sortedByDescending { it.boundsInRoot.left }[nth].config[SemanticsActions.OnClick].action!!.invoke()
        Starts.settle()
    }

    @Test
    fun theVoicemailGreetingsAreListedSetAsDefaultAndDeleted() {
        val messages = Starts.server.state.list("prerecordedMessages")
        messages += mutableMapOf<String, Any?>("__typename" to "PrerecordedMessage", "ID" to "902", "name" to "Lunch break", "durationInSeconds" to 8,
            "isDefault" to false, "fileUrl" to "/media/902-lunch-break.mp3")
        // The greetings' sound files, served by the stand-in: ten seconds of silence (a greeting the player cannot load
        // fails at once, and its loader may then never be drawn).
        messages.forEach { Starts.server.state.media["${it["ID"]}.wav"] = silence(10); it["fileUrl"] = "${Starts.server.url}media/${it["ID"]}.wav" }
        open("#preferences-voicemail")
        expect("Out of office")
        expect("Lunch break")
        // Played: its player leaves the paused state.
        Starts.click("#player-paused")
        assertTrue(Starts.waitFor(20_000) { Starts.shows("#player-playing") || Starts.shows("#player-loader") })
        // Lunch break's menu: the one default greeting is now Lunch break.
        clickOnRowOf("Lunch break")
        Starts.click("Set as default")
        val default = { id: String -> messages.first { it["ID"] == id }["isDefault"] == true }
        assertTrue(Starts.waitFor(20_000) { default("902") && !default("901") })
        // The first greeting listed (the list is loaded again) deleted, after its confirmation.
        expect("#voicemail-drop-recording-delete")
        val texts = Starts.texts()
        val first = texts[texts.indexOf("#voicemail-drop-recording") + 1]
        Starts.click("#voicemail-drop-recording-delete")
        Starts.click("Yes, delete")
        assertTrue(Starts.waitFor(20_000) { messages.none { it["name"] == first } && !Starts.shows(first) && Starts.shows("#voicemail-drop-recording-delete") })
        assertEquals(1, messages.size)
        // The greeting still playing is stopped (its player released), so no player outlives the test.
        // Released off the main thread, which keeps running the frames and work that the release waits for.
        val player = Starts.graph.createAudioPlayer()
        Thread { runBlocking { player.getCurrentItem()?.let { player.setScope(it::class) } } }.start()
        assertTrue(Starts.waitFor(20_000) { runBlocking { player.getCurrentItem() } == null })
    }

    @Test
    fun aVoicemailGreetingIsRenamed() {
        val greeting = renameLunchBreak("Holidays")
        // Saved from the sheet's header action, once the name is checked.
        Starts.click("#sheet-action")
        assertTrue(Starts.waitFor(20_000) { greeting["name"] == "Holidays" })
    }

    @Test
    fun aFailedRenameCanBeTriedAgain() {
        val messages = Starts.server.state.list("prerecordedMessages")
        val greeting = renameLunchBreak("Holidays")
        // The server no longer has the greeting, so this rename fails.
        messages.remove(greeting)
        Starts.click("#sheet-action")
        Starts.settle(3000)
        messages += greeting
        // The field takes a new name again and the sheet offers to save it.
        Starts.type("#voicemail-drop-rename-field", "Holidays off")
        expect("#sheet-action")
        Starts.click("#sheet-action")
        assertTrue(Starts.waitFor(20_000) { greeting["name"] == "Holidays off" })
    }

    @Test
    fun aVoicemailGreetingIsNamedRecordedAndSaved() {
        Shadows.shadowOf(Starts.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val messages = Starts.server.state.list("prerecordedMessages")
        open("#preferences-voicemail")
        expect("Out of office")
        Starts.click("#voicemail-drop-record-message")
        Starts.type("#voicemail-drop-naming-field", "Holidays")
        Starts.click("#voicemail-drop-naming-button")
        expect("#recording-action")
        // Recording starts after the countdown; its button stops it, and the recording can be played.
        assertTrue(Starts.waitFor(20_000) {
            if (Starts.shows("#recording-action")) Starts.click("#recording-action")
            Starts.shows("#playback-action")
        })
        // The microphone (Robolectric's recorder writes nothing) left its recording in the file.
        File(Starts.app.cacheDir, AudioRecordingConfig.VoicemailDrop.fileName).writeBytes(ByteArray(64))
        Starts.click("#save")
        assertTrue(Starts.waitFor(20_000) { messages.any { it["name"] == "Holidays" } })
    }
}
