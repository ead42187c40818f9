package com.garrotia.incomingcall

import kotlinx.coroutines.withContext
import unnamed.CallNotificationDisplay
import unnamed.ColorSchemeProvider
import unnamed.RingingTimeoutView

class RingingTimeoutPresenter(private val dispatchers: ColorSchemeProvider, private val pushNotificationView: CallNotificationDisplay) : RingingTimeoutView {

    /**
     * The cancel runs on the dispatchers.light context, and this function suspends until it
     * completes.
     */
    override suspend fun displayRingingTimeout() = withContext(dispatchers.light) {
        pushNotificationView.cancelNotification(3000)
    }
}
