/*
 * Sends debug and warning messages to Android's Log with an "AF/" tag prefix, but only after
 * setDebug(true); by default nothing is logged.
 */
package unnamed

import android.util.Log

object AfLogger {
  private var DEBUG = false

  fun debug(tag: String, message: String) {
    if (DEBUG) {
      Log.d(tag.formatTag(), message)
    }
  }

  fun warn(tag: String, message: String) {
    if (DEBUG) {
      Log.w(tag.formatTag(), message)
    }
  }

  fun setDebug(enabled: Boolean) {
    DEBUG = enabled
  }

  fun String.formatTag() = "AF/$this"
}
