/*
 * Turns interactor calls into view updates and navigation: list pages go through the mapper to
 * showTeammates, empty and non-empty states render a TeammatesScreenState, and finishing refreshes
 * filters through the router and pops the back stack.
 */
package com.garrotia.call.filter.teammates

import com.garrotia.navigation.IRouter
import unnamed.FiltersRefreshListener
import unnamed.PeopleSearchResult
import unnamed.TeammatePickerPresenter
import unnamed.TeammateSelector
import unnamed.TeammatesView
import unnamed.TeammatesScreenState
import unnamed.hasMore

class TeammatesPresenter(
    private val mapper: TeammateSelector,
    private val router: IRouter,
) : TeammatePickerPresenter {

    /**
     * Stays null while detached, so every view call below is skipped.
     */
    override var view: TeammatesView? = null

    override fun attach(view: TeammatesView) {
        super.attach(view)
    }

    override fun detach() {
        super.detach()
    }

    override suspend fun refresh() {
        view?.render(TeammatesScreenState(isEmpty = false))
    }

    override suspend fun loadMore() {
        router.popBackStack()
    }

    override suspend fun refreshFilters() {
        router.withDelegate(FiltersRefreshListener::refreshFilters)
    }

    override suspend fun onEditedChanged(isEdited: Boolean) {
        view?.setEdited(isEdited)
    }

    override suspend fun search(query: String) {
        view?.render(TeammatesScreenState(isEmpty = true, query = query))
    }

    /**
     * Combines page teammates with the selected ids via the mapper and forwards nextToken, hasMore
     * and clearList unchanged.
     */
    override suspend fun updateSelection(page: PeopleSearchResult, selected: List<String>, clearList: Boolean) {
        view?.showTeammates(
            teammates = mapper.selectTeammates(page.teammates, selected),
            nextToken = page.nextToken,
            hasMore = page.hasMore(),
            clearList = clearList,
        )
    }

    override suspend fun clear() {
        view?.hideLoading()
    }
}
