package unnamed

/**
 * Forwards every call to the wrapped repository unchanged, except loadForDateRange.
 */
class ConversationFilterDelegate(
    private val conversationFilterRepository: ConversationFilterRepository2,
) : FilterUseCase {
    override suspend fun clear() {
        conversationFilterRepository.clear()
    }

    override suspend fun load() {
        conversationFilterRepository.load()
    }

    override suspend fun hasPermission(): Boolean {
        return conversationFilterRepository.hasPermission()
    }

    override suspend fun refresh() {
        conversationFilterRepository.refresh()
    }

    override suspend fun retry() {
        conversationFilterRepository.retry()
    }

    override suspend fun loadForDateRange(dateRange: CallDateRange) {
        // Only the range end is converted with DateFormatter2.fromPickerDate; the start is passed
        // through as given.
        val pickerDateToDate = dateRange.copy(to = DateFormatter2.fromPickerDate(dateRange.to))
        conversationFilterRepository.loadForDateRange(pickerDateToDate)
    }

    override suspend fun getSummary(): ConversationFilter {
        return conversationFilterRepository.getSummary()
    }

}
