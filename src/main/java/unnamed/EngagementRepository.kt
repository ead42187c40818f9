package unnamed

interface EngagementRepository {

	/**
	 * nextToken marks the page to fetch; null fetches the first page.
	 */
	suspend fun fetchMessages(
		conversationId: String,
		nextToken: String?,
	): ApiResult<EngagementPage>

	fun observeMessages(
		conversationId: String,
	): Flow2<EngagementChange>
}
