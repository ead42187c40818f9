/*
 * Implements SyncRepository by passing each call to CallFilterDataSource, which keeps an editable
 * copy of the filters apart from the applied ones. After changes that affect the applied filters,
 * it tells the presenter to refresh, clear or apply them.
 */
package com.garrotia.call.filter

import unnamed.CallDateRange
import unnamed.CallFilterDataSource
import unnamed.CallFilterContract
import unnamed.DateFormatter
import unnamed.SyncRepository

class CallFilterInteractor(
    private val callFilterDataSource: CallFilterDataSource,
    private val presenter: CallFilterContract,
) : SyncRepository {
    override suspend fun clearCache() = callFilterDataSource.clearDateRange()

    /**
     * The edit cache is committed first, so hasFilters sees the new state; with no filters the
     * presenter is cleared rather than given an empty filter.
     */
    override suspend fun applyFilters() {
        callFilterDataSource.applyEditCache()
        val hasFilters = callFilterDataSource.hasFilters()
        if (!hasFilters) {
            presenter.clearFilters()
        } else {
            presenter.applyFilters(callFilterDataSource.getCallFilter())
        }
    }

    /**
     * This depends on the filters being edited, not on the ones already applied.
     */
    override suspend fun isAvailable() = callFilterDataSource.hasEditFilters()

    override suspend fun resetFilters() {
        callFilterDataSource.resetFilters()
        presenter.clearFilters()
    }

    /**
     * Only the end is moved, to DateFormatter.endOfDay, so the last chosen day counts up to its
     * end; the start is kept as given.
     */
    override suspend fun fetchForRange(dateRange: CallDateRange) =
        callFilterDataSource.setDateRange(
        dateRange.copy(end = DateFormatter.endOfDay(dateRange.end)),
    )

    override suspend fun loadSummary() = callFilterDataSource.getEditFilter()

    override suspend fun initEditCache() {
        callFilterDataSource.initEditCache()
        presenter.refreshFilters()
    }
}
