/*
 * Holds the list of unavailable-reason view states for the UI: loadUnavailableReasons fetches
 * reasons through the use case in the ViewModel's scope, maps them with the mapper, and publishes
 * the result through the read-only reasons flow.
 */
package com.garrotia.unavailable.reasons.ui

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import unnamed.AvailabilityMapper2
import com.garrotia.unavailable.reasons.domain.FetchUnavailableReasonsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.UnavailableReasonsViewState

class UnavailableReasonsViewModel(
    private val fetchUnavailableReasonsUseCase: FetchUnavailableReasonsUseCase,
    private val mapper: AvailabilityMapper2
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the first load completes.
     */
    private val mutableReasons = MutableStateFlow<List<UnavailableReasonsViewState>>(emptyList())
    val reasons: StateFlow<List<UnavailableReasonsViewState>> = mutableReasons

    fun loadUnavailableReasons() {
        viewModelScope.launch {
            val reasons = fetchUnavailableReasonsUseCase()
            val viewState = mapper.mapReasons(reasons)
            mutableReasons.emit(viewState)
        }
    }
}
