package unnamed

import android.content.Context
import android.net.ConnectivityManager

import coil3.network.ConnectivityChecker

/**
 * Create a [ConnectivityChecker] observing the device connectivity with
 * [ConnectivityManager].
 *
 * This requires the 'android.permission.ACCESS_NETWORK_STATE' permission.
 */
fun createConnectivityChecker(context: Context): ConnectivityChecker {
    // Using the application context keeps the returned checker from holding a shorter-lived
    // context such as an Activity.
    val applicationContext = context.applicationContext
    val connectivityManager: ConnectivityManager? = ContextServices.getSystemService(
        applicationContext,
        ConnectivityManager::class.java
    )

    // If the connectivity manager is null or we're missing the required permission
    // then return the no-op connectivity checker.
    if (connectivityManager == null ||
        !PermissionUtils.isPermissionGranted(applicationContext, "android.permission.ACCESS_NETWORK_STATE")
    ) {
        return ConnectivityChecker.b
    }

    // Any Exception while building the checker falls back the same way as a missing manager or
    // permission.
    return try {
        ConnectivityCheckerImpl(connectivityManager)
    } catch (e: Exception) {
        // If the API's threw an exception then return the no-op connectivity
        // checker.
        ConnectivityChecker.b
    }
}
