package unnamed

import com.garrotia.entity.analytics.Location.Location

/**
 * Analytics of a call's notes, tags and detail view; note events also carry a character count.
 */
interface CallTextAnalyticsTracker {
    fun trackNoteAdded(call: Call3, characterCount: Int, fromScreen: String?)
    fun trackTagAdded(call: Call3, fromScreen: String?)
    fun trackNoteDeleted(call: Call3, location: Location)
    fun trackCallDetailOpened(call: Call3, fromScreen: String?)
    fun trackNoteUpdated(call: Call3, characterCount: Int, fromScreen: String?)
}
