/*
 * Holds the working hours screen state in four StateFlows, for loading, error, items and settings.
 * fetchWorkingHours fills them from the use case through the mapper. retry, refresh and
 * onScreenResumed all lead to that same fetch. The view model registers itself with the router on
 * creation and unregisters in onCleared.
 */
package com.garrotia.preferences.working.hours

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.FetchWorkingHoursUseCase
import unnamed.Refreshable2
import unnamed.ScreenResumeAware
import unnamed.TimeZoneViewState
import unnamed.WorkingHoursItem
import unnamed.WorkingHoursMapper
import kotlinx.coroutines.flow.MutableStateFlow

class WorkingHoursViewModel(
    private val fetchWorkingHoursUseCase: FetchWorkingHoursUseCase,
    private val router: IRouter,
    private val mapper: WorkingHoursMapper,
) : ViewModel(), Refreshable2, ScreenResumeAware {
    /**
     * Starts true and is only ever set to false, after the first fetch ends either way. Later
     * refreshes do not show loading again.
     */
    private val loadingMutableStateFlow = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = loadingMutableStateFlow
    private val errorMutableStateFlow = MutableStateFlow(false)
    val error: StateFlow<Boolean> get() = errorMutableStateFlow
    private val itemsMutableStateFlow = MutableStateFlow(listOf<WorkingHoursItem>())
    val items: StateFlow<List<WorkingHoursItem>> get() = itemsMutableStateFlow
    private val settingsMutableStateFlow = MutableStateFlow(TimeZoneViewState())
    val settings: StateFlow<TimeZoneViewState> get() = settingsMutableStateFlow

    init {
        router.addDelegate(this)
    }

    fun fetchWorkingHours() {
        // Each call starts a new coroutine and earlier ones are not cancelled, so with overlapping
        // calls the last to finish sets the state.
        viewModelScope.launch {
            val workingHours = fetchWorkingHoursUseCase.fetchWorkingHoursSettings()
            if (workingHours != null) {
                val items = mapper.mapTimeSlots(workingHours.timeSlots)
                val timeZone =
                    mapper.buildTimezoneInfo(workingHours.timezone, workingHours.timezoneOffset)
                settingsMutableStateFlow.emit(timeZone)
                itemsMutableStateFlow.emit(items)
                // Clears any earlier error after a success. On failure, items and settings keep
                // their previous values.
                errorMutableStateFlow.emit(false)
            } else {
                errorMutableStateFlow.emit(true)
            }
            // Runs after both branches, so loading ends even when the fetch returns null.
            loadingMutableStateFlow.emit(false)
        }
    }

    /**
     * Undoes the addDelegate call in init, so the router stops holding this cleared view model.
     */
    override fun onCleared() {
        router.removeDelegate(this)
    }

    fun retry() {
        fetchWorkingHours()
    }

    override fun refresh() {
        fetchWorkingHours()
    }

    override fun onScreenResumed() {
        refresh()
    }
}
