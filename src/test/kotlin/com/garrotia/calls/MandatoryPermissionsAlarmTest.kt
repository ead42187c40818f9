/*
 * Checks that firing the permissions-check alarm while RECORD_AUDIO is denied posts a
 * notification. A boot broadcast first makes the app schedule the alarm. The permission is then
 * revoked in the shadow application, and the alarm's pending intent is sent directly. The test
 * passes once the notification count exceeds the count taken before.
 */
package com.garrotia.calls

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.waitFor
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.ShadowStartingInstrumentation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 70: the daily permissions alarm fires while the microphone permission was taken back: a notification asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class MandatoryPermissionsAlarmTest : JobTest() {

    @Test
    fun theAlarmNotifiesAMissingMandatoryPermission() {
        signedInHome()
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        assertTrue(waitFor { alarmManager.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "action_mandatory_permissions_check" } })
        // The permission is denied only after the alarm exists, so scheduling runs with it still
        // granted and only the check itself sees it missing.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Counting all notifications beforehand means any new notification satisfies the final
        // wait, not one in particular.
        val before = notifications.allNotifications.size
        alarmManager.scheduledAlarms.first { shadowOf(it.operation).savedIntent.action == "action_mandatory_permissions_check" }.operation!!.send()
        assertTrue(waitFor { notifications.allNotifications.size > before })
    }
}
