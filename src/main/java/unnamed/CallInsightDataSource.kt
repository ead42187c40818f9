package unnamed

/**
 * The contract CallInsightRepository fulfils; its members are the ones the implementation overrides.
 */
interface CallInsightDataSource {
    suspend fun queueInsight(item: Integration)

    suspend fun getCallInsights(communicationId: String): List<Integration>

    suspend fun clearCallInsights()
}
