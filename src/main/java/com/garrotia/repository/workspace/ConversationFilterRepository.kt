package com.garrotia.repository.workspace

import com.garrotia.entity.reference.LineId
import unnamed.CacheRepository
import unnamed.CallDateRange
import unnamed.ConversationFilter
import unnamed.ConversationFilterRepository2

internal class ConversationFilterRepository(
    private val dataSource: CacheRepository
) : ConversationFilterRepository2 {

    override suspend fun getFilters(): ConversationFilter = dataSource.getFilters()

    override suspend fun loadFilters(): ConversationFilter = dataSource.loadFilters()

    /**
     * Reads the edited filters from loadFilters, the same source getEditLines uses, not the
     * getFilters result.
     */
    suspend fun getEditDateRange(): CallDateRange = dataSource.loadFilters().dateRange

    override suspend fun updateDateRange(dateRange: CallDateRange) = dataSource.saveDateRange(
        dateRange = dateRange
    )

    override suspend fun resetDateRange() = dataSource.resetDateRange()

    override suspend fun updateLines(lines: List<LineId>) = dataSource.saveLines(
        lines = lines
    )

    override suspend fun resetLines() = dataSource.resetLines()

    override suspend fun updateCategory(category: ConversationFilter.ConversationCategory) =
        dataSource.saveCategory(
            category = category
        )

    override suspend fun getEditLines(): List<LineId> = dataSource.loadFilters().lines

    override suspend fun resetCategory() = dataSource.resetCategory()

    /**
     * True when the edited filters from loadFilters differ from the ones getFilters returns, or
     * when the edited set has any filter of its own. False only when both sets are equal and the
     * edited set holds none.
     */
    override suspend fun hasEditFilters(): Boolean = dataSource.getFilters().run {
        val editFilters = dataSource.loadFilters()
        editFilters != this || editFilters.hasFilters()
    }

    override suspend fun resetAll() = dataSource.resetAll()

    override suspend fun resetFilters() = dataSource.resetFilters()

    override suspend fun resetSearch() = dataSource.resetSearch()
}
