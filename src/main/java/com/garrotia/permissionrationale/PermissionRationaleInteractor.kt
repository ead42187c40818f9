package com.garrotia.permissionrationale

import com.garrotia.domain.usecase.permissions.Permission
import unnamed.CheckMicrophonePermissionUseCase
import unnamed.CheckNotificationsPermissionUseCase
import unnamed.CheckPhonePermissionUseCase
import unnamed.EnablePermissionUseCase
import unnamed.PermissionGateway

/**
 * The permissions the rationale sheet explains (microphone, phone, notifications): whether each is
 * granted, and the system request for one that is missing. The request codes are those the
 * onboarding and privacy screens request these permissions with.
 */
class PermissionRationaleInteractor(
    private val permissionGateway: PermissionGateway,
) : CheckMicrophonePermissionUseCase,
    CheckPhonePermissionUseCase,
    CheckNotificationsPermissionUseCase,
    EnablePermissionUseCase {

    override suspend fun isMicrophonePermissionGranted(): Boolean = permissionGateway.isMicroGranted()

    override suspend fun isPhonePermissionGranted(): Boolean = permissionGateway.isPhoneGranted()

    override suspend fun isNotificationsPermissionGranted(): Boolean = permissionGateway.isNotificationsGranted()

    override suspend fun checkMicrophonePermission() {
        if (!isMicrophonePermissionGranted()) invoke(Permission.MICRO)
    }

    override suspend fun checkPhonePermission() {
        if (!isPhonePermissionGranted()) invoke(Permission.PHONE)
    }

    override suspend fun checkNotificationsPermission() {
        if (!isNotificationsPermissionGranted()) invoke(Permission.NOTIFICATIONS)
    }

    /**
     * Only the three rationale permissions are requested; the others have their own screens.
     */
    override suspend fun invoke(permission: Permission) {
        when (permission) {
            Permission.MICRO -> permissionGateway.requestMicro(MICRO_REQUEST_CODE)
            Permission.PHONE -> permissionGateway.requestPhone(PHONE_REQUEST_CODE)
            Permission.NOTIFICATIONS -> permissionGateway.requestNotifications(NOTIFICATIONS_REQUEST_CODE)
            else -> Unit
        }
    }

    private companion object {
        const val MICRO_REQUEST_CODE = 693
        const val PHONE_REQUEST_CODE = 8100
        const val NOTIFICATIONS_REQUEST_CODE = 9100
    }
}
