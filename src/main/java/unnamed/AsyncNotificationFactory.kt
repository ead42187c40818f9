package unnamed

import android.app.Notification

/**
 * The incoming-call notifications: persistent (full screen), non-persistent and bar-only, each
 * also with the caller's picture loaded (the suspending WithIcon variants).
 */
interface AsyncNotificationFactory {
    fun buildPersistentIncomingCallNotification(viewState: IncomingCallNotificationViewState): Notification
    fun buildNonPersistentIncomingCallNotification(viewState: IncomingCallNotificationViewState): Notification
    fun buildBarOnlyIncomingCallNotification(viewState: IncomingCallNotificationViewState): Notification
    suspend fun buildPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState): Notification
    suspend fun buildNonPersistentIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState): Notification
    suspend fun buildBarOnlyIncomingCallNotificationWithIcon(viewState: IncomingCallNotificationViewState): Notification
}
