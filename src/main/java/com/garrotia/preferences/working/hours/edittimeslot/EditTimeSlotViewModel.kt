/*
 * Backs a screen that edits one working-hours time slot: it loads the slot, lets the user change
 * its start time, end time and days, and saves or deletes it. The current state sits in StateFlows
 * for times, days and loading flags. Save outcomes go out on events and delete outcomes on
 * effects, and the flows at the end turn them into string-resource messages. onLaunched fills the
 * state and records the loaded pair that change detection compares against. After a successful
 * save or delete, the router's Refreshable2 delegate is refreshed before the outcome is emitted.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import com.garrotia.navigation.IRouter
import java.time.LocalTime
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.DeleteSucceeded
import unnamed.DeleteFailed
import unnamed.TimeSlotEditor
import unnamed.EditTimeSlotEffect
import unnamed.EditTimeSlotEvent
import kotlinx.coroutines.flow.SharedFlow
import unnamed.TimeSlotInteractor
import unnamed.LoadingViewState
import unnamed.NoTimeSlotsSelected
import unnamed.SaveFailed
import unnamed.SaveSucceeded
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.SlotDaysViewState
import kotlinx.coroutines.flow.StateFlow
import unnamed.TimeSlotFormatter
import unnamed.TimeSlotRepository
import unnamed.TimeSlotViewState
import unnamed.Refreshable2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import unnamed.R

internal class EditTimeSlotViewModel(
    private val fetchTimeSlotUseCase: TimeSlotInteractor,
    private val updateTimeSlotUseCase: TimeSlotRepository,
    private val deleteTimeSlotUseCase: TimeSlotEditor,
    private val router: IRouter,
    private val mapper: TimeSlotFormatter
) : ViewModel() {

    /**
     * Holds mapper defaults until onLaunched replaces them.
     */
    private val mutableTimeSlots = MutableStateFlow(mapper.defaultTimeSlotState())
    val timeSlots: StateFlow<TimeSlotViewState> = mutableTimeSlots

    private val mutableDays = MutableStateFlow(mapper.defaultDaysState())
    val days: StateFlow<SlotDaysViewState> = mutableDays

    /**
     * With no replay or buffer, an event reaches only collectors active when it is emitted, and it
     * is dropped if none are collecting.
     */
    private val mutableEvents = MutableSharedFlow<EditTimeSlotEvent>()
    val events: SharedFlow<EditTimeSlotEvent> = mutableEvents

    private val mutableEffects = MutableSharedFlow<EditTimeSlotEffect>()
    val effects: SharedFlow<EditTimeSlotEffect> = mutableEffects

    /**
     * onLaunched clears isOnLaunchedLoading, and setLoading leaves that flag untouched.
     */
    private val mutableLoading = MutableStateFlow(LoadingViewState(true, false, false))
    val loading: StateFlow<LoadingViewState> = mutableLoading

    // State of the edited time slot as loaded, used to detect unsaved changes
    private var currentSlots: Pair<TimeSlotViewState, SlotDaysViewState>? = null

    /**
     * True only after an existing slot was loaded and the days or times no longer equal the loaded
     * pair, compared with equals. For a new slot currentSlots is null, so this stays false.
     * Upstream is kept running for 5 s after the last subscriber leaves.
     */
    val haveWorkingHoursChanged = combine(
        days,
        timeSlots
    ) { daysSlots, timeSlots ->
        currentSlots?.let {
            it.second != daysSlots || it.first != timeSlots
        } ?: false
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )

    fun onToTimeSlotsChanged(slot: LocalTime) {
        viewModelScope.launch {
            mutableTimeSlots.update {
                it.copy(to = slot)
            }
        }
    }

    /**
     * If the new start is at or after the current end, the end moves to start plus 30 minutes:
     * from 10:00 with end 09:30 gives end 10:30, and from 09:00 with end 10:00 keeps 10:00.
     * LocalTime wraps, so 23:45 gives 00:15. The end choices are recomputed from the new start.
     */
    fun onFromTimeSlotsChanged(slot: LocalTime) {
        viewModelScope.launch {
            mutableTimeSlots.update {
                it.copy(
                    from = slot,
                    to = if (!slot.isBefore(timeSlots.value.to)) {
                        slot.plusMinutes(30)
                    } else {
                        timeSlots.value.to
                    },
                    toTimeSlots = mapper.toTimeSlotsFrom(slot)
                )
            }
        }
    }

    /**
     * A null item falls back to mapper defaults. currentSlots is recorded only for a non-null id,
     * so a new slot never reports changes. Days are emitted before times.
     */
    fun onLaunched(timeSlotId: Int?) = viewModelScope.launch {
        val item = fetchTimeSlotUseCase.fetchTimeSlot(timeSlotId)

        val daysState = item?.let { mapper.toDaysState(item) }
            ?: mapper.defaultDaysState()

        val slotState = item?.let { mapper.toTimeSlotState(item) }
            ?: mapper.defaultTimeSlotState()

        currentSlots = if (timeSlotId != null) {
            slotState to daysState
        } else {
            null
        }

        mutableDays.emit(daysState)
        mutableTimeSlots.emit(slotState)

        mutableLoading.update { it.copy(isOnLaunchedLoading = false) }
    }

    /**
     * A null id means no slot is stored, so DeleteSucceeded is emitted at once without calling the
     * editor or touching the loading flags.
     */
    fun onDeleteButtonClicked(timeSlotId: Int?) {
        viewModelScope.launch {
            if (timeSlotId != null) {
                setLoading(isSaveLoading = false, isDeleteLoading = true)
                val isDeleted = deleteTimeSlotUseCase.deleteTimeSlot(timeSlotId)
                if (isDeleted) {
                    router.withDelegate<Refreshable2> { it.refresh() }
                    mutableEffects.emit(DeleteSucceeded)
                } else {
                    mutableEffects.emit(DeleteFailed)
                }
                setLoading(isSaveLoading = false, isDeleteLoading = false)
            } else {
                mutableEffects.emit(DeleteSucceeded)
            }
        }
    }

    /**
     * Sends the ids of the selected days. If no day is selected, it emits NoTimeSlotsSelected and
     * skips the repository. In every branch the loading flags are reset at the end.
     */
    fun onSaveButtonClicked(timeSlotId: Int?) = viewModelScope.launch {
        setLoading(isSaveLoading = true, isDeleteLoading = false)

        val ids = days.value.days.filter {
            it.isSelected
        }.map {
            it.id
        }

        if (ids.isNotEmpty()) {
            val isSaved = updateTimeSlotUseCase.updateTimeSlot(
                timeSlotId,
                ids,
                timeSlots.value.from,
                timeSlots.value.to
            )
            if (isSaved) {
                router.withDelegate<Refreshable2> { it.refresh() }
                mutableEvents.emit(SaveSucceeded)
            } else {
                mutableEvents.emit(SaveFailed)
            }
        } else {
            mutableEvents.emit(NoTimeSlotsSelected)
        }
        setLoading(isSaveLoading = false, isDeleteLoading = false)
    }

    /**
     * Flips isSelected on each entry whose day matches and leaves the others as they are.
     */
    fun onDayClicked(day: Int) {
        viewModelScope.launch {
            val days = days.value.days.map {
                if (it.day == day) {
                    it.copy(isSelected = !it.isSelected)
                } else it
            }
            mutableDays.update {
                it.copy(days = days)
            }
        }
    }

    /**
     * Sets both action flags together, so starting one action clears the other.
     */
    private suspend fun setLoading(isSaveLoading: Boolean, isDeleteLoading: Boolean) {
        mutableLoading.update {
            it.copy(
                isDeleteLoading = isDeleteLoading,
                isSaveLoading = isSaveLoading
            )
        }
    }

    // The names the edit screen calls.
    fun loadTimeSlot(timeSlotId: Int?) = onLaunched(timeSlotId)
    fun updateDaySelection(day: Int) = onDayClicked(day)
    fun updateFromTimeSlot(slot: LocalTime) = onFromTimeSlotsChanged(slot)
    fun updateToTimeSlot(slot: LocalTime) = onToTimeSlotsChanged(slot)
    /**
     * The block body returns Unit and discards the Job that the other aliases return.
     */
    fun saveTimeSlot(timeSlotId: Int?) { onSaveButtonClicked(timeSlotId) }
    fun deleteTimeSlot(timeSlotId: Int?) = onDeleteButtonClicked(timeSlotId)

    /** The message of a saved slot; the screen shows it and closes. */
    val timeSlotSaved: Flow<Int> = events.filter { it == SaveSucceeded }.map { R.string.working_hours_saved }

    /** The message of a deleted slot; the screen shows it and closes. */
    val timeSlotDeleted: Flow<Int> = effects.filter { it == DeleteSucceeded }.map { R.string.working_hours_deleted }

    /** The message of a save or delete that failed, or of a save with no day selected; the screen stays open. */
    val timeSlotErrors: Flow<Int> = merge(events, effects).mapNotNull {
        // SaveSucceeded and DeleteSucceeded map to null here and are dropped, so they reach the
        // screen only through the two flows above.
        when (it) {
            SaveFailed, DeleteFailed -> R.string.working_hours_error
            NoTimeSlotsSelected -> R.string.working_hours_no_day_selected
            else -> null
        }
    }

    companion object
}
