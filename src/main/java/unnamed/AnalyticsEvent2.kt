package unnamed

/**
 * A messaging event (MMS creation funnel, attachments, drafts, voice notes) sent through
 * AnalyticsMessagingGateway.track.
 */
interface AnalyticsEvent2
