/*
 * Sends analytics for the education screen's view, add-number and close events in coroutines on
 * the ViewModel's scope, and on view also marks the education as seen.
 */
package com.garrotia.transfertocarriereducation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AnalyticsGateway
import unnamed.MarkTransferToCarrierEducationAsViewedUseCase
import unnamed.TransferToCarrierEducationAddCarrierNumberClicked
import unnamed.TransferToCarrierEducationCloseClicked
import unnamed.TransferToCarrierEducationViewed

class TransferToCarrierEducationViewModel(
    private val markTransferToCarrierEducationAsViewedUseCase: MarkTransferToCarrierEducationAsViewedUseCase,
    private val analyticsGateway: AnalyticsGateway,
) : ViewModel() {
    /**
     * Tracking runs before marking in one coroutine, so the mark only starts after tracking
     * returns without throwing.
     */
    fun onViewed() {
        viewModelScope.launch {
            analyticsGateway.trackUserEvent(TransferToCarrierEducationViewed)
            markTransferToCarrierEducationAsViewedUseCase.execute()
        }
    }

    /**
     * Sends one event per call and changes no state.
     */
    fun onAddCarrierNumberClicked() {
        viewModelScope.launch {
            analyticsGateway.trackUserEvent(TransferToCarrierEducationAddCarrierNumberClicked)
        }
    }

    /**
     * Unlike onViewed, closing does not mark the education as viewed.
     */
    fun onCloseClicked() {
        viewModelScope.launch {
            analyticsGateway.trackUserEvent(TransferToCarrierEducationCloseClicked)
        }
    }
}
