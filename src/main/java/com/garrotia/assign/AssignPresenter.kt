/*
 * Turns controller results into calls on an attached AssignView and on the router, doing nothing
 * on the view while it is null. Search and loading states become SearchViewState and
 * LoadingViewState values. A fetched teammate page is reordered, mapped to view items and
 * forwarded with its paging token. A successful assignment dismisses through the router and then
 * shows the success view.
 */
package com.garrotia.assign

import android.view.View
import com.garrotia.core.extensions.sortPeople
import com.garrotia.navigation.IRouter
import unnamed.AssignView
import unnamed.LoadingViewState
import unnamed.SearchViewState
import unnamed.Teammate
import unnamed.TeammatePage
import unnamed.TeammateViewStateMapper
import unnamed.User
import unnamed.hasMorePages

class AssignPresenter(
    private val viewStateMapper: TeammateViewStateMapper,
    private val router: IRouter
) : AssignPresenterContract {

    override var view: AssignView? = null

    override fun hideSearch() {
        view?.setSearchViewState(SearchViewState(false, null))
    }

    override fun showLoadingMore() {
        view?.setLoadingViewState(LoadingViewState(View.VISIBLE))
    }

    override fun showSearch(term: String) {
        view?.setSearchViewState(
                SearchViewState(true, term)
        )
    }

    override fun onAssignSuccess(assigner: User?, teammate: Teammate) {
        router.dismiss()
        router.withSuccessView { it.showAssignSuccess(assigner, teammate) }
    }

    override fun hideLoading() {
        view?.setLoadingViewState(LoadingViewState(View.GONE))
    }

    override fun closeView() {
        view?.navigateBack()
    }

    override fun displayTeammatePage(
            teammatePage: TeammatePage<Teammate>,
            clearList: Boolean,
            currentUserId: Int?
    ) {

        // The current user comes first, followed by the other teammates in sorted order
        val rearrangedPage = currentUserId?.run {
            // Ids are compared as strings, so currentUserId 7 matches id "7". For items "3", "7",
            // "5", the "7" entry goes first and "3" and "5" follow in sortPeople order. With a
            // null currentUserId, the page keeps its original order and is not sorted.
            teammatePage.items
                    .partition { it.id == currentUserId.toString() }
                    .let {
                        buildList<Teammate> {
                            addAll(it.first)
                            addAll(it.second.sortPeople())
                        }
                    }
        } ?: teammatePage.items

        // Entries the mapper turns into null are dropped. The next token, the more-pages flag and
        // clearList are passed through unchanged, so the view decides whether to replace or
        // append.
        rearrangedPage
                .map { viewStateMapper.map(it, currentUserId) }
                .filterNotNull()
                .let {
                    view?.showTeammates(it, teammatePage.nextToken, teammatePage.hasMorePages, clearList)
                }
    }
}
