/*
 * Handles the token-expiry alarm broadcasts. For the will-expire action, it launches a coroutine
 * in the injected app scope that shows an expiration notification carrying the token's expiration
 * date. For the expired action, it clears all notifications straight away on the calling thread.
 */
package com.garrotia.service.tokenexpiration

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.BaseBroadcastReceiver
import unnamed.CallNotificationDisplay
import unnamed.TokenExpirationManager

class TokenExpirationAlarmBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var notificationView: CallNotificationDisplay

    @Inject
    lateinit var tokenExpirationService: TokenExpirationManager

    @Inject
    lateinit var appScope: AppScope

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or any other action matches no branch and does nothing.
        when (intent?.action) {
            TOKEN_WILL_EXPIRE_ACTION -> appScope.launch {
                // The token may already have expired by the time the coroutine runs, so the
                // warning is shown only while it is still valid.
                if (!tokenExpirationService.isTokenExpired()) {
                    val date = tokenExpirationService.getExpirationDate()
                    notificationView.displayExpirationNotification(date)
                }
            }
            TOKEN_EXPIRED_ACTION -> notificationView.clearAllNotifications()
        }
    }

    companion object {
        const val TOKEN_WILL_EXPIRE_ACTION = "actionTokenWillExpire"
        const val TOKEN_EXPIRED_ACTION = "actionTokenExpired"
    }
}
