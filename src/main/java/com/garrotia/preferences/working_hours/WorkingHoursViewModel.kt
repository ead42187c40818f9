/*
 * Loads working hours through a use case and publishes the outcome as four read-only state flows
 * for a screen to observe: loading, empty, formatted time slots and a timezone summary. Every load
 * goes through fetchWorkingHours, which runs in viewModelScope and converts the data with the
 * view-state mapper. The view model registers itself with the router when created, and onDestroy
 * unregisters it.
 */
package com.garrotia.preferences.working_hours

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.FetchWorkingHoursUseCase
import unnamed.TimeSlotItem
import androidx.lifecycle.ViewModel
import unnamed.ViewStateMapper
import unnamed.WorkingHoursCallbacks
import unnamed.WorkingHoursLifecycle
import unnamed.WorkingHoursSummary
import unnamed.launch
import androidx.lifecycle.viewModelScope

class WorkingHoursViewModel(
    private val fetchWorkingHoursUseCase: FetchWorkingHoursUseCase,
    private val router: IRouter,
    private val viewStateMapper: ViewStateMapper,
) : ViewModel(), WorkingHoursCallbacks, WorkingHoursLifecycle {

    /**
     * Starts true so observers show a loader before the first fetch ends; fetchWorkingHours only
     * ever sets it to false.
     */
    private val mutableIsLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = mutableIsLoading

    private val mutableIsEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = mutableIsEmpty

    private val mutableTimeSlots = MutableStateFlow<List<TimeSlotItem>>(emptyList())
    val timeSlots: StateFlow<List<TimeSlotItem>> = mutableTimeSlots

    private val mutableSummary = MutableStateFlow(WorkingHoursSummary(timezoneId = null, timezoneName = null, isWorkingNow = false))
    val summary: StateFlow<WorkingHoursSummary> = mutableSummary

    init {
        router.register(this)
    }

    fun fetchWorkingHours() {
        viewModelScope.launch {
            val workingHours = fetchWorkingHoursUseCase.execute()
            // A null result marks the screen empty but leaves time slots and summary as an earlier
            // fetch left them.
            if (workingHours == null) {
                mutableIsEmpty.emit(true)
                mutableIsLoading.emit(false)
                return@launch
            }
            val displaySlots = viewStateMapper.toTimeSlotItems(workingHours.timeSlots)
            val summaryResult = viewStateMapper.toTimezoneSummary(workingHours.timezoneId, workingHours.timezoneLabel)

            // Content is emitted before the flags, so an observer reacting to isLoading turning
            // false already sees the new list and summary.
            mutableSummary.emit(summaryResult)
            mutableTimeSlots.emit(displaySlots)
            mutableIsEmpty.emit(false)
            mutableIsLoading.emit(false)
        }
    }

    /**
     * Same effect as the onRetry and onRefresh callbacks; each repeated call launches another
     * fetch.
     */
    fun retry() {
        fetchWorkingHours()
    }

    override fun onRetry() {
        fetchWorkingHours()
    }

    override fun onRefresh() {
        fetchWorkingHours()
    }

    override fun onDestroy() {
        router.unregister(this)
    }
}
