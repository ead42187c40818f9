/*
 * Turns funnel lifecycle calls into analytics event objects and sends each one through
 * AnalyticsMiscGateway.trackCallEvent. Each call produces one event, and no state is kept between
 * calls. Durations arrive in milliseconds and are converted to whole seconds by integer division.
 */
package unnamed

import com.garrotia.repository.AnalyticsMiscGateway

/**
 * Implementation of [FunnelAnalytics] that tracks funnel events via [AnalyticsMiscGateway].
 */
class FunnelAnalyticsTracker(
    val analytics: AnalyticsMiscGateway,
) : FunnelAnalytics {

    /**
     * Integer division truncates, so durationMs = 2999 gives duration 2 and anything under 1000
     * gives 0. toInt then keeps the low 32 bits of the Long quotient.
     */
    override suspend fun trackFunnelCompleted(
        funnelId: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
    ) {
        analytics.trackCallEvent(
            FunnelCompletedEvent(
                id = funnelId,
                name = name,
                isDefault = isDefault,
                duration = (durationMs / 1000).toInt(),
            ),
        )
    }

    /**
     * Sends a VoicemailDropRecordingEndedEvent, which carries isLimitReached along with the id,
     * name, default flag and duration.
     */
    override suspend fun trackFunnelLimitReached(
        funnelId: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
        isLimitReached: Boolean,
    ) {
        analytics.trackCallEvent(
            VoicemailDropRecordingEndedEvent(
                id = funnelId,
                name = name,
                isDefault = isDefault,
                duration = (durationMs / 1000).toInt(),
                isLimitReached = isLimitReached,
            ),
        )
    }

    /**
     * Step events take their ids, names and duration from the FunnelStepContext. The three step
     * methods differ only in the event type they build.
     */
    override suspend fun trackFunnelStepStarted(context: FunnelStepContext) {
        analytics.trackCallEvent(
            FunnelStepStartedEvent(
                stepId = context.stepId,
                stepName = context.stepName,
                funnelName = context.funnelName,
                duration = (context.durationMs / 1000).toInt(),
            ),
        )
    }

    override suspend fun trackFunnelStepCompleted(context: FunnelStepContext) {
        analytics.trackCallEvent(
            FunnelStepCompletedEvent(
                stepId = context.stepId,
                stepName = context.stepName,
                funnelName = context.funnelName,
                duration = (context.durationMs / 1000).toInt(),
            ),
        )
    }

    override suspend fun trackFunnelStepAbandoned(context: FunnelStepContext) {
        analytics.trackCallEvent(
            FunnelStepAbandonedEvent(
                stepId = context.stepId,
                stepName = context.stepName,
                funnelName = context.funnelName,
                duration = (context.durationMs / 1000).toInt(),
            ),
        )
    }

    /**
     * A cancellation carries only the funnel id, with no name or duration.
     */
    override suspend fun trackFunnelCancelled(funnelId: String) {
        analytics.trackCallEvent(FunnelCancelledEvent(id = funnelId))
    }

    /**
     * The started event is built like the completed one, including the millisecond-to-second
     * truncation.
     */
    override suspend fun trackFunnelStarted(
        funnelId: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
    ) {
        analytics.trackCallEvent(
            FunnelStartedEvent(
                id = funnelId,
                name = name,
                isDefault = isDefault,
                duration = (durationMs / 1000).toInt(),
            ),
        )
    }

    /**
     * Setup carries no duration and reports whether prerecorded messages exist.
     */
    override suspend fun trackFunnelSetup(
        funnelId: String,
        name: String,
        isDefault: Boolean,
        hasPrerecordedMessages: Boolean,
    ) {
        analytics.trackCallEvent(
            FunnelSetupEvent(
                id = funnelId,
                name = name,
                isDefault = isDefault,
                hasPrerecordedMessages = hasPrerecordedMessages,
            ),
        )
    }
}
