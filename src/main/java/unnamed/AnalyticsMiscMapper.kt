package unnamed

/**
 * Builds the contact events that AnalyticsPeopleGateway sends for the given user.
 */
interface AnalyticsMiscMapper {
    fun mapContactCreated(userId: Int): AnalyticsEvent

    fun mapContactDeleted(userId: Int): AnalyticsEvent

    fun mapContactUpdated(userId: Int): AnalyticsEvent
}
