/*
 * Keeps the teammate list as mapped row view states, growing it page by page through a
 * continuation token and patching rows in place on teammate updates, deletions and availability
 * changes. One-shot events report errors as resource ids and ask the screen to scroll to the top.
 * Calls and detail navigation go through the injected call checker, data source, tracker and
 * router. The view model registers itself with the router when created and unregisters when
 * cleared.
 */
package com.garrotia.people.teammate

import com.garrotia.entity.contact.Availability
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import unnamed.AvailabilityObserver
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.ContactInfo
import unnamed.EventFlow
import unnamed.NextPageFetcher
import unnamed.PeopleItemMapper
import unnamed.PersonItemViewState
import unnamed.ResourceIds2
import unnamed.SharedFlowFactory
import kotlinx.coroutines.flow.StateFlow
import unnamed.Teammate
import unnamed.TeammateChangeListener
import unnamed.TeammateDataSource
import unnamed.TeammateCrudTracker as TrackTeammateUseCase
import unnamed.ViewRefreshListener
import kotlinx.coroutines.flow.MutableStateFlow as createStateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope

class TeammateViewModel(
    private val loadTeammateListUseCase: NextPageFetcher,
    private val trackTeammateUseCase: TrackTeammateUseCase,
    private val mapper: PeopleItemMapper,
    private val router: IRouter,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val placeOutboundCallToTeammateUseCase: TeammateDataSource
): ViewModel(), AvailabilityObserver, TeammateChangeListener, ViewRefreshListener {

    /**
     * Pairs with the registration in init so the router drops this view model once it is cleared.
     */
    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * Each mutation goes through update, which retries on contention, so concurrent page appends
     * and row patches do not overwrite one another.
     */
    private val _teammates = createStateFlow<List<PersonItemViewState>>(listOf())
    val teammates: StateFlow<List<PersonItemViewState>> = _teammates

    /**
     * With no replay and a one-slot buffer that drops the oldest entry, an emit never waits, and
     * only the newest unread error is kept.
     */
    private val _errorEvents = SharedFlowFactory.create<Int>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errors: EventFlow<Int> = _errorEvents

    private val _scrollToTopEvents = SharedFlowFactory.create<Boolean>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scrollToTop: EventFlow<Boolean> = _scrollToTopEvents

    private val _loadingState = createStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingState

    private val _hasNextPageState = createStateFlow(false)
    val hasNextPage: StateFlow<Boolean> = _hasNextPageState

    init {
        router.addDelegate(this)
    }

    override fun onTeammateUpdated(teammate: Teammate?, isDeleted: Boolean) {
        // Rows are matched by teammate id; a null teammate matches rows whose contact is not a
        // Teammate or has a null id.
        if (isDeleted) {
            _teammates.update {
                it.filterNot { item -> (item.contactInfo as? Teammate)?.teammateId == teammate?.teammateId }
            }
        } else {
            _teammates.update {
                it.map { item ->
                    val currentTeammate = item.contactInfo as? Teammate
                    if (currentTeammate?.teammateId == teammate?.teammateId) {
                        // When the incoming teammate is null, the row is rebuilt from its own
                        // contact.
                        mapper.mapContactToPersonViewState(
                            teammate ?: item.contactInfo,
                            null,
                            false
                        )
                    } else {
                        item
                    }
                }
            }
        }
    }

    /**
     * Null before the first page; replaced only after a successful fetch, so a failed page is
     * requested again with the same token.
     */
    private var nextToken: String? = null

    fun fetchTeammates() {
        viewModelScope.launch {
            _loadingState.value = true
            val teammates = loadTeammateListUseCase.fetchPage(nextToken)
            teammates?.let {
                // New rows are appended after the existing ones, in the order the page returned
                // them.
                _teammates.update { existing ->
                    existing + it.teammates.map { contact ->
                        mapper.mapContactToPersonViewState(contact, null, false)
                    }
                }
                nextToken = it.nextToken
                _hasNextPageState.value = it.hasNextPage()
                _loadingState.value = false
            } ?: run {
                // After a failure, no further page is offered until a later successful fetch sets
                // this again.
                _hasNextPageState.emit(false)
                _errorEvents.emit(ResourceIds2.loadTeammatesError)
                _loadingState.value = false
            }
        }
    }

    fun onCallButtonClicked(people: ContactInfo) {
        if (people !is Teammate) return
        viewModelScope.launch {
            // Either reports the already-in-call error or hands the teammate id to the data
            // source, never both.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall()) _errorEvents.emit(ResourceIds2.alreadyInCallError)
            else placeOutboundCallToTeammateUseCase.fetchTeammate(people.teammateId)
        }
    }

    fun onContactClicked(teammate: ContactInfo) {
        viewModelScope.launch {
            // Tracking runs first in the same coroutine, so navigation waits for it to return.
            trackTeammateUseCase.trackTeammateCrud()
            router.navigateTo(
                "/teammate-details",
                mapOf("EXTRA_TEAMMATE_ID" to (teammate as Teammate).teammateId)
            )
        }
    }

    override fun refreshTeammatesAvailabilities(availabilities: Map<String, Availability>) {
        _teammates.update {
            it.map { item ->
                val currentTeammate = item.contactInfo as Teammate
                // Only rows whose id is a key change; for example, a map holding just id "a"
                // remaps row "a" and leaves row "b" as it was.
                if (availabilities.containsKey(currentTeammate.teammateId)) {
                    val itemAvailability = availabilities[currentTeammate.teammateId] ?: Availability.UNKNOWN
                    mapper.mapContactToPersonViewState(
                        currentTeammate.copy(
                            availability = itemAvailability
                        ),
                        null,
                        false
                    )
                } else {
                    item
                }
            }
        }
    }

    /**
     * A refresh only emits a scroll-to-top event; it does not reload the list.
     */
    override fun onRefresh() {
        viewModelScope.launch {
            _scrollToTopEvents.emit(true)
        }
    }
}
