/*
 * Handles the broadcast sent from a callback notification by asking the injected controller to
 * call the number it carries, along with that notification's id. Broadcasts missing either extra
 * are ignored.
 */
package com.garrotia.service.voice.notificationhandler.callback

import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import unnamed.BaseBroadcastReceiver
import unnamed.CallbackNotificationController

@AndroidEntryPoint
class CallbackNotificationBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject lateinit var controller: CallbackNotificationController

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects controller during super.onReceive, so this call must come before controller
        // is used.
        super.onReceive(context, intent)
        val extras = intent.extras

        if (extras == null || !extras.containsKey("EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION") || !extras.containsKey("notification_id")) return

        // checkNotNull throws if the number key exists but holds null or a non-string value.
        controller.callBack(
            phoneNumberToCall = checkNotNull(extras.getString("EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION")),
            notificationId = extras.getInt("notification_id")
        )
    }
}
