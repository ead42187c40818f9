/*
 * Exposes call-type filter rows to the UI as LiveData and forwards the user's load, apply and
 * clear requests to the controller on the background dispatcher. The store is given this view
 * model as its CallTypeFilter on creation and pushes lists back through setCallTypes. It is
 * detached in onCleared.
 */
package com.garrotia.call.filter.calltypes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CallTypeFilter
import unnamed.CallTypesController
import unnamed.CallTypesStore
import unnamed.CallTypeViewState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.DispatcherProvider

class CallTypesViewModel(
    private val dispatchers: DispatcherProvider,
    private val controller: CallTypesController,
    private val presenter: CallTypesStore
) : ViewModel(),
    CallTypeFilter {

    val callTypes: MutableLiveData<List<CallTypeViewState>> = MutableLiveData()

    init {
        presenter.attach(this)
    }

    /**
     * postValue rather than setValue, so the store may deliver lists from a non-main thread.
     */
    override fun setCallTypes(callTypes: List<CallTypeViewState>) {
        this.callTypes.postValue(callTypes)
    }

    override fun onCleared() {
        presenter.detach()
    }

    fun clearAll(): Job = viewModelScope.launch(dispatchers.background) {
        controller.clearAll()
    }

    fun done(
        callTypes: List<CallTypeViewState>
    ): Job = viewModelScope.launch(dispatchers.background) {
        controller.applyCallTypes(callTypes)
    }

    fun loadCallTypes(): Job = viewModelScope.launch(dispatchers.background) {
        controller.loadCallTypes()
    }
}
