/*
 * Turns interactor callbacks into UI actions. Lines are mapped, together with the selected ids,
 * into items for the attached view. The loading pair becomes a refresh dispatched to filter
 * listeners, followed by popping the back stack.
 */
package com.garrotia.call.filter.lines

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import unnamed.LineSelectionView
import unnamed.LinesFilterView
import unnamed.LinesMapper
import unnamed.FiltersRefreshListener

internal class LinesFilterPresenter(
    private val mapper: LinesMapper,
    private val router: IRouter,
) : LineSelectionView {

    /**
     * Set by the owner; while it is null, showLines drops the mapped items.
     */
    override var view: LinesFilterView? = null

    override fun showLoading() {
        router.dispatch(FiltersRefreshListener::refreshFilters)
    }

    override fun hideLoading() {
        router.popBackStack()
    }

    override fun showLines(lines: List<Line>, selected: List<LineId>) {
        val items = mapper.toLineItems(lines, selected)
        view?.showLines(items)
    }
}
