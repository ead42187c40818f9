package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The filters of one conversation list: the pending ones ([getFilter], with the chosen category) and the
 * current ones being edited ([getCurrentFilter]).
 */
interface FeatureCache {
    suspend fun selectCategory(category: ConversationCategory)

    suspend fun clearFilter()

    suspend fun resetCategory()

    suspend fun updateLines(lineIds: List<LineId>?)

    suspend fun clearSelection()

    suspend fun updateDateRange(dateRange: CallDateRange?)

    suspend fun refreshFilter()

    suspend fun clearStoredCategory()

    fun getFilter(): ConversationFilter

    fun setPendingFilter(filter: ConversationFilter)

    fun getCurrentFilter(): ConversationFilter
}
