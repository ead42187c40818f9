package com.garrotia.incomingcall

import kotlinx.coroutines.withContext
import unnamed.CallNotificationDisplay
import unnamed.CoroutineDispatchers
import unnamed.RingingTimeoutView

class RingingTimeoutPresenter(private val dispatchers: CoroutineDispatchers, private val pushNotificationView: CallNotificationDisplay) : RingingTimeoutView {

    /**
     * The cancel runs on the dispatchers.main context, and this function suspends until it
     * completes.
     */
    override suspend fun displayRingingTimeout() = withContext(dispatchers.main) {
        pushNotificationView.cancelNotification(3000)
    }
}
