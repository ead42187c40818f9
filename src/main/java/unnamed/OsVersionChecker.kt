package unnamed

import android.os.Build

/**
 * The Android version the app runs on, as the callers' gates read it: getTitle() is the release
 * name, isVisible() Android 12 (Bluetooth connect permission, per-subscription call state),
 * isSelected() Android 13 (notification permission), isLoading() Android 14 (call endpoints,
 * background activity starts allowed), isEnabled() Android 15 (edge-to-edge), isDismissible()
 * Android 16 (background activity starts allowed always). As an OsVersionProvider: the phone permission
 * gate is Android 12, the notification permission gate Android 13.
 */
class OsVersionChecker : ContactFlags, OsVersionProvider {

    override fun getTitle(): String = Build.VERSION.RELEASE

    override fun isVisible(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    override fun isSelected(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    override fun isLoading(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    override fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    override fun isDismissible(): Boolean = Build.VERSION.SDK_INT >= 36

    override fun showPhoneCall(): Boolean = isVisible()

    override fun showPushNotification(): Boolean = isSelected()

    override fun isAtLeastAndroid14(): Boolean = isLoading()

    override fun isAboveAndroid11(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

    override fun isBelowAndroid8_0(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}
