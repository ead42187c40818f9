package unnamed

/**
 * The conversation part of an analytics payload: the conversation (null before it exists), the line
 * it is on and the other party's number, under the keys conversation_id, number_id and external_number.
 */
data class AnalyticsConversation(
    val conversationId: String?,
    val numberId: Int,
    val externalNumber: String,
)
