/*
 * Sends an error message and throwable to the Android log under the ComposeInternal tag.
 */
package unnamed

import android.util.Log

fun logError(message: String?, e: Throwable?) {
    Log.e("ComposeInternal", message, e)
}
