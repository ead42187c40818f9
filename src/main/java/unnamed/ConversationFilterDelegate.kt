/*
 * Implements the filter use case by forwarding each call to the conversation filter repository,
 * keeping no state of its own.
 */
package unnamed

class ConversationFilterDelegate(
    private val conversationFilterRepository: ConversationFilterRepository2,
) : FilterUseCase {
    /**
     * Clears only the date range; the repository's other filters are left as they are.
     */
    override suspend fun clear() {
        conversationFilterRepository.resetDateRange()
    }

    override suspend fun load() {
        conversationFilterRepository.applyFilters()
    }

    /**
     * The answer is whatever the repository's hasEditFilters reports.
     */
    override suspend fun hasPermission(): Boolean {
        return conversationFilterRepository.hasEditFilters()
    }

    override suspend fun refresh() {
        conversationFilterRepository.resetFilters()
    }

    /**
     * Retry resets everything in the repository rather than repeating the last load.
     */
    override suspend fun retry() {
        conversationFilterRepository.resetAll()
    }

    override suspend fun loadForDateRange(dateRange: CallDateRange) {
        // Only the range end is moved to the end of its picked day; the start is passed through
        // as given.
        val pickerDateToDate = dateRange.copy(end = DateFormatter.endOfDay(dateRange.end))
        conversationFilterRepository.updateDateRange(pickerDateToDate)
    }

    override suspend fun getSummary(): ConversationFilter {
        return conversationFilterRepository.loadFilters()
    }

}
