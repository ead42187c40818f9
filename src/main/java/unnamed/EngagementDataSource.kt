/*
 * Supplies a conversation's chat items as live streams of new and updated items, plus paged
 * fetches where nextToken continues from an earlier page.
 */
package unnamed

interface EngagementDataSource {

    fun subscribeToNewEngagement(conversationId: String): Flow2<ChatItem>

    fun subscribeToEngagementUpdate(conversationId: String): Flow2<ChatItem>

    suspend fun getEngagements(conversationId: String?, nextToken: String?): ApiResult<EngagementPage>
}
