package unnamed

import com.garrotia.entity.analytics.Location.Location

/**
 * Each method returns a TrackingEvent for the call; userId may always be null.
 */
interface CallAnalyticsTracker2 {
  fun trackCallFromScreen(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent
  fun trackCallLocationChanged(call: Call3, location: Location, userId: Int?): TrackingEvent
  fun trackCallTextCount(call: Call3, characterCount: Int, fromScreen: String?, userId: Int?): TrackingEvent
  fun trackCallTextCharacters(call: Call3, characterCount: Int, fromScreen: String?, userId: Int?): TrackingEvent
  fun trackCallSummarySeen(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent
}
