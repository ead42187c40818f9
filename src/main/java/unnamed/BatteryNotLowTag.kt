/*
 * Holds the log tag used by the battery-not-low tracker.
 */
package unnamed

object BatteryNotLowTag {
    val TAG = Logger.tagWithPrefix("BatteryNotLowTracker")
}
