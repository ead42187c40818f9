/*
 * Contract for recording an analytics input, together with an optional originating screen.
 */
package unnamed

interface EventTracker {
    fun track(event: AnalyticsInput, fromScreen: String?)
}
