package unnamed

class AnalyticsEventMapper(private val commonMapper: TrackingPayloadMapper) : EventFactory {

    /**
     * Builds the screen-exited payload: the shared tracking payload, from userId and a fromScreen that may be null, and the screen.
     */
    override fun createEvent(userId: Int, event: EventInput, fromScreen: String?): ScreenExited {
        val commonPayload = commonMapper.mapTrackingCommonPayload(userId, fromScreen)

        return ScreenExited(
            commonPayload = commonPayload,
            screen = event
        )
    }
}
