/*
 * Callback that simply triggers the given listener's onReload, passing nothing else.
 */
package com.garrotia.conversations.shared

import unnamed.ReloadListener

internal val silentRefreshReloadListener: (ReloadListener) -> Unit = {
    it.onReload()
}
