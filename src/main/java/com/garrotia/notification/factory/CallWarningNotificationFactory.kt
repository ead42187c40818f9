/*
 * Builds the notifications that warn about poor call quality, all on one channel and in one group.
 * A per-issue warning is built only when no active notification has that issue's id. The other
 * method builds the group summary that the per-issue warnings nest under, and it reuses one
 * builder across calls.
 */
package com.garrotia.notification.factory

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import unnamed.CallQualityIssue
import unnamed.R
import unnamed.NotificationFactory3
import unnamed.createNotificationBuilder

class CallWarningNotificationFactory(
  private val context: Context
) : NotificationFactory3 {

  private val notificationManager by lazy {
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  private fun hasActiveWarning(warning: CallQualityIssue): Boolean {
    // Checks the currently shown notifications for one whose id equals the issue's id.
    return notificationManager.activeNotifications.find { it.id == warning.id } != null
  }

  override fun buildCallQualityWarningNotification(warning: CallQualityIssue): Notification? {
    // Returning null tells the caller nothing new should be posted, so an issue that is already on
    // screen is not posted twice.
    if (hasActiveWarning(warning)) return null

    return context.createNotificationBuilder(CHANNEL_CALL_WARNING)
      .setContentTitle(getTitle(warning))
      .setContentText(getContentText(warning))
      .setOngoing(true)
      .setAutoCancel(true)
      .setOnlyAlertOnce(true)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setCategory(NotificationCompat.CATEGORY_STATUS)
      .setGroup(ONGOING_CALL_NOTIFICATION_KEY)
      .build()
  }

  /**
   * Any issue other than the three listed gets an empty title, and its content text is empty the
   * same way.
   */
  private fun getTitle(warning: CallQualityIssue): String = when (warning) {
    CallQualityIssue.HighRtt -> context.getString(R.string.call_warning_high_rtt_title)
    CallQualityIssue.HighJitter -> context.getString(R.string.call_warning_high_jitter_title)
    CallQualityIssue.HighPacketLoss -> context.getString(R.string.call_warning_high_packet_loss_title)
    else -> ""
  }

  private fun getContentText(warning: CallQualityIssue): String = when (warning) {
    CallQualityIssue.HighRtt -> context.getString(R.string.call_warning_high_rtt_text)
    CallQualityIssue.HighJitter -> context.getString(R.string.call_warning_high_jitter_text)
    CallQualityIssue.HighPacketLoss -> context.getString(R.string.call_warning_high_packet_loss_text)
    else -> ""
  }

  /**
   * Created on the first summary build and kept, so every later build starts from the same builder
   * and keeps the values set before.
   */
  private var channelBuilder: NotificationCompat.Builder? = null

  override fun buildCallWarningNotification(): Notification {
    if (channelBuilder == null) {
      channelBuilder = context.createNotificationBuilder(CHANNEL_CALL_WARNING)
    }
    val contentText = context.getString(R.string.call_quality_warning_track_issue)
    return channelBuilder!!
      .setOnlyAlertOnce(true)
      .setContentText(contentText)
      .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
      .setSmallIcon(R.drawable.ic_status_bar)
      .setGroup(ONGOING_CALL_NOTIFICATION_KEY)
      .setGroupSummary(true)
      .setOngoing(true)
      .build()
  }

  companion object {
    private const val CHANNEL_CALL_WARNING = "channel_call_warning"
    private const val ONGOING_CALL_NOTIFICATION_KEY = "com.garrotia.CALL_WARNING"
  }
}
