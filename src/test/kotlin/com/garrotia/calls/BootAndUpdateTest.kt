/*
 * Checks that a boot broadcast restores the permissions-check alarm. After a signed-in start,
 * every scheduled alarm is cancelled. BOOT_COMPLETED is then sent to the app's own package, and
 * the test waits for an alarm whose pending intent carries the check action.
 */
package com.garrotia.calls

import android.app.AlarmManager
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

/** Job 69: after a reboot the system's BOOT_COMPLETED reaches the manifest's receiver, which sets the lost permissions-check alarm again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class BootAndUpdateTest : JobTest() {

    @Test
    fun aRebootSetsThePermissionsCheckAlarmAgain() {
        signedInHome()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // toList iterates a copy while cancel changes the shadow's list. Clearing every alarm
        // first means any matching alarm found later was set after the broadcast.
        alarms.scheduledAlarms.toList().forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }

        // setPackage limits delivery of the broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        assertTrue(waitFor { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "action_mandatory_permissions_check" } })
    }
}
