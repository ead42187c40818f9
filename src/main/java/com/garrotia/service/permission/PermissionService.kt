package com.garrotia.service.permission

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_CONTACTS
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.garrotia.navigation.IRouter
import java.time.Clock
import java.util.Calendar
import androidx.core.app.ActivityCompat
import unnamed.HostActivity
import unnamed.CalendarProvider
import unnamed.ContactFlags
import unnamed.DismissibleRequest
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import unnamed.FullScreenIntentSettingsDestination
import unnamed.PhoneAccountSettingsDestination
import unnamed.SyncStatusSource
import unnamed.TimerScheduler

/**
 * OS support gates come from osVersionProvider: isSelected gates
 * POST_NOTIFICATIONS, isVisible gates BLUETOOTH_CONNECT, and isLoading gates phone accounts.
 */
class PermissionService(
    private val context: Context,
    private val router: IRouter,
    private val osVersionProvider: ContactFlags,
    private val telecomManagerService: SyncStatusSource,
    private val alarmService: TimerScheduler,
    private val calendarProviderService: CalendarProvider,
    private val clock: Clock
) {

    /**
     * Checks if both the read and write contacts permissions are granted.
     */
    fun hasContactsPermissions(): Boolean {
        return hasPermissions(
            READ_CONTACTS,
            WRITE_CONTACTS
        )
    }

    /**
     * Checks the [READ_PHONE_STATE] and [READ_PHONE_NUMBERS] permissions for the current activity.
     */
    fun hasPhoneStatePermissionsForActivity(): Boolean {
        // Unlike hasPhoneStatePermissions, this needs a current activity and returns false without
        // one.
        return isPermissionGrantedForActivity(READ_PHONE_STATE) &&
            isPermissionGrantedForActivity(READ_PHONE_NUMBERS)
    }

    /**
     * Open battery optimization settings.
     *
     * @param requestCode The request code to be used for starting the activity for result.
     */
    @SuppressLint("BatteryLife")
    fun openBatteryOptimizationSettings(requestCode: Int) {
        router.getActivity()?.let { activity ->
            val intent = Intent().apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The "package:" URI names this app in the system battery exemption dialog.
                data = Uri.parse("package:${activity.packageName ?: ""}")
            }
            // The fragment is preferred so that it receives the result. The activity is used only
            // when getCurrentFragment returns null.
            router.getCurrentFragment()?.startActivityForResult(intent, requestCode)
                ?: activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Checks if the OS supports post notifications permission.
     *
     * @return `true` if post notifications are supported by the OS; otherwise, `false`.
     */
    fun supportsPostNotifications(): Boolean {
        // True when the OS supports POST_NOTIFICATIONS. It gates the post notifications request
        // and checks.
        return osVersionProvider.isSelected()
    }

    /**
     * Checks if the [READ_PHONE_STATE] and [READ_PHONE_NUMBERS] permissions are granted.
     */
    fun hasPhoneStatePermissions(): Boolean {
        return hasPermissions(
            READ_PHONE_STATE,
            READ_PHONE_NUMBERS
        )
    }

    /**
     * Checks the [BLUETOOTH_CONNECT] permission for the current activity, if supported by the OS.
     */
    fun hasBluetoothConnectPermission(): Boolean {
        // Returns false when the OS gate is off or when there is no current activity.
        return osVersionProvider.isVisible() &&
            isPermissionGrantedForActivity(BLUETOOTH_CONNECT)
    }

    /**
     * Checks the specified [permission] for the given [context].
     *
     * @param permission The permission to check.
     */
    fun checkPermission(context: Context, permission: String): Int {
        return ContextCompat.checkSelfPermission(
            context, permission
        )
    }

    /**
     * Helper function to check multiple permissions.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        // This checks against the injected context, not the current activity, so it works without
        // an activity. An empty vararg returns true.
        return permissions.all {
            checkPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Request the given permissions from the current fragment, the navigation fragment or the activity.
     *
     * @param requestCode The request code to use for identifying the permission request.
     * @param permissions The permissions to request.
     */
    fun requestPermissions(requestCode: Int, vararg permissions: String) {
        val navController = router.getNavigationController()
        val currentFragment = router.getCurrentFragment()
        val currentActivity = router.getActivity()

        // Precedence is current fragment, then navigation controller, then activity. If all three
        // are null, nothing is requested and no result callback will arrive for requestCode.
        when {
            currentFragment != null -> {
                currentFragment.requestPermissions(
                    permissions,
                    requestCode
                )
            }

            navController != null -> {
                navController.requestPermissions(
                    permissions,
                    requestCode
                )
            }

            currentActivity != null -> {
                requestPermissionsFromActivity(
                    currentActivity,
                    requestCode,
                    permissions
                )
            }
        }
    }

    fun requestPermissionsFromActivity(
        activity: HostActivity,
        requestCode: Int,
        permissions: Array<out String>
    ) {
        ActivityCompat.requestPermissions(
            activity,
            permissions,
            requestCode
        )
    }

    /**
     * Checks the given permission in the current activity.
     *
     * @param permission The permission to be checked.
     * @return `false` if there is no current activity.
     */
    fun isPermissionGrantedForActivity(permission: String): Boolean {
        // With no current activity this returns false even if the permission is granted, so
        // callers cannot tell "no activity" from "denied".
        return router.getActivity()?.let { activity ->
            isActivityPermissionGranted(activity, permission)
        } ?: false
    }

    /**
     * Checks the given permission for the given activity.
     *
     * @param context the activity for which the permission needs to be checked.
     * @param permission the permission string to be checked.
     */
    fun isActivityPermissionGranted(
        context: HostActivity,
        permission: String
    ): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the [record audio][RECORD_AUDIO] permission is granted.
     *
     * @return `true` if the app has [record audio][RECORD_AUDIO] permission; otherwise, `false`.
     */
    fun hasRecordAudioPermission(): Boolean {
        return hasPermissions(RECORD_AUDIO)
    }

    /**
     * Checks if the OS version supports the [BLUETOOTH_CONNECT] permission.
     */
    fun isAndroid12OrLater(): Boolean {
        // The same gate as the Bluetooth checks and request, so they always agree.
        return osVersionProvider.isVisible()
    }

    /**
     * Requests the [BLUETOOTH_CONNECT] permission if supported by the OS.
     *
     * @param requestCode The request code to be used for identifying the permission request result.
     */
    fun requestBluetoothConnectPermission(requestCode: Int) {
        // Below the OS gate nothing is requested, so no permission result arrives for requestCode.
        if (osVersionProvider.isVisible())
            requestPermissions(requestCode, BLUETOOTH_CONNECT)
    }

    /**
     * Schedules a reminder for 24 hours in the future.
     */
    fun scheduleReminderIn24Hours() {
        val plus24hCalendar = calendarProviderService.getCalendar().apply {
            // Time is read from the injected clock, so tests can fix "now". Adding 24 to
            // HOUR_OF_DAY shifts by 24 elapsed hours. For example, 1,000 ms becomes 86,401,000 ms.
            timeInMillis = clock.instant().toEpochMilli()
            add(Calendar.HOUR_OF_DAY, 24) // Adding 24 hours
        }
        // The value passed is epoch milliseconds, not a delay.
        alarmService.setTime(plus24hCalendar.timeInMillis)
    }

    /**
     * Checks the post notifications permission for the current activity, if supported by the OS.
     *
     * @return `false` if post notifications are not supported by the OS.
     */
    fun hasPostNotificationsPermission(): Boolean {
        // Returns false when the OS gate is off or when there is no current activity.
        return osVersionProvider.isSelected() &&
                isPermissionGrantedForActivity(POST_NOTIFICATIONS)
    }

    /**
     * Opens the application details settings screen.
     *
     * @param requestCode The request code for the settings screen activity result.
     */
    fun openAppDetailsSettings(requestCode: Int) {
        router.getActivity()?.let { activity ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // fromParts encodes the package name as the scheme-specific part of the "package"
                // URI.
                data = Uri.fromParts("package", activity.packageName, null)
            }
            // This always starts from the activity, so the result never goes to a fragment, unlike
            // the battery optimization screen.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Determines whether the app is ignoring battery optimizations.
     *
     * @return `true` if battery optimizations are ignored or no power manager is available, `false` otherwise.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // A missing or non-PowerManager service counts as ignoring optimizations, so callers won't
        // prompt the user.
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: true
    }

    /**
     * Requests the `RECORD_AUDIO` permission.
     *
     * @param requestCode The request code to be used for tracking the permission request.
     */
    fun requestRecordAudioPermission(requestCode: Int) {
        requestPermissions(requestCode, RECORD_AUDIO)
    }

    /**
     * Checks if notifications are enabled for the application.
     *
     * @return `true` if notifications are enabled, `false` otherwise.
     */
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Checks if the device supports phone accounts.
     */
    fun supportsPhoneAccounts(): Boolean {
        // The OS gate is taken as is from osVersionProvider.
        return osVersionProvider.isLoading()
    }

    /**
     * Checks if the device manufacturer is Xiaomi.
     *
     * This function compares the manufacturer of the device with "xiaomi" (case-insensitive)
     * and returns `true` if they match, indicating that the device is a Xiaomi device.
     *
     * @return `true` if the device is manufactured by Xiaomi, `false` otherwise.
     */
    fun isXiaomiDevice(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    /**
     * Requests the [READ_PHONE_STATE] and [READ_PHONE_NUMBERS] permissions.
     *
     * @param requestCode The request code to be used for identifying the permission request result.
     */
    fun requestPhoneStatePermissions(requestCode: Int) {
        // Both phone state permissions are requested in one call, so one result reports both.
        requestPermissions(requestCode, READ_PHONE_STATE, READ_PHONE_NUMBERS)
    }

    /**
     * Check for full screen intent permission.
     * Always returns true.
     */
    fun isFullScreenIntentGranted(): Boolean = true

    /**
     * Checks if the [BLUETOOTH_CONNECT] permission is granted or if it is not needed.
     *
     * @return `true` if the [BLUETOOTH_CONNECT] permission is granted or if it is not needed;
     * otherwise, `false` .
     */
    fun isBluetoothConnectGrantedOrUnneeded(): Boolean {
        // When the OS gate is off this is true without any check. Otherwise the grant is checked
        // against the injected context, not the current activity as in
        // hasBluetoothConnectPermission.
        return !osVersionProvider.isVisible() ||
                (osVersionProvider.isVisible() &&
                        hasPermissions(BLUETOOTH_CONNECT))
    }

    /**
     * Checks if phone state permissions are granted.
     *
     * This function checks if the necessary permissions, [READ_PHONE_STATE]
     * and [READ_PHONE_NUMBERS], are granted.
     *
     * @return `true` if both permissions are granted; otherwise, `false`.
     */
    fun arePhoneStatePermissionsGranted(): Boolean {
        return hasPermissions(
            READ_PHONE_STATE,
            READ_PHONE_NUMBERS
        )
    }

    /** Requests the [POST_NOTIFICATIONS] permission if supported by the OS. */
    fun requestPostNotificationsPermission(requestCode: Int) {
        // Below the OS gate nothing is requested, so no permission result arrives for requestCode.
        if (osVersionProvider.isSelected())
            requestPermissions(requestCode, POST_NOTIFICATIONS)
    }

    /** Checks if the [POST_NOTIFICATIONS] permission is granted or if it is not needed. */
    fun isPostNotificationsGrantedOrUnneeded(): Boolean {
        // This returns true below the OS gate, so callers don't request a permission the OS lacks.
        return !osVersionProvider.isSelected() ||
                hasPermissions(POST_NOTIFICATIONS)
    }

    /**
     * Checks if the phone account can be read.
     *
     * This function checks if the necessary permissions to read phone state
     * and phone numbers are granted.
     * Additionally, it checks if the telecom manager service is active.
     *
     * @return `true` if the required permissions are granted
     * and the telecom manager service is active; `false` otherwise.
     *
     * @see [hasPermissions]
     * @see [READ_PHONE_STATE]
     * @see [READ_PHONE_NUMBERS]
     * @see [SyncStatusSource.isActive]
     */
    fun canReadPhoneAccount(): Boolean {
        // The permission check runs first and short-circuits, so telecomManagerService is
        // consulted only once both permissions are granted.
        return hasPermissions(
            READ_PHONE_STATE,
            READ_PHONE_NUMBERS
        ) && telecomManagerService.isActive()
    }

    /**
     * Checks the [READ_PHONE_STATE] and [READ_PHONE_NUMBERS] permissions for the current activity.
     */
    fun hasPhoneStatePermissionsOnActivity(): Boolean {
        return isPermissionGrantedForActivity(READ_PHONE_STATE) &&
                isPermissionGrantedForActivity(READ_PHONE_NUMBERS)
    }

    /**
     * Checks the write contacts permission for the current activity.
     */
    fun hasWriteContactsPermissionForActivity(): Boolean {
        return isPermissionGrantedForActivity(WRITE_CONTACTS)
    }

    /**
     * Checks the [RECORD_AUDIO] permission for the current activity.
     */
    fun hasRecordAudioPermissionForActivity(): Boolean {
        return isPermissionGrantedForActivity(RECORD_AUDIO)
    }

    /**
     * Opens the phone account settings; a failure is reported through
     * [DismissibleRequest.onDismiss].
     */
    fun requestConcurrentCallPermissions(requestCode: Int) {
        router.openExternalApp(PhoneAccountSettingsDestination) {
            // The failure delegate is registered inside the openExternalApp callback.
            router.withDelegate(DismissibleRequest::onDismiss)
        }
    }

    /**
     * Cancel the callback reminder.
     */
    fun cancelCallbackReminder() {
        // Resets the alarm that scheduleReminderIn24Hours sets.
        alarmService.reset()
    }

    /**
     * Open the phone account settings.
     */
    fun openPhoneAccountSettings() {
        router.openExternalApp(PhoneAccountSettingsDestination) {
            // The failure delegate is registered inside the openExternalApp callback.
            router.withDelegate(DismissibleRequest::onDismiss)
        }
    }

    fun requestContactsPermissions(requestCode: Int) {
        // Both contacts permissions are requested in one call, so one result reports both.
        requestPermissions(
            requestCode,
            READ_CONTACTS,
            WRITE_CONTACTS
        )
    }

    fun openFullScreenIntentSettings() {
        router.openExternalApp(FullScreenIntentSettingsDestination) {
            // A failure to open the settings screen is reported through
            // DismissibleRequest::onDismiss.
            router.withDelegate(DismissibleRequest::onDismiss)
        }
    }

    companion object
}
