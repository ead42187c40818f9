/*
 * Singleton that forwards each warn, error and debug call to Android's Log under the fixed tag
 * "Bugsnag".
 */
package unnamed

import android.util.Log

object BugsnagLogger : FlushPolicy {

    /**
     * Passing the throwable lets Log append its stack trace to the message.
     */
    override fun warnWithThrowable(msg: String, throwable: Throwable) {
        Log.w("Bugsnag", msg, throwable)
    }

    override fun warn(msg: String) {
        Log.w("Bugsnag", msg)
    }

    override fun error(msg: String) {
        Log.e("Bugsnag", msg)
    }

    override fun debug(msg: String) {
        Log.d("Bugsnag", msg)
    }
}
