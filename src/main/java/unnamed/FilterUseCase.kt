/*
 * Declares suspending load, retry, refresh and clear steps, a permission check, a date-range load
 * and a summary query.
 */
package unnamed

interface FilterUseCase {
    suspend fun load()
    suspend fun retry()
    suspend fun refresh()
    suspend fun clear()

    suspend fun hasPermission(): Boolean

    suspend fun loadForDateRange(dateRange: CallDateRange)

    suspend fun getSummary(): ConversationFilter
}
