/*
 * Receives actions from new-message notifications and routes them by intent action. A reply takes
 * the typed text from RemoteInput and the conversation details from extras, sends it through the
 * NotificationController, then redisplays the messaging notification through
 * CallNotificationDisplay. A close marks the conversation read through the controller and cancels
 * the notification in the messaging group. The three lateinit collaborators must be assigned
 * before onReceive reads them, and any other action is ignored.
 */
package com.garrotia.service.voice.notificationhandler.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import androidx.core.content.getSystemService
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.MessagingChannel
import com.google.gson.reflect.TypeToken
import unnamed.BaseBroadcastReceiver
import unnamed.CallNotificationDisplay
import unnamed.ChatMessage2
import unnamed.JsonConverter
import unnamed.NotificationController
import unnamed.cancelGroupNotification

class NewMessageNotificationBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var controller: NotificationController
    lateinit var notificationView: CallNotificationDisplay
    lateinit var gson: JsonConverter

    /**
     * Used only by the close branch, after marking read; it does nothing when extras or the
     * NotificationManager are missing.
     */
    fun dismissNotification(context: Context, intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            val notificationId = extras.getInt("notification_id")
            val notificationManager = context.getSystemService<NotificationManager>()

            if (notificationManager != null) {
                notificationManager.cancelGroupNotification(
                    id = notificationId,
                    initialId = 45876,
                    group = "com.garrotia.MESSAGING"
                )
            }
        }
    }

    fun getReplyText(intent: Intent): String? {
        // Returns null when the intent carries no RemoteInput results or nothing under the reply
        // key.
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        return remoteInput?.getCharSequence("reply")?.toString()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base receiver's handling runs before any injected field below is read.
        super.onReceive(context, intent)
        when (intent.action) {
            "ACTION_REPLY" -> {
                val text = getReplyText(intent)
                val extras = intent.extras

                val notificationId = extras?.getInt("notification_id")
                val interlocutorPhoneNumber = extras?.getString("EXTRA_PHONE_NUMBER")
                val interlocutorLineId = extras?.getInt("EXTRA_LINE_ID")
                val interlocutorName = extras?.getString("EXTRA_INTERLOCUTOR_NAME")
                val messagesJson = extras?.getString("EXTRA_MESSAGES")
                val channel = MessagingChannel.fromValue(extras?.getString("EXTRA_QUICK_REPLY_CHANNEL"))
                // A blank or missing reply stops here, so nothing is sent and the notification is
                // left unchanged.
                if (text.isNullOrBlank()) return

                val lineId = interlocutorLineId ?: return
                val phoneNumber = interlocutorPhoneNumber ?: return
                controller.onReplyMessage(phoneNumber, LineId(lineId), text, channel = channel)

                // The reply has already gone to the controller, so a missing id, name or messages
                // extra from here on only skips redisplaying the notification.
                val notificationIdValue = notificationId ?: return

                val name = interlocutorName ?: return
                val messagesString = messagesJson ?: return

                // The messages extra holds either a JSON array of messages or a single plain-text message
                val messages: List<ChatMessage2> =
                    if (messagesString.startsWith("[")) {
                        // Deserializes with the generic list type token; the non-null assertion
                        // throws if the converter returns null.
                        gson.fromJson(
                            messagesString,
                            object : TypeToken<List<ChatMessage2>>() {}.type
                        )!!
                    } else {
                        // The plain-text case becomes one incoming message, dated from
                        // EXTRA_ORIGINAL_DATE when extras exist.
                        val fallbackDate = intent.extras?.getLong("EXTRA_ORIGINAL_DATE") ?: System.currentTimeMillis()
                        listOf(
                            ChatMessage2(
                                text = messagesString,
                                date = fallbackDate,
                                isMine = false
                            )
                        )
                    }
                // The new reply text is passed separately from the earlier messages, with the
                // phone number, line id and channel needed for a further reply.
                notificationView.displayMessagingNotification(
                    notificationIdValue,
                    name,
                    messages,
                    text,
                    phoneNumber,
                    lineId,
                    channel
                )
            }
            "ACTION_CLOSE" -> {
                val extras = intent.extras

                val phoneNumber = extras?.getString("EXTRA_PHONE_NUMBER")
                val interlocutorLineId = extras?.getInt("EXTRA_LINE_ID")

                // Unless both a phone number and a line id are present, the close action neither
                // marks read nor dismisses.
                if (interlocutorLineId == null || phoneNumber == null) return
                controller.onMarkAsRead(phoneNumber, LineId(interlocutorLineId))
                dismissNotification(context, intent)
            }
        }
    }
}
