/*
 * Compares the calling thread's looper with the main looper; a thread with no looper gets false.
 */
package unnamed

import android.os.Looper

fun isMainThread(): Boolean = isOnMainThread()

fun isOnMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}
