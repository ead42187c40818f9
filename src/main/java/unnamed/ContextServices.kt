package unnamed

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.RemoteException

/**
 * Gives null instead of throwing when the lookup raises a RuntimeException or returns something
 * that is not an ActivityManager.
 */
public fun Context.getActivityManager(): ActivityManager? =
        try {
            // The as? cast turns a wrong type into null rather than a ClassCastException.
            getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        } catch (_: RuntimeException) {
            null
        }

/**
 * @return the [ConnectivityManager] just like [Context.getSystemService] would, or null if not found or a
 *         [RuntimeException] occurs.
 */
public fun Context.getConnectivityManager(): ConnectivityManager? =
        try {
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (_: RuntimeException) {
            null
        }

/**
 * @return the [LocationManager] just like [Context.getSystemService] would, or null if not found or a
 *         [RuntimeException] occurs.
 */
public fun Context.getLocationManager(): LocationManager? =
        try {
            getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        } catch (_: RuntimeException) {
            null
        }

/**
 * Registers the given [BroadcastReceiver] just like [Context.registerReceiver],
 * but catching [SecurityException]s, [RemoteException]s and [IllegalArgumentException]s.
 *
 * @param receiver The [BroadcastReceiver] to register, just like [Context.registerReceiver].
 * @param filter The [IntentFilter] to use for registration, just like [Context.registerReceiver].
 * @param logger The [Logger] used to log any failures.
 *
 * @return The sticky [Intent], just like [Context.registerReceiver], or null if the receiver failed
 * to register due to a [SecurityException], [RemoteException] or [IllegalArgumentException] exception.
 */
public fun Context.registerReceiverOrNull(
        receiver: BroadcastReceiver?, filter: IntentFilter?, logger: Logger?): Intent? {
    // Only these three exception types are caught; any other exception propagates to the caller.
    try {
        return registerReceiver(receiver, filter)
    } catch (e: SecurityException) {
        logger?.error("Failed to register receiver", e)
    } catch (e: RemoteException) {
        logger?.error("Failed to register receiver", e)
    } catch (e: IllegalArgumentException) {
        logger?.error("Failed to register receiver", e)
    }
    // registerReceiver also returns null when no sticky broadcast matches, so null here does not
    // by itself mean failure.
    return null
}
