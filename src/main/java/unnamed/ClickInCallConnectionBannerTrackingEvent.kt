/*
 * Custom analytics event carrying a single flag, isGsmSetupAlready.
 */
package unnamed

data class ClickInCallConnectionBannerTrackingEvent(
    val isGsmSetupAlready: Boolean
) : CustomEvent
