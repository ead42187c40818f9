/*
 * Backs a call filter screen by forwarding user actions to a controller and publishing the
 * resulting filter state through LiveData fields that the view observes. Most actions run in
 * coroutines on the IO dispatcher, so every field is updated with postValue. The view model
 * registers itself with the router as a filters-refresh delegate when built and unregisters when
 * cleared. refreshFilters re-reads the controller's filter and republishes every field. Dates go
 * from picker milliseconds to backend-format strings on save and back through the mapper on
 * refresh.
 */
package com.garrotia.call.filter

import com.garrotia.navigation.IRouter
import java.util.Date
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.CallDateRange
import unnamed.CallFilterController
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.DateFormatter
import unnamed.FiltersRefreshListener
import unnamed.LinesMapper

class CallFilterViewModel(
    private val controller: CallFilterController,
    private val dispatchers: CoroutineDispatchers,
    private val mapper: LinesMapper,
    private val router: IRouter
) : ViewModel(), FiltersRefreshListener {
    val dateRangeText = MutableLiveData<String>()
    /**
     * Holds the picker's (from, to) pair in milliseconds, and null means no date range is set.
     */
    val dateRange = MutableLiveData<Pair<Long, Long>?>()
    val callTypesCount = MutableLiveData<Int?>()
    val tagsCount = MutableLiveData<Int?>()
    val linesCount = MutableLiveData<Int?>()
    val contactsCount = MutableLiveData<Int?>()
    val filtersApplied = MutableLiveData<Boolean>()

    init {
        // Registration in init keeps the delegate active for the view model's whole lifetime and
        // is matched by the removal in onCleared.
        router.addDelegate(this)
        loadFilters()
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    fun loadFilters() {
        viewModelScope.launch(dispatchers.io) {
            controller.loadFilters()
        }
    }

    fun onApplyFiltersClicked() {
        viewModelScope.launch(dispatchers.io) {
            controller.applyFilters()
        }
    }

    fun onCloseClicked() {
        controller.close()
    }

    /**
     * Resets every published field directly to its empty state instead of re-reading the
     * controller, so filtersApplied is forced to false rather than queried.
     */
    fun onClearAllFiltersClicked() {
        viewModelScope.launch(dispatchers.io) {
            controller.clearAllFilters()
            dateRange.postValue(null)
            dateRangeText.postValue(mapper.formatDateRange(null))
            callTypesCount.postValue(0)
            tagsCount.postValue(0)
            linesCount.postValue(0)
            contactsCount.postValue(0)
            filtersApplied.postValue(false)
        }
    }

    fun onLineFilterClicked() {
        controller.openLines()
    }

    fun onResetDateRange() {
        viewModelScope.launch(dispatchers.io) {
            resetDateRange()
        }
    }

    fun onSaveDateRange(
        from: Long?,
        to: Long?
    ) {
        viewModelScope.launch(dispatchers.io) {
            // A missing bound clears the whole range rather than saving a half-open one, so from =
            // 1000 with to = null resets the range.
            if (from == null || to == null) {
                resetDateRange()
                return@launch
            }
            val newDateRange = CallDateRange(
                start = DateFormatter.toBackendFormat(Date(from)),
                end = DateFormatter.toBackendFormat(Date(to)),
            )
            controller.saveDateRange(newDateRange)
            dateRange.postValue(Pair(from, to))
            dateRangeText.postValue(mapper.formatDateRange(newDateRange))
            // Queried after the save, so the flag reflects the new range together with the other
            // filters.
            filtersApplied.postValue(controller.isFiltersApplied())
        }
    }

    fun onContactsClicked() {
        controller.openContacts()
    }

    fun onTagsClicked() {
        controller.openTags()
    }

    /**
     * Clears only the date range, leaves the other filter counts as they are, and then asks the
     * controller whether any filter is still applied.
     */
    suspend fun resetDateRange() {
        controller.clearDateRange()
        dateRange.postValue(null)
        dateRangeText.postValue(mapper.formatDateRange(null))
        filtersApplied.postValue(controller.isFiltersApplied())
    }

    /**
     * Called through the router delegate and republishes every field from the controller's current
     * filter.
     */
    override fun refreshFilters() {
        viewModelScope.launch(dispatchers.io) {
            controller.getFilter().also { filter ->
                val backendRange = filter.dateRange
                // Stored dates are in backend format; the mapper converts them to the picker range
                if (backendRange != null) {
                    dateRange.postValue(
                        mapper.toMillisRange(backendRange)
                    )
                } else {
                    dateRange.postValue(null)
                }
                dateRangeText.postValue(mapper.formatDateRange(filter.dateRange))
                // A null list counts as zero through orEmpty.
                callTypesCount.postValue(filter.callTypes.orEmpty().size)
                tagsCount.postValue(filter.tags.orEmpty().size)
                linesCount.postValue(filter.lines.orEmpty().size)
                contactsCount.postValue(filter.teammates.orEmpty().size)
                filtersApplied.postValue(controller.isFiltersApplied())
            }
        }
    }
}
