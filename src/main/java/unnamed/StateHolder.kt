package unnamed

import androidx.browser.customtabs.CustomTabsSession

/**
 * Exposes the custom tabs session of its holder, and a reset for it, to the caller.
 */
interface StateHolder {
    val state: CustomTabsSession?

    fun reset()
}
