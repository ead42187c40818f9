package unnamed

interface ConversationRepository4 {

	/**
	 * nextToken is a required String that marks the page to fetch.
	 */
	suspend fun fetchMessages(
		conversationId: String,
		nextToken: String,
	): ApiResult<EngagementPage>

	fun observeMessages(
		conversationId: String,
	): Flow2<Event2>
}
