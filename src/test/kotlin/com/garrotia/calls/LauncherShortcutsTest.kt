package com.garrotia.calls

import androidx.core.content.pm.ShortcutManagerCompat
import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.click
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 72: the call history, once loaded, gives the launcher a shortcut that calls the last caller back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class LauncherShortcutsTest : JobTest() {

    @Test
    fun theHistoryGivesAShortcutCallingTheLastCallerBack() {
        signedInHome()
        click("calls_tab_title")
        fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(app).map { "${it.intent.action} ${it.intent.data}" }
        assertTrue("${shortcuts()}", waitFor(10_000) { "android.intent.action.CALL tel:+33600000002" in shortcuts() })
    }
}
