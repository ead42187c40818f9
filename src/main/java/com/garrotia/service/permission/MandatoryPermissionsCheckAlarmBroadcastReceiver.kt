/*
 * Handles an alarm broadcast that checks mandatory permissions in the background. Only an intent
 * whose action equals ACTION_MANDATORY_PERMISSIONS_CHECK starts work. A coroutine in the app scope
 * first asks the checker whether the check may run, then fetches the missing mandatory
 * permissions. It logs either their names or a verbose message saying all are granted. The
 * lateinit fields that the handler reads must be assigned before such a broadcast arrives, or
 * reading them throws.
 */
package com.garrotia.service.permission

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.BaseBroadcastReceiver
import unnamed.Logger
import unnamed.MandatoryPermissionsChecker
import com.garrotia.notification.NotificationView
import unnamed.TAG_PERMISSION

class MandatoryPermissionsCheckAlarmBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var controller: MandatoryPermissionsChecker

    lateinit var appScope: AppScope

    lateinit var logger: Logger

    lateinit var notificationView: NotificationView

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or any other action is ignored.
        when (intent?.action) {
            ACTION_MANDATORY_PERMISSIONS_CHECK -> handleMandatoryPermissionsCheck()
        }
    }

    private fun handleMandatoryPermissionsCheck() {
        // The check runs in appScope, so onReceive returns before the check finishes.
        appScope.launch {
            // The log text assumes a refusal means the user is logged out; with the controller
            // shown, a refusal also cancels the reminder.
            if (!controller.checkIfAlarmIsAllowedToRun()) {
                logger.warning(
                    "MandatoryPermissionsCheckAlarm not allowed to run because user is not logged in",
                    tags = setOf(TAG_PERMISSION)
                )

                return@launch
            }

            // Besides returning names, the controller shows a notification and reports the missing
            // set when it is non-empty.
            val missingPermissions = controller.getAndVerifyMissingMandatoryPermissions()
            if (missingPermissions.isNotEmpty()) {
                val missingPermissionsString = missingPermissions.joinToString(separator = ", ")
                logger.warning(
                    "MandatoryPermissionsCheckAlarm has missing mandatory permissions: $missingPermissionsString",
                    tags = setOf(TAG_PERMISSION)
                )
            } else {
                logger.verbose(
                    "MandatoryPermissionsCheckAlarm has all mandatory permissions",
                    tags = setOf(TAG_PERMISSION)
                )
            }
        }
    }

    companion object {
        const val ACTION_MANDATORY_PERMISSIONS_CHECK = "action_mandatory_permissions_check"
    }
}
