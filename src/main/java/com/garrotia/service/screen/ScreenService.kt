/*
 * Reports lock-screen and display state from the system KeyguardManager and DisplayManager, both
 * fetched lazily on first use. A locked keyguard answers both shouldStartAutomatically and
 * isActive. isActionEnabled and isReady are true when at least one display is not off.
 * isShowingLogin reports whether the keyguard is secure.
 */
package com.garrotia.service.screen

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import unnamed.RecordingPolicy2
import unnamed.StatusFlags

internal class ScreenService(
    private val application: Application
) : RecordingPolicy2, StatusFlags {
    private val displayManager by lazy {
        application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private val keyguardService by lazy {
        application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    override val shouldStartAutomatically: Boolean
        get() = keyguardService.isKeyguardLocked
    override val isActionEnabled: Boolean
        get() = !switchOffFullyDisplay()


    override fun isActive(): Boolean = keyguardService.isKeyguardLocked

    override fun isReady(): Boolean = !switchOffFullyDisplay()

    override fun isShowingLogin(): Boolean = keyguardService.isKeyguardSecure

    /**
     * all returns true for an empty display array, so with no displays isReady and isActionEnabled
     * are false.
     */
    private fun switchOffFullyDisplay() = displayManager.displays.all {
        it.state == Display.STATE_OFF
    }
}
