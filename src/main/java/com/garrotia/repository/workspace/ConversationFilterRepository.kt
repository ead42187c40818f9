/*
 * Passes the conversation-filter operations through to one cache data source, which holds two
 * filters: the one returned by getFilter and the one returned by getCurrentFilter, which the
 * update and edit-read methods work on. applyFilters copies the current filter into the pending
 * slot.
 */
package com.garrotia.repository.workspace

import com.garrotia.entity.reference.LineId
import unnamed.ConversationCategory
import unnamed.FeatureCache as CacheRepository
import unnamed.CallDateRange
import unnamed.ConversationFilter
import unnamed.ConversationFilterRepository2

internal class ConversationFilterRepository(
    private val dataSource: CacheRepository
) : ConversationFilterRepository2 {

    override suspend fun getFilters(): ConversationFilter = dataSource.getFilter()

    override suspend fun loadFilters(): ConversationFilter = dataSource.getCurrentFilter()

    /** The edited filters become the ones the list uses. */
    override suspend fun applyFilters() = dataSource.setPendingFilter(dataSource.getCurrentFilter())

    suspend fun getEditDateRange(): CallDateRange? = dataSource.getCurrentFilter().dateRange

    override suspend fun updateDateRange(dateRange: CallDateRange) = dataSource.updateDateRange(
        dateRange = dateRange
    )

    override suspend fun resetDateRange() = dataSource.clearFilter()

    override suspend fun updateLines(lines: List<LineId>) = dataSource.updateLines(
        lineIds = lines
    )

    override suspend fun resetLines() = dataSource.clearSelection()

    override suspend fun updateCategory(category: ConversationCategory) =
        dataSource.selectCategory(
            category = category
        )

    /**
     * A null lines value in the current filter gives an empty list, so callers never get null.
     */
    override suspend fun getEditLines(): List<LineId> = dataSource.getCurrentFilter().lines.orEmpty()

    override suspend fun resetCategory() = dataSource.clearStoredCategory()

    /**
     * Inside run, this is the getFilter result. The answer is true when the current filter differs
     * from it, or when the current filter reports hasFilters itself.
     */
    override suspend fun hasEditFilters(): Boolean = dataSource.getFilter().run {
        val editFilters = dataSource.getCurrentFilter()
        editFilters != this || editFilters.hasFilters()
    }

    /**
     * Makes both reset calls in this order. resetCategory makes only the first call and
     * resetSearch only the second.
     */
    override suspend fun resetAll() {
        dataSource.clearStoredCategory()
        dataSource.resetCategory()
    }

    override suspend fun resetFilters() = dataSource.refreshFilter()

    override suspend fun resetSearch() = dataSource.resetCategory()
}
