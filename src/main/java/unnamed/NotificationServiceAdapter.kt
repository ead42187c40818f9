/*
 * Methods that cancel pass their ids straight through to the canceller, and three of them,
 * including the two-id cancelNotification overload, end in cancelWithSummary. Dismissal is the
 * only delayed path and runs on the main thread. Ongoing-call updates go to the presenter's
 * showContact.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrotia.entity.audio.AudioOutput

/**
 * Forwards each gateway call to the notification canceller, the call notification display or the
 * ongoing-call presenter.
 */
class NotificationServiceAdapter(
    private val notificationService: NotificationCancellerContract,
    private val callNotificationDisplay: CallNotificationDisplay,
    private val ongoingCallPresenter: OngoingCallPresenter,
): NotificationGateway {
    override fun notifyWithSummary(notificationId: Int, summaryNotificationId: Int) {
        notificationService.cancelWithSummary(notificationId, summaryNotificationId)
    }

    override fun cancelNotification(notificationId: Int) {
        notificationService.cancelNotification(notificationId)
    }

    /**
     * The conversation id is passed in the notification-id position and the call id in the
     * summary-id position.
     */
    override fun cancelNotification(conversationId: Int, callId: Int) {
        notificationService.cancelWithSummary(conversationId, callId)
    }

    override fun cancel(tag: String, id: Int) {
        notificationService.cancel(tag, id)
    }

    override fun cancel(notificationId: Int, summaryNotificationId: Int) {
        notificationService.cancelWithSummary(notificationId, summaryNotificationId)
    }

    override fun dismissAfter(delayMillis: Int) {
        // Posting to the main looper makes removal run on the UI thread after delayMillis while
        // this call returns at once; for example, 3000 removes call notifications about three
        // seconds later.
        Handler(Looper.getMainLooper()).postDelayed({ callNotificationDisplay.removeCallNotifications() }, delayMillis.toLong())
    }

    override suspend fun updateOngoingCall(
        call: Call4,
        phoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    ) {
        // Every argument is passed on unchanged, including a null ContactInfo.
        ongoingCallPresenter.showContact(call, phoneNumber, people, isMuted, audioOutput)
    }
}
