/*
 * Analytics tracker that logs each event and then forwards it to a RudderStack client fetched from
 * the provider on every call. Event properties and user traits are converted by the injected
 * mappers.
 */
package unnamed

class RudderAnalyticsTracker(
    private val rudderStackClient: Provider3<com.rudderstack.android.sdk.core.RudderClient>,
    private val eventMapper: Mapper3<EventProperties>,
    private val userPropertyMapper: UserPropertyMapper<UserTraits>,
    private val isDebug: Boolean,
    private val logger: Logger2,
) : AnalyticsTracker5 {
    override fun trackEvent(event: TrackingEvent) {
        logger.verbose(
            msg = "Tracked event = $event",
            tags = setOf(LogTags.analytics())
        )
        // Debug builds also notify DebugTracking before the event is sent.
        if (isDebug) {
            DebugTracking.onTrack()
        }
        rudderStackClient.get().track(
            event.event,
            eventMapper.map(event.properties)
        )
    }

    override fun setUserProperty(userProperty: UserProperty?) {
        // A non-null property identifies the user by id with mapped traits, and null resets the
        // client's identity instead.
        if (userProperty != null) {
            rudderStackClient.get().identify(
                userProperty.id,
                userPropertyMapper.map(userProperty),
                null,
            )
        } else {
            rudderStackClient.get().reset(false)
        }
    }
}
