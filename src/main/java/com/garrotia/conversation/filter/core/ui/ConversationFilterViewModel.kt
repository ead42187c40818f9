/*
 * Drives a conversation filter screen. Each instance uses one of two filter use cases, chosen by
 * its fixed tab, and exposes filter options and an enabled flag as state flows. Each public action
 * launches a viewModelScope coroutine that calls the chosen use case and often then
 * refreshFilters. refreshFilters maps the summary into radio button models and publishes the
 * permission result. The instance registers as a router delegate on creation and removes itself in
 * onCleared.
 */
package com.garrotia.conversation.filter.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallDateRange
import unnamed.DateFormatter
import unnamed.Dismissible
import unnamed.FilterModelToUiMapper
import unnamed.ConversationFilterListener
import unnamed.FilterUseCase
import unnamed.FiltersRefreshListener
import unnamed.RadioButtonModel

class ConversationFilterViewModel constructor(
    private val tab: String,
    private val useCase: FilterUseCase,
    private val messagingUseCase: FilterUseCase,
    private val mapper: FilterModelToUiMapper,
    private val router: IRouter,
) : ViewModel(),
    Dismissible, FiltersRefreshListener {

    /**
     * Stays empty until the first refreshFilters emits mapped models.
     */
    private val mutableFilters = MutableStateFlow<List<RadioButtonModel>>(emptyList())
    val filters: StateFlow<List<RadioButtonModel>> = mutableFilters

    /**
     * Starts false and is set from hasPermission() on each refresh.
     */
    private val mutableEnabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = mutableEnabled

    init {
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    // The messaging tab has its own filter use case.
    private fun selectUseCase(): FilterUseCase = when (tab) {
        "/messaging" -> messagingUseCase
        else -> useCase
    }

    fun applyFilters() {
        viewModelScope.launch {
            selectUseCase().load()
            // The badge is reset only after load() returns, because both calls run in sequence in
            // one coroutine.
            router.withDelegate<ConversationFilterListener> { it.setBadgeCount(0) }
        }
    }

    override fun refreshFilters() {
        viewModelScope.launch {
            // tab never changes, so both selectUseCase() calls reach the same use case.
            val tabModel = selectUseCase().getSummary()
            mutableFilters.emit(mapper.map(tabModel))
            mutableEnabled.emit(selectUseCase().hasPermission())
        }
    }

    fun onSaveDateRange(from: Long?, to: Long?) {
        viewModelScope.launch {
            // Both bounds are needed. For example, a set from with a null to goes to clear() and
            // skips the refresh.
            if (from != null && to != null) {
                val range = CallDateRange(
                    start = DateFormatter.toBackendFormat(Date(from)),
                    end = DateFormatter.toBackendFormat(Date(to)),
                )
                selectUseCase().loadForDateRange(range)
                // This launches a separate coroutine, which starts after loadForDateRange finishes
                // but is not awaited.
                refreshFilters()
            } else {
                selectUseCase().clear()
            }
        }
    }

    fun onResetDateRange() {
        viewModelScope.launch {
            selectUseCase().clear()
            refreshFilters()
        }
    }

    fun resetEditFilters() {
        viewModelScope.launch { selectUseCase().refresh() }
    }

    override fun dismiss() {
        viewModelScope.launch {
            selectUseCase().refresh()
            refreshFilters()
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            // retry() finishes before listeners are told to clear.
            selectUseCase().retry()
            router.withDelegate<ConversationFilterListener> { it.clearFilters() }
        }
    }

    interface Factory {
        fun create(tab: String): ConversationFilterViewModel
    }
}
