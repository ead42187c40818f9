/*
 * Holds a date filter selection, either a preset or a custom range, in selectedDate and mirrors it
 * into LiveData for the option list and the custom range controls. init loads the stored choice
 * from the controller and sends it down the custom or preset path. Each user event launches a
 * coroutine on viewModelScope that goes through the same private helpers, and each helper ends in
 * updateItems so the list matches selectedDate. The choice is persisted only when onDoneClicked
 * hands selectedDate to the controller.
 */
package com.garrotia.messaging.filter.dates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date

internal class DatesFilterViewModel(
    private val controller: DatesFilterController,
    private val mapper: DatesFilterMapper
) : ViewModel(), DatesFilterCallbacks {

    /**
     * Null means no range is chosen; otherwise it is a preset or DateRange.Custom.
     */
    private var selectedDate: DateRange? = null

    companion object {
        // Options in display order; null selects no date range
        private val dateOptions = listOf(
            null,
            DateRange.FirstPreset,
            DateRange.SecondPreset,
            DateRange.ThirdPreset,
            DateRange.FourthPreset,
            DateRange.FifthPreset
        )
    }

    /**
     * Built once with no selection; updateItems rebuilds it after every change.
     */
    val items: MutableLiveData<List<DateOption>> = MutableLiveData(
        mapper.buildItems(dateOptions)
    )
    val customRangeActive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Start and end as epoch milliseconds taken from Date.time, or null when no custom range is
     * set.
     */
    val customRange: MutableLiveData<Pair<Long, Long>?> = MutableLiveData()

    override fun init() {
        viewModelScope.launch {
            when (val date = controller.loadSelectedDate()) {
                is DateRange.Custom -> selectCustomRange(date.dateRange)
                else -> selectDateRange(date)
            }
        }
    }

    fun onCustomDateRangeSelected(from: Long?, to: Long?) {
        viewModelScope.launch {
            // A missing bound clears only the custom range, and any preset already chosen stays
            // selected.
            if (from == null || to == null) {
                clearCustomRange()
                updateItems()
            } else {
                val customDateRange = CustomDateRange(start = Date(from), end = Date(to))
                selectCustomRange(customDateRange)
            }
        }
    }

    fun onDateRangeSelected(dateRange: DateOption) {
        viewModelScope.launch {
            selectDateRange(dateRange.option)
        }
    }

    fun onDoneClicked() {
        viewModelScope.launch {
            // Saves the current value as is, including null when nothing is chosen.
            controller.saveSelectedDate(selectedDate)
        }
    }

    fun onResetCustomDateRange() {
        viewModelScope.launch {
            clearCustomRange()
            updateItems()
        }
    }

    private fun clearCustomRange() {
        // Only a custom selection is dropped, so hiding the custom controls keeps a chosen preset.
        if (selectedDate is DateRange.Custom) {
            selectedDate = null
        }
        customRangeActive.value = false
        customRange.value = null
    }

    private fun selectCustomRange(dateRange: CustomDateRange) {
        selectedDate = DateRange.Custom(dateRange)
        customRange.value = Pair(
            first = dateRange.start.time,
            second = dateRange.end.time
        )
        customRangeActive.value = true
        updateItems()
    }

    private fun selectDateRange(dateRange: DateRange?) {
        // Clearing runs first because it may null selectedDate; the new range is then assigned
        // over it.
        clearCustomRange()
        selectedDate = dateRange
        updateItems()
    }

    private fun updateItems() {
        items.value = mapper.buildItems(dateOptions, selectedDate)
    }
}
