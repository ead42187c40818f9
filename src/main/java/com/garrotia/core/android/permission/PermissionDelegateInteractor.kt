/*
 * Routes permission requests and state queries for a fixed set of Permission values through a
 * PermissionGateway, and tags each request with a request code. requestPermission picks a code
 * from the companion table and, for most permissions, skips the gateway when access is already
 * granted. awaitActivityResult later maps a returned code back to its Permission and reads fresh
 * state through getInfo. getPermissionStates takes a snapshot of every permission with the same
 * getInfo builder. Apart from the injected gateway, the class holds no state of its own, so every
 * answer is read from the gateway at call time.
 */
package com.garrotia.core.android.permission

import com.garrotia.domain.usecase.permissions.Permission
import kotlinx.coroutines.delay
import unnamed.PermissionGateway
import unnamed.PermissionInfo
import unnamed.PermissionResult
import unnamed.PermissionResultListener
import unnamed.PermissionsSource
import unnamed.RequestPermissionUseCase

class PermissionDelegateInteractor(private val gateway: PermissionGateway) :
    RequestPermissionUseCase,
    PermissionResultListener,
    PermissionsSource {

    /**
     * awaitActivityResult maps these codes back to permissions by value, so each code must stay
     * distinct. With a duplicate, the first matching branch there would win and the other
     * permission's results would be misattributed.
     */
    companion object {
        private const val REQUEST_CODE_MICRO = 693
        private const val REQUEST_CODE_CONTACT = 7190
        private const val REQUEST_CODE_CONCURRENT_CALL = 8000
        private const val REQUEST_CODE_PHONE = 8100
        private const val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = 8106
        private const val REQUEST_CODE_BLUETOOTH = 9000
        private const val REQUEST_CODE_NOTIFICATION = 9100
        private const val REQUEST_CODE_FULL_SCREEN = 9200
    }

    /**
     * Returns true when access is already granted or a request was issued, and false only for
     * CONCURRENT_CALL when the gateway reports it unsupported. For example, MICRO not yet granted
     * leads to gateway.requestMicro(693) and true. FULL_SCREEN calls the two-argument
     * requestPermission directly, so it is requested even when already granted.
     */
    override suspend fun requestPermission(permission: Permission): Boolean {
        return when (permission) {
            Permission.MICRO -> requestIfNeeded(permission, REQUEST_CODE_MICRO)
            Permission.DOZE -> requestIfNeeded(permission, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS)
            Permission.CONTACTS_SYNC -> requestIfNeeded(permission, REQUEST_CODE_CONTACT)
            Permission.CONCURRENT_CALL -> requestIfNeeded(permission, REQUEST_CODE_CONCURRENT_CALL)
            Permission.PHONE -> requestIfNeeded(permission, REQUEST_CODE_PHONE)
            Permission.NOTIFICATIONS -> requestIfNeeded(permission, REQUEST_CODE_NOTIFICATION)
            Permission.FULL_SCREEN -> requestPermission(permission, REQUEST_CODE_FULL_SCREEN)
            Permission.BLUETOOTH -> requestIfNeeded(permission, REQUEST_CODE_BLUETOOTH)
        }
    }

    /**
     * collects the current state of every permission
     * @return a read-only map of each permission to its state
     */
    override suspend fun getPermissionStates(): Map<Permission, PermissionInfo> {
        return buildMap {
            put(Permission.MICRO, getInfo(Permission.MICRO))
            put(Permission.NOTIFICATIONS, getInfo(Permission.NOTIFICATIONS))
            put(Permission.PHONE, getInfo(Permission.PHONE))
            put(Permission.DOZE, getInfo(Permission.DOZE))
            put(Permission.CONTACTS_SYNC, getInfo(Permission.CONTACTS_SYNC))
            put(Permission.CONCURRENT_CALL, getInfo(Permission.CONCURRENT_CALL))
            put(Permission.FULL_SCREEN, getInfo(Permission.FULL_SCREEN))
            put(Permission.BLUETOOTH, getInfo(Permission.BLUETOOTH))
        }
    }

    /**
     * Returns null for any code not in the companion table, so results that belong to other
     * callers pass through unclaimed. For example, code 693 resolves to MICRO and yields
     * PermissionResult(MICRO, getInfo(MICRO)).
     */
    override suspend fun awaitActivityResult(requestCode: Int): PermissionResult? {
        val targetPermission = when (requestCode) {
            REQUEST_CODE_MICRO -> Permission.MICRO
            REQUEST_CODE_FULL_SCREEN -> Permission.FULL_SCREEN
            REQUEST_CODE_CONTACT -> Permission.CONTACTS_SYNC
            REQUEST_CODE_PHONE -> Permission.PHONE
            REQUEST_CODE_NOTIFICATION -> Permission.NOTIFICATIONS
            REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS -> Permission.DOZE
            REQUEST_CODE_CONCURRENT_CALL -> Permission.CONCURRENT_CALL
            REQUEST_CODE_BLUETOOTH -> Permission.BLUETOOTH
            else -> null
        } ?: return null

        // When returning from the battery-optimization settings screen is still pending, the code
        // waits one second before reading DOZE state, so the granted flag is read after that wait.
        if (targetPermission == Permission.DOZE && gateway.isSettingsReturnPending()) {
            delay(1000)
        }

        return PermissionResult(targetPermission, getInfo(targetPermission))
    }

    /**
     * @param permission target permission whose data will be requested
     * @return the current PermissionState of the permission
     */
    private suspend fun getInfo(permission: Permission): PermissionInfo {
        return when (permission) {
            // DOZE always reports isMandatory and isDontAskAgain as true, whatever the gateway says.
            Permission.DOZE -> PermissionInfo(
                isMandatory = true,
                isGranted = gateway.isDozeGranted(),
                isDontAskAgain = true
            )

            Permission.MICRO -> PermissionInfo(
                isMandatory = true,
                isGranted = gateway.isMicroGranted(),
                isDontAskAgain = !gateway.canAskMicro()
            )

            Permission.CONTACTS_SYNC -> PermissionInfo(
                isGranted = gateway.isContactsSyncGranted(),
                isDontAskAgain = !gateway.canAskContactsSync()
            )

            // Availability drives isAvailable here. requestPermission checks the separate
            // isConcurrentCallSupported instead.
            Permission.CONCURRENT_CALL -> {
                val available = gateway.isConcurrentCallAvailable()
                PermissionInfo(
                    isAvailable = available,
                    isGranted = gateway.isConcurrentCallGranted(),
                    isDontAskAgain = !gateway.canAskConcurrentCall(),
                    isSettingPermission = true
                )
            }

            // isAvailable and isMandatory both come from isPhoneAvailable, which is called twice,
            // so an available phone feature is always reported as mandatory.
            Permission.PHONE -> {
                PermissionInfo(
                    isAvailable = gateway.isPhoneAvailable(),
                    isMandatory = gateway.isPhoneAvailable(),
                    isGranted = gateway.isPhoneGranted(),
                    isDontAskAgain = !gateway.canAskPhone()
                )
            }

            // Follows the same pattern as PHONE: notifications are mandatory exactly when the
            // gateway reports them available, with two separate availability calls.
            Permission.NOTIFICATIONS -> {
                PermissionInfo(
                    isAvailable = gateway.isNotificationsAvailable(),
                    isMandatory = gateway.isNotificationsAvailable(),
                    isGranted = gateway.isNotificationsGranted(),
                    isDontAskAgain = !gateway.canAskNotifications()
                )
            }

            // isDontAskAgain is always true for full screen, and isMandatory keeps its default.
            Permission.FULL_SCREEN -> {
                PermissionInfo(
                    isAvailable = gateway.isFullScreenAvailable(),
                    isGranted = gateway.isFullScreenGranted(),
                    isDontAskAgain = true,
                    isSettingPermission = true
                )
            }

            Permission.BLUETOOTH -> {
                PermissionInfo(
                    isAvailable = gateway.isBluetoothAvailable(),
                    isGranted = gateway.isBluetoothGranted(),
                    isDontAskAgain = !gateway.canAskBluetooth()
                )
            }
        }
    }

    /**
     * check if app has permission to use a device feature
     * @param permission represents any feature that can be limited by device permission
     * @return true if app has permission to use the feature
     */
    fun hasPermission(permission: Permission): Boolean {
        return when (permission) {
            Permission.MICRO -> gateway.isMicroGranted()
            Permission.DOZE -> gateway.isDozeGranted()
            Permission.CONTACTS_SYNC -> gateway.isContactsSyncGranted()
            Permission.CONCURRENT_CALL -> gateway.isConcurrentCallGranted()
            Permission.PHONE -> gateway.isPhoneGranted()
            Permission.NOTIFICATIONS -> gateway.isNotificationsGranted()
            Permission.FULL_SCREEN -> gateway.isFullScreenGranted()
            Permission.BLUETOOTH -> gateway.isBluetoothGranted()
        }
    }

    /**
     * start requesting permission from a gateway
     * @param permission represents any feature that can be limited by device permission
     * @return true if the device can request permission for this feature (will reject if device don't support that feature)
     */
    fun requestPermission(permission: Permission, requestCode: Int): Boolean {
        when (permission) {
            Permission.MICRO -> {
                gateway.requestMicro(requestCode)
            }
            Permission.DOZE -> {
                gateway.requestDoze(requestCode)
            }
            Permission.CONTACTS_SYNC -> {
                gateway.requestContactsSync(requestCode)
            }
            Permission.CONCURRENT_CALL -> {
                // Support is checked with isConcurrentCallSupported, a separate gateway call from
                // the availability that getInfo reports.
                if (!gateway.isConcurrentCallSupported()) {
                    return false
                }
                gateway.requestConcurrentCall(requestCode)
            }
            Permission.PHONE -> {
                gateway.requestPhone(requestCode)
            }
            Permission.NOTIFICATIONS -> {
                gateway.requestNotifications(requestCode)
            }
            Permission.FULL_SCREEN -> {
                // requestCode is not passed on here, because the gateway's full-screen request
                // takes no code.
                gateway.requestFullScreen()
            }
            Permission.BLUETOOTH -> {
                gateway.requestBluetooth(requestCode)
            }
        }
        return true
    }

    /**
     * request permission unless the permission was already granted
     * @param permission
     * @param requestCode
     * @return true if the permission was already granted or the device accepted requesting permission
     */
    fun requestIfNeeded(permission: Permission, requestCode: Int): Boolean {
        return if (!hasPermission(permission)) {
            requestPermission(permission, requestCode)
        } else {
            true
        }
    }
}
