package unnamed

interface ConversationTask2 {

    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun summarize(conversation: Conversation2)
}
