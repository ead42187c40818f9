/*
 * Loads the company's lines for the current user, sorts them and passes them to the presenter, and
 * changes the user's default line. getUserLines runs on the IO dispatcher, while
 * setUserDefaultLine runs in the caller's context. Both read the current user from userDataSource
 * first and stop without telling the presenter if there is none.
 */
package com.garrotia.core.android.modal.lines

import com.garrotia.core.extensions.toSortKey
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CallHistoryData
import unnamed.Interactor
import unnamed.LinesPresenter
import unnamed.UserDataSource
import unnamed.UserLinesActions

class UserLinesInteractor(
    private val userDataSource: UserDataSource,
    private val presenter: LinesPresenter,
    private val dispatchers: AppDispatchers
) : UserLinesActions, Interactor {

    /**
     * A missing user returns quietly; a failed update calls showError instead of
     * onDefaultLineUpdated.
     */
    override suspend fun setUserDefaultLine(lineId: Int) {
        val currentUser = userDataSource.getCurrentUser() ?: return
        val result = userDataSource.setDefaultLine(lineId, currentUser.getId())
        when (result) {
            is ApiResult.Success -> presenter.onDefaultLineUpdated(lineId)
            is ApiResult.Failure -> presenter.showError()
        }
    }

    /**
     * A missing user or company, or a failed fetch, ends with no presenter call, so the view keeps
     * its old state.
     */
    override suspend fun getUserLines(canSelectDefaultLine: Boolean) = withContext(dispatchers.io()) {
        val currentUser = userDataSource.getCurrentUser() ?: return@withContext
        val company = userDataSource.getCompany() ?: return@withContext
        val result = userDataSource.getLines()
        when (result) {
            is ApiResult.Success -> {
                val sortedList = sortLineList(result.getData(), currentUser.getDefaultLineId())
                presenter.showLines(company.getId(), sortedList, currentUser.getDefaultLineId(), canSelectDefaultLine)
            }
            is ApiResult.Failure -> {
                // Do nothing
            }
        }
    }

    /**
     * Sorting on false before true puts the default line first; ties go to lowercased name, then
     * number. Example: default 7 with (3 "bob"), (7 "Zed"), (5 "alice") gives Zed, alice, bob.
     */
    private fun sortLineList(lineList: List<CallHistoryData>, userDefaultLine: Int?): List<CallHistoryData> {
        return lineList.sortedWith(
            comparator = compareBy(
                { it.id != userDefaultLine },
                { it.name.lowercase(Locale.getDefault()).toSortKey() },
                { it.number.lowercase(Locale.getDefault()).toSortKey() }
            )
        )
    }
}
