/*
 * Backs the call type filter store: router calls leave this screen or refresh the filters screen,
 * and mapped call type items go to the attached view.
 */
package com.garrotia.call.filter.calltypes

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.navigation.IRouter
import unnamed.CallTypeFilter
import unnamed.CallTypesStore
import unnamed.FiltersRefreshListener
import unnamed.LinesMapper

class CallTypesPresenter(
    private val mapper: LinesMapper,
    private val router: IRouter
) : CallTypesStore {

    /**
     * Null while no view is attached; selectCallTypes then skips both the mapping and the update,
     * since the safe call never evaluates its argument.
     */
    override var view: CallTypeFilter? = null

    // Leaves the call types filter screen
    override suspend fun loadCallTypes() {
        router.popBackStack()
    }

    // Asks the filters screen to refresh itself
    override suspend fun clearCallTypes() {
        router.withDelegate(FiltersRefreshListener::refreshFilters)
    }

    override suspend fun selectCallTypes(callTypes: List<CallTypes>, selectedCallTypes: List<CallTypes>) {
        view?.setCallTypes(mapper.toCallTypeItems(callTypes, selectedCallTypes))
    }
}
