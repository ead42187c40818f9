package unnamed

/**
 * The conversation detail's errors: the screen-level states (access refused, a conversation that
 * could not be loaded) and the messages for a conversation that can't be opened or found, and for a
 * page of engagements that failed to load.
 */
internal interface ErrorMapper {
    fun toErrorResult(errorTitleModel: Throwable?): MessageProvider

    fun getState(): IllustratedTitleModel

    fun getConversation(conversationId: String): IllustratedTitleModel

    fun getInbox(): MessageProvider

    fun getClosed(): MessageProvider
}
