/*
 * Passes filter actions to the router's delegate listeners. Applying or clearing filters also pops
 * the back stack, but refreshing does not navigate.
 */
package com.garrotia.call.filter

import com.garrotia.navigation.IRouter

import unnamed.CallFilter
import unnamed.CallFilterContract
import unnamed.CallFilterListener
import unnamed.FiltersRefreshListener
import unnamed.LinesMapper

internal class CallFilterPresenter(
    private val router: IRouter,
    private val mapper: LinesMapper
) : CallFilterContract {

    override fun applyFilters(callFilter: CallFilter) {
        router.withDelegate { listener: CallFilterListener ->
            val filters = mapper.countActiveFilters(callFilter)
            listener.applyFilters(filters)
        }
        router.popBackStack()
    }

    override fun clearFilters() {
        router.withDelegate(CallFilterListener::clearFilters)
        router.popBackStack()
    }

    override fun refreshFilters() {
        router.withDelegate(FiltersRefreshListener::refreshFilters)
    }
}
