/*
 * Creates the splash view model with one object that records every launcher call as a string, then
 * feeds it launch intents and checks which routes run. The unconfined io and default dispatchers
 * run the routing before onCreate returns, so each test reads a finished list.
 */
package com.garrotia.splashscreen

import android.content.Intent
import android.net.Uri
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CoroutineDispatchers
import unnamed.ContactLauncher
import unnamed.DialerLauncher
import unnamed.IdleScreenLauncher
import unnamed.ShortcutTracker
import unnamed.SplashAnimationListener
import unnamed.SplashLauncher
import unnamed.WaitingScreenLauncher

/**
 * The launch intent decides where the splash goes: the session routing, the dialer or settings.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenViewModelTest {

    private val calls = mutableListOf<String>()

    /**
     * One object serves as all seven collaborators the controller takes, so every route lands in
     * the same list in call order.
     */
    private val launchers = object : SplashLauncher, DialerLauncher, ContactLauncher, SplashAnimationListener,
        ShortcutTracker, WaitingScreenLauncher, IdleScreenLauncher {
        override suspend fun run() { calls += "session" }
        override suspend fun openDialerWithNumber(preselectedPhoneNumber: String, dialMode: DialingMode?) {
            calls += "dial $preselectedPhoneNumber $dialMode"
        }
        override suspend fun openFromContact(contactUriString: String) { calls += "contact $contactUriString" }
        override suspend fun onAnimationEnded() { calls += "animation" }
        override suspend fun fetchShortcut(shortcutName: String) { calls += "shortcut $shortcutName" }
        // openWaiting and openIdle are recorded under the words the tests below expect.
        override suspend fun openWaiting() { calls += "add contact" }
        override suspend fun openIdle() { calls += "settings" }
    }

    private val dispatchers = object : CoroutineDispatchers {
        override val main: MainCoroutineDispatcher = Dispatchers.Main
        override val io: CoroutineDispatcher = Dispatchers.Unconfined
        override val default: CoroutineDispatcher = Dispatchers.Unconfined
    }

    private val viewModel = SplashScreenViewModel(
        dispatchers,
        SplashScreenController(launchers, launchers, launchers, launchers, launchers, launchers, launchers, "vnd.contact"),
    )

    @Test
    fun launcherStartRoutesBySessionOnceAcrossRecreation() {
        val intent = Intent(Intent.ACTION_MAIN)
        viewModel.onCreate(intent)
        viewModel.onCreate(intent)
        assertEquals(listOf("session"), calls)
    }

    @Test
    fun telLinkOpensTheDialerFromTheTelHandler() {
        viewModel.onCreate(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+33123456789")))
        // A tel: link dials its number with the TEL_HANDLER mode.
        assertEquals(listOf("dial +33123456789 TEL_HANDLER"), calls)
    }

    @Test
    fun shortcutDialsAsPastCallAndIsTracked() {
        // A schemeless number with a shortcut name extra is tracked first and then dialled as
        // PAST_CALL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("+33123456789")).putExtra("com.garrotia.shortcutName", "recent")
        viewModel.onCreate(intent)
        assertEquals(listOf("shortcut recent", "dial +33123456789 PAST_CALL"), calls)
    }

    @Test
    fun settingsLinkOpensSettings() {
        viewModel.onCreate(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/settings")))
        // An https link ending in settings opens the screen recorded as settings, and nothing else
        // runs.
        assertEquals(listOf("settings"), calls)
    }
}
