/*
 * Runs a teammate picker: it fetches pages or search results, tracks the chosen teammate ids, and
 * hands each result to the presenter. loadTeammates seeds selectedIds from the stored filter,
 * onTeammateSelected toggles ids, and done writes selectedIds back to the data source. A call with
 * a null nextToken resets selectedIds and baselineSize, so later pages only add to them.
 */
package com.garrotia.call.filter.teammates

import unnamed.ApiResult
import unnamed.CallFilterDataSource
import unnamed.ContactRepository
import unnamed.Logger
import unnamed.PeopleSearchResult
import unnamed.TeammatePickerPresenter
import unnamed.TeammateSearchController
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.toFailureException

internal class TeammatesInteractor(
    private val userRepository: UserRepository,
    private val callFilterDataSource: CallFilterDataSource,
    private val contactRepository: ContactRepository,
    private val presenter: TeammatePickerPresenter,
    private val logger: Logger,
) : TeammateSearchController {
    /**
     * Count of stored ids seen so far in loaded pages, compared with the selection size in
     * isEdited.
     */
    private var baselineSize: Int = 0
    private var selectedIds: MutableList<String> = mutableListOf()

    override suspend fun clearAll() {
        callFilterDataSource.reset()
        presenter.refreshFilters()
        presenter.loadMore()
    }

    override suspend fun loadTeammates(nextToken: String?) {
        // A null page, from a missing user or a failed search, ends the call after refresh and
        // clear.
        val page = getTeammatesIncludingCurrentUser(nextToken = nextToken)
            ?: return presenter.refresh().also { presenter.clear() }

        // With a stored selection, ids present in this page are added to the selection, and their
        // count is added to the baseline used by isEdited; the first page starts afresh.
        callFilterDataSource.getTeammates().let { selected ->
            val filtered = page.teammates.filter { it.teammateId in selected }
            if (nextToken == null) {
                selectedIds = mutableListOf()
                baselineSize = 0
            }
            // Ids already chosen are skipped so each counts once: with stored A, B, C and page one
            // holding A, B, the baseline is 2; page two holding B, C adds only C, making it 3.
            val added = filtered.map { it.teammateId }.filterNot { it in selectedIds }
            selectedIds.addAll(added)
            baselineSize += added.size
        }

        presenter.updateSelection(page, selectedIds, nextToken == null)
        showEmptyState(page.teammates.isEmpty(), "")

        presenter.onEditedChanged(isEdited())
    }

    override suspend fun onTeammateSelected(id: String) {
        if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)
        presenter.onEditedChanged(isEdited())
    }

    override suspend fun done() {
        // The selection is persisted only here; clearAll resets the stored filter instead.
        callFilterDataSource.setTeammates(selectedIds)
        presenter.refreshFilters()
        presenter.loadMore()
    }

    override suspend fun onSearch(query: String) {
        val page = getTeammatesIncludingCurrentUser(query = query)
            ?: return presenter.refresh().also { presenter.clear() }
        presenter.updateSelection(page, selectedIds, clearList = true)
        showEmptyState(page.teammates.isEmpty(), query)
    }

    private suspend fun showEmptyState(isEmpty: Boolean, query: String) {
        if (isEmpty) presenter.search(query) else presenter.refresh()
    }

    private suspend fun getTeammatesIncludingCurrentUser(
        query: String = "",
        nextToken: String? = null,
    ): PeopleSearchResult? {
        val user = userRepository.getCurrentUser() ?: return null
        // The search excludes the current user, who is looked up separately below.
        val page = when (val result = contactRepository.searchTeammate(query, nextToken, excludeCurrentUser = true)) {
            is ApiResult.ApiSuccess -> result.data

            is ApiResult.ApiError -> {
                logger.logThrowable(result.toFailureException())
                return null
            }
        }

        // The current user is only put in front of the first, unfiltered page.
        val teammateResult = contactRepository.getTeammateByTeammateId(user.userId.toString())
        // The lookup runs on every call; its result is dropped unless nextToken is null and the
        // query is empty.
        val currentUserTeammate = teammateResult.getOrNull()
            .takeIf { nextToken == null && query.isEmpty() }

        return page.copy(teammates = listOfNotNull(currentUserTeammate) + page.teammates)
    }

    /**
     * True whenever anything is selected, or when the count differs from baselineSize: with
     * baseline 2 and both ids deselected, 0 != 2 gives true.
     */
    private fun isEdited() = selectedIds.isNotEmpty() || selectedIds.size != baselineSize
}
