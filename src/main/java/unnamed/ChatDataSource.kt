package unnamed

/**
 * Fetches in both directions, each returning a different result type.
 */
internal interface ChatDataSource {
    suspend fun fetchPrevious(): ConversationResult
    suspend fun fetchNext(): LanguageSelection
}
