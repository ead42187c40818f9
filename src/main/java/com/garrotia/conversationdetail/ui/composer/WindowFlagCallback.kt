/*
 * Disposal hook that clears the keep-screen-on flag when its effect leaves composition. A null
 * window is skipped.
 */
package com.garrotia.conversationdetail.ui.composer

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class WindowFlagCallback(
    private val window: Window?,
) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
