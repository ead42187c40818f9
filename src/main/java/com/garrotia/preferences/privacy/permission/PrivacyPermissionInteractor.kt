/*
 * Turns permission requests from the privacy settings screen into gateway calls and handles the
 * matching activity results. invoke sends each request with a fixed request code.
 * awaitActivityResult maps that code back to a permission and reads a fresh snapshot of all
 * permission states. It re-issues the request when the permission is denied and marked
 * don't-ask-again, then reports every state and a settings-changed event to analytics. Other
 * permission-state lookups and request handling are delegated to injected constructor objects
 * through Kotlin interface delegation.
 */
package com.garrotia.preferences.privacy.permission

import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.SettingsEventKey
import unnamed.AnalyticsGateway
import unnamed.LineInfo
import unnamed.PermissionGateway
import unnamed.PermissionInfo
import unnamed.PermissionResult
import unnamed.PermissionResultListener
import unnamed.PermissionsSource
import unnamed.RequestPermissionUseCase
import unnamed.DisablePermissionUseCase
import unnamed.UserPermissionsMapper

/**
 * Interface members not overridden in the body are forwarded to checkAllPermissionsUseCase and
 * requestPermissionUseCase by Kotlin delegation, and the overrides written here take precedence
 * over those delegates.
 */
class PrivacyPermissionInteractor(
    private val permissionGateway: PermissionGateway,
    private val analyticsGateway: AnalyticsGateway,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val checkAllPermissionsUseCase: PermissionsSource,
    private val requestPermissionUseCase: RequestPermissionUseCase
) : PermissionsSource by checkAllPermissionsUseCase,
    DisablePermissionUseCase,
    RequestPermissionUseCase by requestPermissionUseCase,
    PermissionResultListener {

    /**
     * The when is an expression with no else, so a new Permission value will not compile until it
     * gets a branch here. Each code sent below must match a branch in awaitActivityResult for its
     * result to be handled: CONTACTS_SYNC sends 7190, and 7190 routes back to CONTACTS_SYNC.
     */
    override suspend operator fun invoke(permission: Permission) =
        when (permission) {
            // These three send no request and just return Unit.
            Permission.MICRO,
            Permission.DOZE,
            Permission.NOTIFICATIONS -> Unit
            Permission.CONTACTS_SYNC -> permissionGateway.requestPermission(7190)
            Permission.PHONE -> permissionGateway.requestPermission(8100)
            Permission.CONCURRENT_CALL -> permissionGateway.requestConcurrentCall(8000)
            Permission.BLUETOOTH -> permissionGateway.requestPermission(9000)
            // Full screen passes no request code, so no branch of awaitActivityResult routes its
            // result back here.
            Permission.FULL_SCREEN -> permissionGateway.requestFullScreen()
        }

    // request codes are the ones used when the permissions were requested
    override suspend fun awaitActivityResult(requestCode: Int) = when (requestCode) {
        // 693 has its own handler fixed to MICRO, while the other codes share
        // handlePermissionResult with their permission.
        693 ->
            handlePermissionResultForMicro()
        7190 ->
            handlePermissionResult(Permission.CONTACTS_SYNC, requestCode)
        8000 ->
            handlePermissionResult(Permission.CONCURRENT_CALL, requestCode)
        8100 ->
            handlePermissionResult(Permission.PHONE, requestCode)
        9000 -> handlePermissionResult(Permission.BLUETOOTH, requestCode)
        else -> null
    }

    /**
     * Returns the state of the permission read after the activity returned, after possibly
     * re-requesting it and pushing analytics.
     */
    private suspend fun handlePermissionResult(
        permission: Permission,
        requestCode: Int
    ): PermissionResult {
        // The map is read only after the activity returns, so it reflects the user's answer;
        // getValue throws NoSuchElementException if the permission is missing.
        val permissionStates = getPermissionStates()
        val permissionInfo = permissionStates.getValue(permission)
        // handle the permission request result
        if (!permissionInfo.isGranted && permissionInfo.isDontAskAgain)
            // Re-issues the request with the same code, so its result comes back through the same
            // branch of awaitActivityResult.
            permissionGateway.requestPermission(
                requestCode
            )

        // Analytics receive the whole map, not just the permission that was requested.
        trackPermissionsStatus(permissionStates)
        trackSettingsEvent(permission)

        // The returned info is the snapshot taken before any re-request, so it does not include
        // the outcome of that re-request.
        return PermissionResult(permission, permissionInfo)
    }

    /**
     * Runs the same steps as handlePermissionResult, with MICRO and code 693 fixed.
     */
    private suspend fun handlePermissionResultForMicro(): PermissionResult {
        val permissionStates = getPermissionStates()
        val permissionInfo = permissionStates.getValue(Permission.MICRO)
        // handle the permission request result
        if (!permissionInfo.isGranted && permissionInfo.isDontAskAgain)
            permissionGateway.requestPermission(
                693
            )
        trackPermissionsStatus(permissionStates)
        trackSettingsEvent(Permission.MICRO)

        return PermissionResult(Permission.MICRO, permissionInfo)
    }

    /**
     * All eight permissions must be in the map, since each getValue throws on a missing key.
     */
    private fun trackPermissionsStatus(permissions: Map<Permission, PermissionInfo>) {
        val microPermission = permissions.getValue(Permission.MICRO).isGranted
        // DOZE's granted flag is the one stored as callingPermission.
        val callingPermission = permissions.getValue(Permission.DOZE).isGranted
        val contactsSyncPermission = permissions.getValue(Permission.CONTACTS_SYNC).isGranted
        val concurrentCallPermission = permissions.getValue(Permission.CONCURRENT_CALL).isGranted
        val bluetoothPermission = permissions.getValue(Permission.BLUETOOTH).isGranted
        val phoneRequestPermission = permissions.getValue(Permission.PHONE).isGranted
        val notificationsPermission =
            permissions.getValue(Permission.NOTIFICATIONS).isGranted
        val fullScreenPermission = permissions.getValue(Permission.FULL_SCREEN).isGranted

        // The arguments are positional, so their order must match LineInfo's constructor; full
        // screen is passed fifth, ahead of bluetooth and phone.
        val lineInfo = LineInfo(
            microPermission,
            callingPermission,
            contactsSyncPermission,
            concurrentCallPermission,
            fullScreenPermission,
            bluetoothPermission,
            phoneRequestPermission,
            notificationsPermission
        )
        // userPermissionsMapper converts the flags into the form that
        // analyticsGateway.updatePermissions takes.
        analyticsGateway.updatePermissions(userPermissionsMapper.map(lineInfo))
    }

    private fun trackSettingsEvent(permission: Permission) {
        val settingsKey = getSettingsKeys(permission)
        // The event is sent only when both category and name are non-null, which is true just for
        // MICRO and CONTACTS_SYNC; for BLUETOOTH the category is null, so nothing is tracked.
        settingsKey.category?.let { category ->
            settingsKey.name?.let { name ->
                analyticsGateway.trackSettingsChanged(
                    category,
                    name,
                    Location.SETTINGS,
                    null
                )
            }
        }
    }

    private fun getSettingsKeys(permission: Permission): PermissionSettingsKeys {
        return PermissionSettingsKeys(permission)
    }

    /**
     * Both keys are computed eagerly in the initializers from the given permission, and every
     * other permission leaves both null.
     */
    class PermissionSettingsKeys(permission: Permission) {
        val category: SettingsEventKey.Category? = when (permission) {
            Permission.MICRO, Permission.CONTACTS_SYNC -> SettingsEventKey.Category.PRIVACY_PERMISSIONS
            else -> null
        }
        val name: SettingsEventKey.Name? = when (permission) {
            Permission.MICRO -> SettingsEventKey.Name.MICROPHONE
            Permission.CONTACTS_SYNC -> SettingsEventKey.Name.CONTACTS
            else -> null
        }
    }
}
