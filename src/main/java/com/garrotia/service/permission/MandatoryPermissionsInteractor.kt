package com.garrotia.service.permission

import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.entity.analytics.LogType
import unnamed.CallLogger
import unnamed.MandatoryPermissionsUseCase
import unnamed.PermissionGateway
import unnamed.UserRepository

class MandatoryPermissionsInteractor(
    private val monitoringGateway: CallLogger,
    private val userRepository: UserRepository,
    private val permissionGateway: PermissionGateway
) : MandatoryPermissionsUseCase {

    override suspend fun onMandatoryPermissionsAccepted() {
        // Only the accepted flag is stored, and no event is logged.
        permissionGateway.markMandatoryPermissionsAccepted()
    }

    override suspend fun onMandatoryPermissionsNotAccepted(mandatoryPermissionsNotGranted: Set<Permission>) {
        // Without a current user, nothing is logged.
        userRepository.getCurrentUser()?.let { user ->
            val logType = LogType.WARNING
            // The names go under one key as a list, so two missing permissions give two entries.
            val values = mapOf<String, Any>("mandatory_permissions_not_accepted" to mandatoryPermissionsNotGranted.map { it.name })
            monitoringGateway.logTypedEvent(user, logType, "mandatory_permissions_check", values)
        }
    }
}
