/*
 * Posts, replaces and cancels the app's Android notifications for calls, messages, informative
 * notices, call-quality issues and expiration, all through NotificationManagerCompat. Each method
 * has NotificationFactory4 build a Notification and posts it under a fixed ID from the companion
 * object or under an ID carried by its argument; posting under an ID that is already shown
 * replaces that notification. The suspend "WithIcon" methods check the active notifications first
 * and post only when their ID is still shown, so they update a notification but never bring back
 * one that is gone. Message, informative and quality-warning posts are followed by a second post
 * under a bundle ID. The class holds no state beyond its constructor arguments and obtains a
 * manager on every call.
 */
package com.garrotia.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import com.garrotia.entity.workspace.MessagingChannel
import java.util.Date
import unnamed.CallNotificationDisplay
import unnamed.CallQualityIssue
import unnamed.CallQualityViewState
import unnamed.ChatMessage2
import unnamed.IncomingCallNotificationViewState
import unnamed.InformativeCallViewState
import unnamed.MessageNotificationViewState
import unnamed.NotificationFactory4
import androidx.core.app.NotificationManagerCompat
import unnamed.OngoingCallNotificationViewState

/**
 * Lint's missing-permission check is turned off for the whole class, and no method checks the
 * notification permission before calling notify.
 */
