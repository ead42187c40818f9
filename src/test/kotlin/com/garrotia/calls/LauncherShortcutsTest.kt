package com.garrotia.calls

import android.content.Intent
import androidx.core.content.pm.ShortcutManagerCompat
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.click
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 72: the call history, once loaded, gives the launcher a shortcut that calls the last caller back; the shortcut opens the dialer with that number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class LauncherShortcutsTest : JobTest() {

    @Test
    fun theHistoryGivesAShortcutCallingTheLastCallerBack() {
        signedInHome()
        click("calls_tab_title")
        fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(app).map { "${it.intent.action} ${it.intent.data}" }
        assertTrue("${shortcuts()}", waitFor(10_000) { "android.intent.action.CALL tel:+33600000002" in shortcuts() })
        // The launcher starts the shortcut's intent: the system finds the activity that takes it.
        val intent = ShortcutManagerCompat.getDynamicShortcuts(app).first { it.intent.data.toString() == "tel:+33600000002" }.intent
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("No activity takes $intent")
        Starts.follow(Intent(intent).setClassName(target.packageName, target.name), until = HomeActivity::class.java)
        assertTrue(Starts.texts().toString(), waitFor(20_000) { Starts.shows("#key-1") && (Starts.shows("+33600000002") || Starts.shows("+33 6 00 00 00 02")) })
    }
}
