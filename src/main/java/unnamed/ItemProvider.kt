/*
 * Declares a named item that can supply a TrackableEvent.
 */
package unnamed

interface ItemProvider : NamedItem {
    fun getTrackableEvent(): TrackableEvent
}
