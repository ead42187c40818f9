package unnamed

class AnalyticsEventMapper(private val commonMapper: TrackingPayloadMapper) : EventFactory<AnalyticsEvent> {

    /**
     * Builds only the shared tracking payload, from userId and a fromScreen that may be null.
     */
    override fun createEvent(userId: Int, event: EventInput, fromScreen: String?): AnalyticsEvent {
        val commonPayload = commonMapper.mapTrackingCommonPayload(userId, fromScreen)

        return AnalyticsEvent(
            commonPayload = commonPayload
        )
    }
}
