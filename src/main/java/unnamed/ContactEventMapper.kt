/*
 * Turns contact lifecycle actions into analytics events. Each of the three methods asks the shared
 * mapper for the user's payload and pairs it with a fixed event name from the companion.
 */
package unnamed

internal class ContactEventMapper(private val commonMapper: TrackingPayloadMapper) : AnalyticsMiscMapper {
    override fun mapContactCreated(userId: Int): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            event = CONTACT_CREATED,
            properties = payload
        )
    }

    override fun mapContactDeleted(userId: Int): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            event = CONTACT_DELETED,
            properties = payload
        )
    }

    override fun mapContactUpdated(userId: Int): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            event = CONTACT_UPDATED,
            properties = payload
        )
    }

    /**
     * These names are sent as the event field, so renaming them changes what analytics receives.
     */
    private companion object {
        const val CONTACT_CREATED = "contact_created"
        const val CONTACT_DELETED = "contact_deleted"
        const val CONTACT_UPDATED = "contact_updated"
    }
}