@SuppressLint("MissingPermission")
class NotificationView(
    private val context: Context,
    private val notificationFactory: NotificationFactory4
) : CallNotificationDisplay {
    /**
     * Compares only the numeric ID with each notification this app is currently showing, not the
     * tag, and returns false when nothing is shown. The suspend update methods use this to decide
     * whether to repost.
     */
    fun hasActiveNotification(notificationId: Int): Boolean {
        val manager = NotificationManagerCompat.from(context)
        val notifications = manager.activeNotifications
        return notifications.any { it.id == notificationId }
    }

    override fun clearNotifications() {
        val notificationManager = NotificationManagerCompat.from(context)
        // Nothing is cancelled here. A silent notification is posted under the fixed clear-all ID
        // and replaces any earlier one under that ID.
        val silentNotification: Notification = notificationFactory.buildSilentNotification()
        notificationManager.notify(
            NOTIFICATION_CLEAR_ALL,
            silentNotification
        )
    }

    override fun displayOngoingCallNotification(
        viewState: OngoingCallNotificationViewState,
        firstDisplay: Boolean
    ): Notification? {
        val notificationManager = NotificationManagerCompat.from(context)
        val foregroundNotificationId = NOTIFICATION_ONGOING_CALL_ID
        // A first display always posts. A later update posts only while the ongoing-call
        // notification is still shown. For example, after cancelOngoingCallNotification, a call
        // with firstDisplay = false posts nothing and returns null.
        val shouldDisplayForegroundNotification = firstDisplay || (notificationManager.activeNotifications.any {
            it.id == foregroundNotificationId
        })

        return if (shouldDisplayForegroundNotification) {
            val ongoingCallNotification: Notification = notificationFactory.buildCallNotification(
                viewState
            )
            notificationManager.notify(
                foregroundNotificationId,
                ongoingCallNotification
            )

            // The posted notification is returned to the caller, and null means nothing was
            // posted.
            ongoingCallNotification
        } else {
            null
        }
    }

    override suspend fun displayOngoingCallNotificationWithIcon(viewState: OngoingCallNotificationViewState) {
        val notificationManager = NotificationManagerCompat.from(context)
        val foregroundNotificationId = NOTIFICATION_ONGOING_CALL_ID
        // There is no firstDisplay path here, so this method can only refresh an ongoing-call
        // notification that is already shown. The build is asynchronous, and the active check runs
        // before it.
        val shouldDisplayForegroundNotification = (notificationManager.activeNotifications.any {
            it.id == foregroundNotificationId
        })

        if (shouldDisplayForegroundNotification) {
            val ongoingCallNotification: Notification = notificationFactory.buildCallNotificationAsync(
                viewState
            )

            notificationManager.notify(foregroundNotificationId, ongoingCallNotification)
        }
    }

    override suspend fun displayMessageNotificationWithIcon(messageNotificationViewState: MessageNotificationViewState) {
        // Each message notification lives under the view state's own ID, so different
        // conversations can be shown side by side and the same ID replaces itself.
        val hasMessageNotification = hasActiveNotification(messageNotificationViewState.notificationId)

        if (hasMessageNotification) {
            val notificationManager = NotificationManagerCompat.from(context)
            val messagingNotification: Notification = notificationFactory.buildMessageNotificationAsync(
                messageNotificationViewState
            )

            notificationManager.notify(
                messageNotificationViewState.notificationId,
                messagingNotification
            )
            // The placeholder is reposted under one bundle ID after every message post, so all
            // message notifications share a single notification under that ID.
            notificationManager.notify(
                NOTIFICATION_MESSAGE_BUNDLE_ID,
                notificationFactory.buildPlaceholderNotification()
            )
        }
    }

    override suspend fun displayCallSummaryNotification(viewState: CallQualityViewState) {
        val summaryNotification = notificationFactory.buildSummaryNotification(viewState)
        NotificationManagerCompat.from(context).notify(
            NOTIFICATION_SUMMARY,
            summaryNotification
        )
    }

    /**
     * Despite the name, nothing is cancelled. The message is rebuilt synchronously and posted with
     * no active check, so this can create the notification even when it is not currently shown.
     */
    override fun hideMessageNotification(
        messageNotificationViewState: MessageNotificationViewState
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        val messagingNotification: Notification = notificationFactory.buildMessageNotification(
            messageNotificationViewState
        )

        notificationManager.notify(
            messageNotificationViewState.notificationId,
            messagingNotification
        )
        notificationManager.notify(
            NOTIFICATION_MESSAGE_BUNDLE_ID,
            notificationFactory.buildPlaceholderNotification()
        )
    }

    override fun displayMessagingNotification(
        notificationId: Int,
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newReplyText: String,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Posts under the caller's ID with no active check. If that ID matches a message view
        // state's ID, this replaces that message notification.
        val replyNotification: Notification = notificationFactory.buildReplyNotification(
            notificationId,
            interlocutorName,
            messages,
            newReplyText,
            externalNumber,
            lineId,
            channel
        )
        notificationManager.notify(
            notificationId,
            replyNotification
        )
    }

    override suspend fun displayInformativeCallNotificationWithIcon(
        informativeNotificationViewState: InformativeCallViewState
    ) {
        // Same pattern as the message path: the informative notification is updated only while its
        // own ID is shown, and then the info bundle entry is refreshed.
        val hasInformativeNotification = hasActiveNotification(
            informativeNotificationViewState.notificationId
        )

        if (hasInformativeNotification) {
            val notificationManager = NotificationManagerCompat.from(context)
            val informativeNotification: Notification = notificationFactory.buildInformativeNotificationAsync(
                informativeNotificationViewState
            )

            notificationManager.notify(
                informativeNotificationViewState.notificationId,
                informativeNotification
            )
            // An empty notification fills the informative bundle ID, so it is shared by every
            // informative notification.
            notificationManager.notify(
                NOTIFICATION_INFO_BUNDLE_ID,
                notificationFactory.buildEmptyNotification()
            )
        }
    }

    /**
     * Posts with no active check, under the same ID and bundle as the display variant, so it can
     * show a notification that was not active.
     */
    override suspend fun hideInformativeNotification(informativeNotificationViewState: InformativeCallViewState) {
        val notificationManager = NotificationManagerCompat.from(context)
        val informativeNotification: Notification = notificationFactory.buildInformativeNotification(
            informativeNotificationViewState
        )
        notificationManager.notify(
            informativeNotificationViewState.notificationId,
            informativeNotification
        )
        notificationManager.notify(
            NOTIFICATION_INFO_BUNDLE_ID,
            notificationFactory.buildEmptyNotification()
        )
    }

    override suspend fun displayNonPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState) {
        val callNotification = CALL_NOTIFICATION_ID
        // All three WithIcon incoming-call variants, along with displayCallNotification,
        // updateCallNotification and hideCallNotification, post under CALL_NOTIFICATION_ID, so
        // whichever runs last decides what is shown.
        val hasCallNotification = hasActiveNotification(callNotification)

        // Nothing is posted unless the call notification is already shown, so a build that
        // finishes after the notification was cancelled does not recreate it.
        if (hasCallNotification) {
            val notificationManager = NotificationManagerCompat.from(context)
            val finishedCallNotification: Notification = notificationFactory.buildNonPersistentIncomingCallNotificationWithIcon(
                viewState
            )

            notificationManager.notify(
                callNotification,
                finishedCallNotification
            )
        }
    }

    override suspend fun displayPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState) {
        val callNotification = CALL_NOTIFICATION_ID
        val hasCallNotification = hasActiveNotification(callNotification)

        if (hasCallNotification) {
            val notificationManager = NotificationManagerCompat.from(context)
            val endedCallNotification: Notification = notificationFactory.buildPersistentIncomingCallNotificationWithIcon(
                viewState
            )

            notificationManager.notify(
                callNotification,
                endedCallNotification
            )
        }
    }

    override suspend fun displayBarOnlyIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState) {
        val callNotification = CALL_NOTIFICATION_ID
        val hasCallNotification = hasActiveNotification(callNotification)

        if (hasCallNotification) {
            val notificationManager = NotificationManagerCompat.from(context)
            val endedCallNotification: Notification = notificationFactory.buildBarOnlyIncomingCallNotificationWithIcon(
                viewState
            )

            notificationManager.notify(
                callNotification,
                endedCallNotification
            )
        }
    }

    override fun removeCallNotifications() {
        val notificationManager = NotificationManagerCompat.from(context)
        // cancelAll removes every notification this app posted, not only call ones, including
        // messages, bundles, summaries and expiration.
        notificationManager.cancelAll()
    }

    override fun cancelOngoingCallNotification() {
        val notificationManager = NotificationManagerCompat.from(context)
        // Removes only the ongoing-call notification. After this, displayOngoingCallNotification
        // with firstDisplay = false and displayOngoingCallNotificationWithIcon post nothing until
        // a first display posts it again.
        notificationManager.cancel(NOTIFICATION_ONGOING_CALL_ID)
    }

    override fun clearAllNotifications() {
        val notificationManager = NotificationManagerCompat.from(context)
        // Nothing is cancelled. A default notification is posted under the background-clear ID.
        notificationManager.notify(
            NOTIFICATION_BACKGROUND_CLEAR,
            notificationFactory.buildDefaultNotification()
        )
    }

    override fun displayCallNotification(viewState: IncomingCallNotificationViewState) {
        val notificationManager = NotificationManagerCompat.from(context)
        // These three synchronous call methods post without checking whether the notification is
        // active, so each one creates the call notification if it is missing, unlike the WithIcon
        // variants.
        val incomingCallNotification: Notification = notificationFactory.buildPersistentIncomingCallNotification(
            viewState
        )
        notificationManager.notify(
            CALL_NOTIFICATION_ID,
            incomingCallNotification
        )
    }

    override fun updateCallNotification(viewState: IncomingCallNotificationViewState) {
        val notificationManager = NotificationManagerCompat.from(context)
        val incomingCallNotification: Notification = notificationFactory.buildBarOnlyIncomingCallNotification(
            viewState
        )
        notificationManager.notify(
            CALL_NOTIFICATION_ID,
            incomingCallNotification
        )
    }

    override fun hideCallNotification(viewState: IncomingCallNotificationViewState) {
        val notificationManager = NotificationManagerCompat.from(context)
        val incomingCallNotification: Notification = notificationFactory.buildNonPersistentIncomingCallNotification(
            viewState
        )
        notificationManager.notify(
            CALL_NOTIFICATION_ID,
            incomingCallNotification
        )
    }

    override fun cancelNotification(notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }

    override fun displayCallQualityWarning(callQualityWarning: CallQualityIssue) {
        val notificationManager = NotificationManagerCompat.from(context)

        // The factory may return null for an issue. In that case nothing is posted, not even the
        // bundle entry.
        val issueNotification: Notification? = notificationFactory.buildCallQualityWarningNotification(callQualityWarning)

        if (issueNotification != null) {
            // The issue's own ID is used, so different issues appear separately and a repeated ID
            // replaces the earlier warning.
            notificationManager.notify(
                callQualityWarning.id,
                issueNotification
            )

            notificationManager.notify(
                NOTIFICATION_ISSUE_BUNDLE_ID,
                notificationFactory.buildCallWarningNotification()
            )
        }
    }

    override fun displayExpirationNotification(expirationDate: Date) {
        // The fixed ID means that a newer expiration notice replaces the previous one.
        val expiringNotification: Notification = notificationFactory.buildExpiringNotification(expirationDate)
        NotificationManagerCompat.from(context).notify(
            NOTIFICATION_EXPIRATION_ID,
            expiringNotification
        )
    }

    /**
     * These IDs must stay distinct from one another and from IDs carried in view states or issues,
     * because a shared ID makes one notification replace another.
     */
    private companion object {
        private const val NOTIFICATION_CLEAR_ALL = -1022022
        private const val NOTIFICATION_ONGOING_CALL_ID = 43823
        private const val NOTIFICATION_MESSAGE_BUNDLE_ID = 45876
        private const val NOTIFICATION_SUMMARY = 48300
        private const val NOTIFICATION_INFO_BUNDLE_ID = 124455
        private const val NOTIFICATION_BACKGROUND_CLEAR = 48100
        private const val CALL_NOTIFICATION_ID = 3000
        private const val NOTIFICATION_ISSUE_BUNDLE_ID = 90445
        private const val NOTIFICATION_EXPIRATION_ID = 48000
    }
}
