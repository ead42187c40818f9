/*
 * Picks one launch route from the parts of the intent that started the app. It is called with
 * those parts by SplashScreenViewModel. It records any shortcut name first, then tests the
 * conditions in a fixed order, and the first match picks the launcher. Routes include opening a
 * contact, dialing a number, the waiting screen, the idle screen, or, with no data, the session
 * check.
 */
package com.garrotia.splashscreen

import com.garrotia.entity.analytics.CallEventKey.DialingMode
import unnamed.ContactLauncher
import unnamed.DialerLauncher
import unnamed.IdleScreenLauncher
import unnamed.ShortcutActionHandler
import unnamed.ShortcutTracker
import unnamed.SplashAnimationListener
import unnamed.SplashLauncher
import unnamed.WaitingScreenLauncher

internal class SplashScreenController(
    private val checkSessionUseCase: SplashLauncher,
    private val dialPreselectedPhoneNumberUseCase: DialerLauncher,
    private val dialSelectedLocalContactUseCase: ContactLauncher,
    private val animationEndedUseCase: SplashAnimationListener,
    private val shortcutUsedUseCase: ShortcutTracker,
    private val addContactUseCase: WaitingScreenLauncher,
    private val goToSettingsUseCase: IdleScreenLauncher,
    private val rawContactMime: String
) : ShortcutActionHandler {
    override suspend fun onAnimationEnded() {
        animationEndedUseCase.onAnimationEnded()
    }

    override suspend fun viewReady(
        mimeType: String?,
        data: String?,
        scheme: String?,
        ssp: String?,
        shortcutName: String?
    ) {
        // Tracking happens before routing, so it runs for every route, even when the shortcut
        // leads to the default launch.
        shortcutName?.let { shortcutUsedUseCase.fetchShortcut(it) }
        when {
            mimeType == rawContactMime && data != null -> {
                dialSelectedLocalContactUseCase.openFromContact(data)
            }
            scheme == SCHEME_TEL && ssp != null -> {
                dialTelNumber(shortcutName, ssp)
            }
            // Substring match on the whole URI string, so any garrotiaandroid URI containing
            // "addContact" anywhere qualifies.
            scheme == SCHEME_GARROTIA_ANDROID && data?.contains("addContact") == true -> {
                addContactUseCase.openWaiting()
            }

            // Here the full URI string is dialed, not its scheme-specific part as in the tel
            // branch.
            data != null && shortcutName != null -> {
                dialPreselectedPhoneNumberUseCase.openDialerWithNumber(
                    data,
                    DialingMode.PAST_CALL
                )
            }
            data != null -> {
                openRoute(data)
            }
            else -> {
                // Default launch
                checkSessionUseCase.run()
            }
        }
    }

    /**
     * With a shortcut, "tel:555" dials "555" as PAST_CALL; without one it dials as TEL_HANDLER.
     */
    private suspend fun dialTelNumber(shortcutName: String?, ssp: String) {
        val dialingMode =
            if (shortcutName != null) DialingMode.PAST_CALL else DialingMode.TEL_HANDLER
        dialPreselectedPhoneNumberUseCase.openDialerWithNumber(
            preselectedPhoneNumber = ssp,
            dialMode = dialingMode
        )
    }

    private suspend fun openRoute(data: String) {
        // Any URI containing "/settings" opens the idle launcher; every other URI is passed to the
        // dialer without an explicit dialing mode.
        if (data.contains("/settings")) {
            goToSettingsUseCase.openIdle()
        } else {
            dialPreselectedPhoneNumberUseCase.openDialerWithNumber(data)
        }
    }


    companion object {
        private const val SCHEME_GARROTIA_ANDROID = "garrotiaandroid"
        private const val SCHEME_TEL = "tel"
    }
}
