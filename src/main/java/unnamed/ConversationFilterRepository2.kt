package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The contract ConversationFilterRepository fulfils; its members are the ones the implementation overrides.
 */
interface ConversationFilterRepository2 {
    suspend fun getFilters(): ConversationFilter

    suspend fun loadFilters(): ConversationFilter

    suspend fun applyFilters()

    suspend fun updateDateRange(dateRange: CallDateRange)

    suspend fun resetDateRange()

    suspend fun updateLines(lines: List<LineId>)

    suspend fun resetLines()

    suspend fun updateCategory(category: ConversationCategory)

    suspend fun getEditLines(): List<LineId>

    suspend fun resetCategory()

    suspend fun hasEditFilters(): Boolean

    suspend fun resetAll()

    suspend fun resetFilters()

    suspend fun resetSearch()

    // The names the conversation list gives these calls.
    suspend fun setCategory(category: ConversationCategory) = updateCategory(category)

    suspend fun resetLineFilter() = resetLines()

    /** The filters in force (the conversation list's name for getFilters). */
    suspend fun getFilterState(): ConversationFilter = getFilters()
}
