/*
 * Schedules wake-up alarms through AlarmManager for two token-expiration broadcasts and a
 * repeating mandatory-permissions check. Each alarm is named by a PendingIntent rebuilt on every
 * call from receiver class, action string and request code; because a rebuilt one matches the one
 * used earlier, it can cancel or replace that alarm. scheduleAt drives the expired alarm and
 * scheduleUntil the will-expire alarm, and each first cancels its own earlier alarm, while cancel
 * clears both. setTime arms the permissions check only when no matching PendingIntent exists, and
 * reset removes both the alarm and the PendingIntent so a later setTime can arm it again.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_NO_CREATE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garrotia.service.permission.MandatoryPermissionsCheckAlarmBroadcastReceiver
import com.garrotia.service.tokenexpiration.TokenExpirationAlarmBroadcastReceiver

private val AlarmTag = LogTag("alarm")

class AlarmScheduler(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val logger: Logger2
) : TimerScheduler {

    override fun cancel() {
        alarmManager.cancel(tokenWillExpireIntent())
        alarmManager.cancel(tokenExpiredIntent())
    }

    override suspend fun scheduleAt(dateTimeInMillis: Long) {
        // Cancelling first clears any earlier expired-token alarm, so at most one of these alarms
        // is pending at a time.
        alarmManager.cancel(tokenExpiredIntent())
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateTimeInMillis, tokenExpiredIntent())
    }

    override suspend fun scheduleUntil(dateTimeInMillis: Long) {
        alarmManager.cancel(tokenWillExpireIntent())
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateTimeInMillis, tokenWillExpireIntent())
    }

    override fun reset() {
        val currentIntent = mandatoryPermissionsIntent()
        alarmManager.cancel(currentIntent)
        // Cancelling the PendingIntent itself is what makes isActionScheduled return false
        // afterwards; cancelling only the alarm would leave the PendingIntent in place, and
        // setTime would keep logging that the alarm is already scheduled.
        currentIntent.cancel()
    }

    override fun setTime(timeInMillis: Long) {
        // Checks whether the permission-check PendingIntent exists rather than asking
        // AlarmManager, so the answer depends on reset having cancelled it.
        if (isActionScheduled(MandatoryPermissionsCheckAlarmBroadcastReceiver::class.java, MANDATORY_PERMISSION_CHECK_ALARM_ACTION)) {
            logger.info("MandatoryPermissionsCheckAlarm already scheduled", tags = setOf(AlarmTag))
        } else {
            // Fires first at timeInMillis, then every 86,400,000 ms; building the PendingIntent
            // here is what the next isActionScheduled call finds.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, MANDATORY_PERMISSION_CHECK_DELAY, mandatoryPermissionsIntent())
        }
    }

    private fun mandatoryPermissionsIntent(): PendingIntent {
        val intent =
            Intent(context, MandatoryPermissionsCheckAlarmBroadcastReceiver::class.java).apply {
                action = MANDATORY_PERMISSION_CHECK_ALARM_ACTION
            }
        return PendingIntent.getBroadcast(context, MANDATORY_PERMISSION_CHECK_ALARM_REQUEST_CODE, intent, FLAG_IMMUTABLE)
    }

    private fun tokenExpiredIntent(): PendingIntent {
        val intent = Intent(context, TokenExpirationAlarmBroadcastReceiver::class.java).apply {
            action = ACTION_TOKEN_EXPIRED
        }
        return PendingIntent.getBroadcast(context, TOKEN_EXPIRED_ALARM_REQUEST_CODE, intent, FLAG_IMMUTABLE)
    }

    private fun tokenWillExpireIntent(): PendingIntent {
        val intent = Intent(context, TokenExpirationAlarmBroadcastReceiver::class.java).apply {
            action = ACTION_TOKEN_WILL_EXPIRE
        }
        return PendingIntent.getBroadcast(
            context,
            TOKEN_WILL_EXPIRE_ALARM_REQUEST_CODE,
            intent,
            FLAG_IMMUTABLE
        )
    }

    // Looks up with the permission-check request code plus the given receiver class and action;
    // FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent when none
    // matches.
    private fun isActionScheduled(broadcastReceiverClass: Class<out BroadcastReceiver>, action: String): Boolean {
        return PendingIntent.getBroadcast(
            context, MANDATORY_PERMISSION_CHECK_ALARM_REQUEST_CODE,
            Intent(context, broadcastReceiverClass).apply { this.action = action },
            FLAG_IMMUTABLE or FLAG_NO_CREATE) != null
    }

    companion object {
        // 1 day
        private const val MANDATORY_PERMISSION_CHECK_DELAY = 24 * 60 * 60 * 1000L
        private const val MANDATORY_PERMISSION_CHECK_ALARM_ACTION = "action_mandatory_permissions_check"
        private const val ACTION_TOKEN_EXPIRED = "actionTokenExpired"
        private const val ACTION_TOKEN_WILL_EXPIRE = "actionTokenWillExpire"
        /**
         * Each alarm gets its own request code and action string, which keeps the three
         * PendingIntents from matching one another.
         */
        private const val MANDATORY_PERMISSION_CHECK_ALARM_REQUEST_CODE = 5563
        private const val TOKEN_EXPIRED_ALARM_REQUEST_CODE = 5562
        private const val TOKEN_WILL_EXPIRE_ALARM_REQUEST_CODE = 5561
    }
}
