package unnamed

import com.garrotia.entity.reference.LineId
/**
 * The contract AnalyticsMessagingGateway fulfils; its members are the ones the implementation overrides.
 */
interface AnalyticsMessagingGateway2 {
    fun trackMessageSent(conversationId: String, lineId: Int, externalNumber: String, fromScreen: String?)

    fun trackConversationOpened(conversationId: String?, externalNumber: String, lineId: Int, openedFrom: String?, fromScreen: String?)

    fun trackConversationUnsuccessfullyAttempted(externalNumber: String, fromScreen: String?)

    fun track(event: AnalyticsEvent2)

    fun trackFailure(conversationId: String, errorCode: String?, errorMessage: String, location: String)

    /** A conversation opened from a list (the conversation list's name for trackConversationOpened). */
    fun trackConversationEvent(conversationId: ConversationId, externalNumber: String, lineId: LineId, openedFrom: String?, fromScreen: String?) =
        trackConversationOpened(conversationId.id, externalNumber, lineId.value, openedFrom, fromScreen)
}
