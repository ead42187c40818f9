package unnamed

/**
 * All three events carry the same payload built from the user id; only the event name tells them
 * apart.
 */
internal class ContactEventMapper(private val commonMapper: TrackingPayloadMapper) : ContactEventSource {
    override fun createdEvent(userId: UserId): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            name = CONTACT_CREATED,
            payload = payload
        )
    }

    override fun deletedEvent(userId: UserId): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            name = CONTACT_DELETED,
            payload = payload
        )
    }

    override fun updatedEvent(userId: UserId): AnalyticsEvent {
        val payload = commonMapper.mapUserPayload(userId)
        return AnalyticsEvent(
            name = CONTACT_UPDATED,
            payload = payload
        )
    }

    private companion object {
        const val CONTACT_CREATED = "contact_created"
        const val CONTACT_DELETED = "contact_deleted"
        const val CONTACT_UPDATED = "contact_updated"
    }
}
