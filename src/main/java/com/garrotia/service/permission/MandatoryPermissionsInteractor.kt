/*
 * Reacts to the outcome of a mandatory permission check. Acceptance cancels the reminder through
 * the permission gateway, while missing permissions are logged as a warning event for the current
 * user.
 */
package com.garrotia.service.permission

import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.entity.analytics.LogType
import unnamed.CallLogger
import unnamed.MandatoryPermissionsUseCase
import unnamed.UserRepository

class MandatoryPermissionsInteractor(
    private val monitoringGateway: CallLogger,
    private val userRepository: UserRepository,
    private val permissionGateway: PermissionService
) : MandatoryPermissionsUseCase {

    override suspend fun onMandatoryPermissionsAccepted() {
        // Accepted permissions need no more reminders: the daily check alarm is cancelled, and no
        // event is logged.
        permissionGateway.cancelCallbackReminder()
    }

    override suspend fun onMandatoryPermissionsNotAccepted(mandatoryPermissionsNotGranted: Set<Permission>) {
        // With no current user, nothing is logged.
        userRepository.getCurrentUser()?.let { user ->
            val logType = LogType.WARNING
            // The missing permissions are logged by name, as one list under a single key.
            val values = mapOf<String, Any>("mandatory_permissions_not_accepted" to mandatoryPermissionsNotGranted.map { it.name })
            monitoringGateway.logTypedEvent(user, logType, "mandatory_permissions_check", values)
        }
    }
}
