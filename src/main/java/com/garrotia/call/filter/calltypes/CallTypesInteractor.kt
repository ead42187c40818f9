/*
 * Reads all call types plus the stored filter selection for display, and writes or resets the
 * stored filters before handing off to the store.
 */
package com.garrotia.call.filter.calltypes

import com.garrotia.entity.filter.calltypes.CallTypes
import unnamed.CallFilterDataSource
import unnamed.CallTypesRepository
import unnamed.CallTypesStore
import unnamed.ICallTypesInteractor

class CallTypesInteractor(
    private val callTypesDataSource: CallTypesRepository,
    private val callFilterDataSource: CallFilterDataSource,
    private val presenter: CallTypesStore
) : ICallTypesInteractor {

    /**
     * Clear and save both write first, then have the store refresh the filters screen, and only
     * then leave this one.
     */
    override suspend fun clear() {
        callFilterDataSource.resetFilters()
        presenter.clearCallTypes()
        presenter.loadCallTypes()
    }

    override suspend fun save(filters: List<CallTypes>) {
        callFilterDataSource.setCallTypes(filters)
        presenter.clearCallTypes()
        presenter.loadCallTypes()
    }

    override suspend fun getCallTypes() {
        presenter.selectCallTypes(
            callTypesDataSource.getCallTypes(),
            callFilterDataSource.getCallTypes()
        )
    }
}
