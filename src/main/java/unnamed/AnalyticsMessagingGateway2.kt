package unnamed

/**
 * The contract AnalyticsMessagingGateway fulfils; its members are the ones the implementation overrides.
 */
interface AnalyticsMessagingGateway2 {
    fun trackMessageSent(conversationId: String, lineId: Int, externalNumber: String, fromScreen: String?)

    fun trackConversationOpened(conversationId: String?, externalNumber: String, lineId: Int, openedFrom: String?, fromScreen: String?)

    fun trackConversationUnsuccessfullyAttempted(externalNumber: String, fromScreen: String?)

    fun track(event: AnalyticsEvent2)

    fun trackFailure(conversationId: String, errorCode: String?, errorMessage: String, location: String)
}
