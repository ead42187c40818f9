/*
 * Implements the checker used by the alarm receiver: it reports whether the check may run and
 * which mandatory permissions are missing. Session calls are delegated to the injected
 * SessionController, so isAuthenticated comes from it.
 */
package com.garrotia.service.permission

import unnamed.PermissionsSource
import unnamed.MandatoryPermissionsChecker
import unnamed.MandatoryPermissionsUseCase
import com.garrotia.notification.NotificationView
import unnamed.PermissionRequestFactory
import unnamed.SessionController

class MandatoryPermissionsController(
    private val sessionController: SessionController,
    private val checkAllPermissionsUseCase: PermissionsSource,
    private val mandatoryPermissionsUseCase: MandatoryPermissionsUseCase,
    private val notificationView: NotificationView,
    private val mapper: PermissionRequestFactory
) : MandatoryPermissionsChecker,
    SessionController by sessionController
{
    override suspend fun getAndVerifyMissingMandatoryPermissions(): List<String> {
        // Keeps only states that are mandatory and not granted; for example, three states with one
        // mandatory permission denied leave a one-entry map.
        val missingMandatoryPermissions = checkAllPermissionsUseCase
            .getPermissionStates()
            .filterValues { it.isMandatory && !it.isGranted }

        // When something is missing, the notification is shown first and then the use case gets
        // the same key set; an empty map does neither.
        if (missingMandatoryPermissions.isNotEmpty()) {
            notificationView.displayCallSummaryNotification(
                viewState = mapper.createRequest(missingPermissions = missingMandatoryPermissions.keys)
            )
            mandatoryPermissionsUseCase.onMandatoryPermissionsNotAccepted(missingMandatoryPermissions.keys)
        }

        // Returns permission names in the map's iteration order.
        return missingMandatoryPermissions.map { it.key.name }
    }

    override suspend fun checkIfAlarmIsAllowedToRun(): Boolean {
        val isAuthenticated = isAuthenticated()

        // When signed out, the check is treated as accepted, which cancels the reminder instead of
        // leaving it to fire with no user.
        if (!isAuthenticated) mandatoryPermissionsUseCase.onMandatoryPermissionsAccepted()

        return isAuthenticated
    }
}
