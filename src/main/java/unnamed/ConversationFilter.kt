/*
 * Inbox filter: the category defaults to assigned-to-me, and the date range and lines start unset.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class ConversationFilter(
    val category: ConversationFilter2 = ConversationFilter2.AssignedToMeFilter,
    val dateRange: CallDateRange? = null,
    val lines: List<LineId>? = null
) {
    /**
     * Category never counts here, and an empty lines list counts as unset.
     */
    fun hasFilters(): Boolean = dateRange != null || !lines.isNullOrEmpty()
}
