/*
 * Passes the caller's timeout and UI content flags to the platform AccessibilityManager and
 * returns its recommended timeout in milliseconds.
 */
package unnamed

import android.view.accessibility.AccessibilityManager

public object AccessibilityTimeouts {
    public fun getRecommendedTimeout(
        accessibilityManager: AccessibilityManager,
        originalTimeout: Int,
        uiContentFlags: Int
    ): Int {
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, uiContentFlags)
    }
}
