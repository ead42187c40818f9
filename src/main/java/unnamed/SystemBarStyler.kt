/*
 * Abstracts styling of a window's system bars, taking status and navigation bar styles plus
 * whether each bar is dark.
 */
package unnamed

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

internal interface SystemBarStyler {
    fun applyWindow(window: Window)

    fun applyStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )
}
