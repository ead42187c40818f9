/*
 * Fetches call insight, suspending and returning nothing to the caller.
 */
package unnamed

interface FetchCallInsightUseCase {
    suspend fun fetchCallInsight()
}
