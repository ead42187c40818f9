package unnamed

/**
 * Where a conversation with a person opens: the line and the number (formatted) to write to.
 */
data class ConversationInfo(
    val phoneNumber: String,
    val lineId: LineId,
)
