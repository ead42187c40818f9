/*
 * Drives a timezone picker: onLaunched fetches timezones for the given id, caches the full list as
 * presentation items, publishes it and clears the loading flag. Searches map the cached list back
 * to domain items and publish the filtered matches, so they see an empty list until onLaunched
 * finishes. Clicks update the timezone and report the outcome as one-shot events.
 */
package com.garrotia.preferences.working.hours.timezone

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BidirectionalMapper
import androidx.lifecycle.ViewModel
import unnamed.PresentationItem
import unnamed.Refreshable2
import unnamed.SearchTimezoneUseCase
import unnamed.TimeZoneRepository
import unnamed.TimezoneEvent
import unnamed.TimezoneUpdateFailed
import unnamed.TimezoneUpdated
import unnamed.UpdateTimezoneUseCase

internal class TimezoneViewModel(
    private val fetchTimezoneListUseCase: TimeZoneRepository,
    private val updateTimezoneUseCase: UpdateTimezoneUseCase,
    private val searchTimezoneUseCase: SearchTimezoneUseCase,
    private val mapper: BidirectionalMapper,
    private val router: IRouter
) : ViewModel() {

    /**
     * Holds what the list shows: the full list after launch, then the matches of the latest
     * search.
     */
    private val _timezonesState = MutableStateFlow<List<PresentationItem>>(emptyList())
    val timezonesStateFlow: StateFlow<List<PresentationItem>> = _timezonesState

    // Full list loaded at launch; searches run against it
    private var timezones: List<PresentationItem> = emptyList()

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val _timezoneClicksEvents = MutableSharedFlow<TimezoneEvent>()
    val timezoneClicksFlow: SharedFlow<TimezoneEvent> = _timezoneClicksEvents

    /**
     * Starts true so the screen shows loading until the first fetch; nothing here sets it back to
     * true.
     */
    private val _loadingFlow = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    fun onLaunched(timezoneId: String) {
        viewModelScope.launch {
            val loadedTimezones = mapper.toPresentationItems(
                fetchTimezoneListUseCase.fetchTimeZones(timezoneId)
            )
            timezones = loadedTimezones

            _timezonesState.emit(loadedTimezones)

            _loadingFlow.emit(false)
        }
    }

    fun onSearchFieldUpdated(searchInput: String) = viewModelScope.launch {
        val found = searchTimezoneUseCase
            .filterTimezones(searchInput, mapper.toDomainItems(timezones))
        val foundItems = mapper.toPresentationItems(found)
        _timezonesState.emit(foundItems)
    }

    fun onTimezoneClicked(timezoneId: String) {
        viewModelScope.launch {
            val isUpdated = updateTimezoneUseCase.updateTimezone(timezoneId)
            if (isUpdated) {
                // The host refresh is requested before TimezoneUpdated is emitted.
                router.withDelegate<Refreshable2> { hostDelegate ->
                    hostDelegate.refresh()
                }
                _timezoneClicksEvents.emit(TimezoneUpdated)
            } else {
                _timezoneClicksEvents.emit(TimezoneUpdateFailed)
            }
        }
    }
}
