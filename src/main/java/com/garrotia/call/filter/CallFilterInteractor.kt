package com.garrotia.call.filter

import unnamed.CallDateRange
import unnamed.CallFilterDataSource
import unnamed.CallFilterPresenter
import unnamed.DefaultDateFormatter
import unnamed.SyncRepository

class CallFilterInteractor(
    private val callFilterDataSource: CallFilterDataSource,
    private val presenter: CallFilterPresenter,
) : SyncRepository {
    override suspend fun clearCache() = callFilterDataSource.clearCache()

    override suspend fun applyFilters() {
        callFilterDataSource.applyFilters()
        // Checked after applying, so the presenter sees the resulting state: no active filters is
        // reported as cleared, not as an empty applied filter.
        val hasFilters = callFilterDataSource.hasActiveFilters()
        if (!hasFilters) {
            presenter.onFiltersCleared()
        } else {
            presenter.onFiltersApplied(callFilterDataSource.getAppliedFilter())
        }
    }

    override suspend fun isAvailable() = callFilterDataSource.isAvailable()

    override suspend fun resetFilters() {
        callFilterDataSource.resetFilters()
        // Reset always reports cleared, without checking for active filters.
        presenter.onFiltersCleared()
    }

    /**
     * The end is moved to the end of its day, so the whole final day falls inside the range rather
     * than stopping at the time held in to.
     */
    override suspend fun fetchForRange(dateRange: CallDateRange) =
        callFilterDataSource.setDateRange(
        dateRange.copy(to = DefaultDateFormatter.endOfDay(dateRange.to)),
    )

    override suspend fun loadSummary() = callFilterDataSource.getEditingFilter()

    override suspend fun initEditCache() {
        callFilterDataSource.initEditCache()
        presenter.onEditCacheInitialized()
    }
}
