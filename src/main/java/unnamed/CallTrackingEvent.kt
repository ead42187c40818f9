package unnamed

/**
 * A calling-setting event (roaming, bitrate, phone number changed...), sent through
 * AnalyticsGateway.trackCallEvent.
 */
sealed interface CallTrackingEvent
