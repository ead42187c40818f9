/*
 * Holds the constraint tracker's log tag, built once through Logger.tagWithPrefix.
 */
package unnamed

object ConstraintTrackerLogger {
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
