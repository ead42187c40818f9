/*
 * Suspending contract whose load call yields a Flow2 of Conversation values.
 */
package unnamed

interface ConversationSource {
    suspend fun load(): Flow2<Conversation>
}
