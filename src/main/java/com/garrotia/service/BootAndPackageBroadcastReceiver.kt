package com.garrotia.service

import android.content.Context
import android.content.Intent
import com.garrotia.service.permission.PermissionService
import com.garrotia.service.tokenexpiration.TokenExpirationService
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.BaseBroadcastReceiver
import unnamed.CoroutineDispatchers
import unnamed.SessionController2

internal class BootAndPackageBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var tokenExpirationService: TokenExpirationService
    lateinit var permissionService: PermissionService
    lateinit var sessionController: SessionController2
    lateinit var appScope: AppScope
    lateinit var dispatchers: CoroutineDispatchers

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        when (intent?.action) {
            // A reboot and an app update take the same path. Any other action is ignored.
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                // Runs in appScope, so onReceive returns without waiting. Token expiry is checked
                // first, and permissions are refreshed only if a session is still authenticated
                // after that check: the mandatory permissions check alarm, lost on reboot, is set again.
                appScope.launch(dispatchers.io) {
                    tokenExpirationService.scheduleTokenWillExpireAlarm()
                    tokenExpirationService.scheduleTokenExpiredAlarm()

                    if (sessionController.isAuthenticated()) permissionService.scheduleReminderIn24Hours()
                }
            }
        }
    }
}
