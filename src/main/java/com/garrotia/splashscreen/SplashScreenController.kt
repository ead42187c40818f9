package com.garrotia.splashscreen

import com.garrotia.entity.analytics.CallEventKey.DialingMode
import unnamed.By2
import unnamed.ShortcutActionHandler
import unnamed.ShortcutProvider
import unnamed.UD
import unnamed.cE0
import unnamed.f3
import unnamed.va0
import unnamed.wa0

internal class SplashScreenController(
    private val checkSessionUseCase: UD,
    private val dialPreselectedPhoneNumberUseCase: va0,
    private val dialSelectedLocalContactUseCase: wa0,
    private val animationEndedUseCase: By2,
    private val shortcutUsedUseCase: ShortcutProvider,
    private val addContactUseCase: f3,
    private val goToSettingsUseCase: cE0,
    private val rawContactMime: String
) : ShortcutActionHandler {
    override suspend fun onAnimationEnded() {
        animationEndedUseCase.a()
    }

    override suspend fun viewReady(
        mimeType: String?,
        data: String?,
        scheme: String?,
        ssp: String?,
        shortcutName: String?
    ) {
        // The shortcut is fetched whenever a name is present, before and whatever the routing
        // below.
        shortcutName?.let { shortcutUsedUseCase.fetchShortcut(it) }
        when {
            mimeType == rawContactMime && data != null -> {
                dialSelectedLocalContactUseCase.l(data)
            }
            scheme == SCHEME_TEL && ssp != null -> {
                dialTelNumber(shortcutName, ssp)
            }
            // Substring test on the whole URI, so any path or query holding "addContact" matches.
            scheme == SCHEME_GARROTIA_ANDROID && data?.contains("addContact") == true -> {
                addContactUseCase.f()
            }

            data != null && shortcutName != null -> {
                dialPreselectedPhoneNumberUseCase.n(
                    data,
                    DialingMode.PAST_CALL
                )
            }
            data != null -> {
                openRoute(data)
            }
            else -> {
                // Default launch
                checkSessionUseCase.m()
            }
        }
    }

    private suspend fun dialTelNumber(shortcutName: String?, ssp: String) {
        // A tel link from a shortcut counts as a past call; otherwise it came from the tel
        // handler.
        val dialingMode =
            if (shortcutName != null) DialingMode.PAST_CALL else DialingMode.TEL_HANDLER
        dialPreselectedPhoneNumberUseCase.n(
            phoneNumber = ssp,
            callEventDialMode = dialingMode
        )
    }

    private suspend fun openRoute(data: String) {
        // Any data containing "/settings" opens settings; everything else is dialed as the raw
        // string.
        if (data.contains("/settings")) {
            goToSettingsUseCase.d()
        } else {
            dialPreselectedPhoneNumberUseCase.n(data)
        }
    }


    companion object {
        private const val SCHEME_GARROTIA_ANDROID = "aircallandroid"
        private const val SCHEME_TEL = "tel"
    }
}
