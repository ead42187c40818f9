/*
 * Connects the stored line filters, the user repository and the presenter. getUserLines loads the
 * active lines and shows them with the stored selection. clear and setFilters first update the
 * store, then, through the presenter, notify refresh listeners and leave the screen.
 */
package com.garrotia.call.filter.lines

import android.annotation.SuppressLint
import com.garrotia.entity.reference.LineId
import unnamed.ApiResult
import unnamed.CallFilterDataSource
import unnamed.GetUserLinesUseCase
import unnamed.LineFilterStore
import unnamed.LineSelectionView
import unnamed.UserLines
import unnamed.UserRepository

internal class LinesFilterInteractor(
    val userRepository: UserRepository,
    val presenter: LineSelectionView,
    val callFilterDataSource: CallFilterDataSource,
) : GetUserLinesUseCase, LineFilterStore {

    /**
     * With this presenter, showLoading dispatches a filter refresh and hideLoading pops the back
     * stack, so the store is written before listeners are told to refresh.
     */
    override suspend fun clear() {
        callFilterDataSource.clearLines()
        presenter.showLoading()
        presenter.hideLoading()
    }

    @SuppressLint("DefaultLocale")
    override suspend fun getUserLines(canSelectDefaultLine: Boolean): UserLines? {
        val currentFilters = callFilterDataSource.getLines()
        val result = userRepository.getActiveUserLines()
        if (result is ApiResult.Success) {
            // Sorts by name ignoring case, so "beta", "Alpha" becomes "Alpha", "beta"; a
            // non-success result shows nothing.
            val sortedLines = result.data.sortedWith(Comparator { line1, line2 ->
                line1.name.lowercase().compareTo(line2.name.lowercase())
            })
            presenter.showLines(sortedLines, currentFilters)
        }
        // Lines reach the screen only through the presenter; the return value is null on every
        // path.
        return null
    }

    override suspend fun setFilters(filters: List<LineId>) {
        callFilterDataSource.setLines(filters)
        presenter.showLoading()
        presenter.hideLoading()
    }
}
