/*
 * Keeps two copies of a call filter: the applied one in the main store and a working copy in the
 * edit store. Call initEditCache to copy the applied filter into the edit store. The setters,
 * getters and clear calls then change only that working copy. Call applyEditCache to write the
 * working copy back as the applied filter. getCallFilter and hasFilters read the applied copy; the
 * edit accessors read the working copy.
 */
package com.garrotia.repository

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId
import unnamed.CallDateRange
import unnamed.CallFilter
import unnamed.CallFilterDataSource
import unnamed.CallFilterEditStore
import unnamed.CallFilterStore
import unnamed.Tag

internal class CallFilterRepository(
    private val service: CallFilterStore,
    private val editService: CallFilterEditStore,
) : CallFilterDataSource {

    override suspend fun getCallFilter(): CallFilter {
        return service.getCallFilter()
    }

    /**
     * Looks only at the applied filter, so unapplied edits do not change the answer.
     */
    override suspend fun hasFilters(): Boolean {
        val localFilter = service.getCallFilter()
        return hasFilterCriteria(localFilter)
    }

    override suspend fun initEditCache() {
        val localFilter = service.getCallFilter()
        editService.saveCallFilter(localFilter)
    }

    override suspend fun applyEditCache() {
        val editFilter = editService.getCallFilter()
        service.saveCallFilter(editFilter)
    }

    /**
     * Clears both stores, while resetFilters below touches only the edit store and leaves the
     * applied filter alone.
     */
    override suspend fun reset() {
        service.clearCallFilter()
        editService.clearCallFilter()
    }

    override suspend fun resetFilters() {
        editService.resetFilters()
    }

    override suspend fun setDateRange(dateRange: CallDateRange) {
        editService.setDateRange(dateRange)
    }

    override suspend fun clearDateRange() {
        editService.clearDateRange()
    }

    override suspend fun setTags(tags: List<Tag>) {
        editService.setTags(tags)
    }

    override suspend fun getTags(): List<Tag> {
        return editService.getTags()
    }

    override suspend fun clearTags() {
        editService.clearTags()
    }

    override suspend fun setCallTypes(
        callTypes: List<CallTypes>
    ) {
        editService.setCallTypes(callTypes)
    }

    override suspend fun getCallTypes(): List<CallTypes> {
        return editService.getCallTypes()
    }

    override suspend fun setLines(lines: List<LineId>) {
        editService.setLines(lines)
    }

    override suspend fun getLines(): List<LineId> {
        return editService.getLines()
    }

    override suspend fun clearLines() {
        editService.clearLines()
    }

    override suspend fun setTeammates(
        teammates: List<String>
    ) {
        editService.setTeammates(teammates)
    }

    override suspend fun getTeammates(): List<String> {
        return editService.getTeammates()
    }

    override suspend fun clearTeammates() {
        editService.clearTeammates()
    }

    override suspend fun getEditFilter(): CallFilter {
        return editService.getCallFilter()
    }

    // True when the edited filter differs from the applied one or still has criteria set.
    override suspend fun hasEditFilters(): Boolean {
        val localFilter = service.getCallFilter()
        val editFilter = editService.getCallFilter()
        // For example, if both copies are equal but the edit copy has a date range, this returns
        // true. It returns false only when the copies are equal and neither has any criteria.
        return (editFilter == localFilter && !hasFilterCriteria(editFilter)).not()
    }

    /**
     * Null and empty lists both count as no criteria, and a date range counts whenever it is
     * non-null.
     */
    fun hasFilterCriteria(filter: CallFilter): Boolean {
        return (filter.dateRange != null
                || filter.callTypes.isNullOrEmpty().not()
                || filter.tags.isNullOrEmpty().not()
                || filter.lines.isNullOrEmpty().not()
                || filter.teammates.isNullOrEmpty().not())
    }
}
