/*
 * An event is removable only if it is a TrackableSessionEvent with a non-null source and is not
 * limited.
 */
package unnamed

fun TrackableEvent.isRemovable(): Boolean {
    if (this is TrackableSessionEvent && source != null) {
        return !limited
    }
    return false
}
