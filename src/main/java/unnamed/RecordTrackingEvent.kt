package unnamed

/**
 * A step of the voicemail drop creation funnel, sent through AnalyticsMiscGateway.trackCallEvent.
 */
interface RecordTrackingEvent
