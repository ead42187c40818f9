/*
 * Backs a people search screen by turning presenter, router and sync callbacks into state that the
 * UI collects, and by forwarding user actions to the controller, tracking and call-placing use
 * cases. It registers itself with the search presenter and the router when created and unregisters
 * when cleared. Search results, empty-state signals, teammate availability changes and contact
 * syncs all rewrite one nullable contacts list, next to a loading flag. One-shot outcomes, such as
 * string-resource error ids and navigation routes, go out on two SharedFlows instead of being held
 * as state. Most handlers launch a coroutine in viewModelScope, so their effects happen after the
 * call returns.
 */
package com.garrotia.people

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.contact.Availability
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AvailabilityObserver as AvailabilityChangesListener
import androidx.lifecycle.ViewModel
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactListener as ContactInfoListener
import unnamed.ContactsListener as ContactsSyncedListener
import unnamed.EmptyStateViewState
import unnamed.LocalContact
import unnamed.LocalContactRoute
import unnamed.MainScreenDelegate
import unnamed.PlaceCallResult.NoPhoneNumber as NoLineContact
import unnamed.NoLineErrorListener
import unnamed.PlaceCallResult.NoLine as NoLineUser
import unnamed.ViewBase as PeopleItemViewState
import unnamed.PeopleItemMapper as PeopleItemViewStateMapper
import unnamed.PeopleSearchView as PeoplePresenter
import unnamed.SearchPeopleController as PeopleSearchController
import unnamed.PeopleSearchView2 as PeopleSearchView
import unnamed.PersonItemViewState
import unnamed.PlaceCallResult
import unnamed.PlaceOutboundCallToContactUseCase
import unnamed.PlaceOutboundCallToLocalContactUseCase
import unnamed.PlaceOutboundCallToTeammateUseCase
import unnamed.PhoneNumberUpdater2 as PlaceOutboundCallWithLineUseCase
import unnamed.ScrollableList
import unnamed.SharedView
import unnamed.Teammate
import unnamed.ContactsSyncer as TrackCallInitializedWithPeopleUseCase
import unnamed.FromScreenListener as TrackContactDetailsOpenedUseCase
import unnamed.SyncController as TrackPeopleUseCase
import unnamed.UpdateContactInfoUseCase
import unnamed.CallStatusChecker as UserAlreadyInCallUseCase

/**
 * Implements several listener and delegate interfaces so that the presenter and router can call
 * back into it directly; their registration happens in init.
 */
class PeopleViewModel(
    private val searchPresenter: PeoplePresenter,
    private val peopleSearchController: PeopleSearchController,
    private val trackUseCase: TrackPeopleUseCase,
    private val trackCallInitializedWithPeopleUseCase: TrackCallInitializedWithPeopleUseCase,
    private val trackContactDetailsOpenedUseCase: TrackContactDetailsOpenedUseCase,
    private val updateContactInfoUseCase: UpdateContactInfoUseCase,
    private val personItemViewStateMapper: PeopleItemViewStateMapper,
    private val router: IRouter,
    private val userAlreadyInCallUseCase: UserAlreadyInCallUseCase,
    private val placeOutboundCallToContactUseCase: PlaceOutboundCallToContactUseCase,
    private val placeOutboundCallToLocalContactUseCase: PlaceOutboundCallToLocalContactUseCase,
    private val placeOutboundCallToTeammateUseCase: PlaceOutboundCallToTeammateUseCase,
    private val placeOutboundCallWithLineUseCase: PlaceOutboundCallWithLineUseCase,
) : ViewModel(), PeopleSearchView, AvailabilityChangesListener,
    ContactsSyncedListener, SharedView, NoLineErrorListener, ContactInfoListener,
    MainScreenDelegate {

    /**
     * Null means no search term is active (the initial state, and after the term is cleared),
     * whereas an empty list means the empty state is visible; the UI can tell the two apart.
     */
    private val _contacts = MutableStateFlow<List<PeopleItemViewState>?>(null)
    val contacts: StateFlow<List<PeopleItemViewState>?>
        get() = _contacts

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean>
        get() = _loadingState

    /**
     * Carries string resource ids. Without replay, an id emitted while nothing collects is lost,
     * and the one-slot buffer with DROP_OLDEST means emit never suspends, keeping only the newest
     * pending id for a slow collector.
     */
    private val _errorMessages = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorMessages: SharedFlow<Int> = _errorMessages

    /**
     * Uses the same non-suspending, drop-oldest buffering as errorMessages, so a pending route is
     * replaced by a newer one rather than queued.
     */
    private val _navigationRoutes = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val navigationRoutes: SharedFlow<Routes> = _navigationRoutes

    /**
     * This registration is undone in onCleared in the same order, so the presenter and router stop
     * calling back once the ViewModel is gone.
     */
    init {
        searchPresenter.attach(this)
        router.addDelegate(this)
    }

    override fun displaySearchResults(contacts: List<PeopleItemViewState>) {
        viewModelScope.launch {
            // Empty results are ignored here, leaving the loading flag and the previous list as
            // they were; empty results are shown through toggleEmptyStateVisibility instead.
            if (contacts.isEmpty()) return@launch

            _loadingState.emit(false)
            _contacts.emit(contacts)
        }
    }

    override fun onCleared() {
        searchPresenter.detach()
        router.removeDelegate(this)
    }

    override fun clearSearch() {
    }

    override fun displayErrorContactNoLine() {
        viewModelScope.launch {
            _errorMessages.emit(R.string.phone_number_not_available)
        }
    }

    /**
     * A null number makes this a no-op; otherwise the number is attached to the chosen line.
     */
    override fun onLineSelected(line: Line, phoneNumberToCall: String?) {
        viewModelScope.launch {
            phoneNumberToCall?.let {
                placeOutboundCallWithLineUseCase.addPhoneNumberToLine(it, line)
            }
        }
    }

    fun onLineSelectedForMessaging(lineId: Int, phoneNumberToCall: String) {
        viewModelScope.launch {
            sendCallLineRoute(LineId(lineId), phoneNumberToCall)
        }
    }

    /**
     * Ids whose lookup returns null are skipped and order is kept, so for ids a, b, c with b not
     * found, the result holds the contacts for a and c.
     */
    private suspend fun getUpdatedContacts(addedOrUpdatedContactIds: List<String>): List<Contact> {
        return buildList {
            addedOrUpdatedContactIds.forEach { id ->
                updateContactInfoUseCase.findById(id)?.let { add(it) }
            }
        }
    }

    fun navigateBack() {
        router.popBackStack()
    }

    /**
     * Serves both the messaging line choice and the SMS button when a conversation already exists.
     */
    private suspend fun sendCallLineRoute(lineId: LineId, phoneNumber: String) {
        _navigationRoutes.emit(
            Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
                phoneNumber, lineId, true
            )
        )
    }

    /**
     * Only the contact branch starts tracking and passes the current destination, or an empty
     * string when there is none, before navigating; the teammate branch stops tracking first, and
     * other ContactInfo types do nothing.
     */
    fun onContactClicked(people: ContactInfo) {
        viewModelScope.launch {
            when (people) {
                is Teammate -> {
                    trackUseCase.stop()
                    router.navigateTo(
                        destination = "/teammate-details",
                        extras = mapOf("EXTRA_TEAMMATE_ID" to people.teammateId)
                    )
                }

                is LocalContact -> {
                    // The failure callback runs outside this coroutine, so it starts its own to
                    // emit the no-destination error.
                    router.openExternalApp(LocalContactRoute(people.contactUri)) {
                        viewModelScope.launch {
                            _errorMessages.emit(R.string.no_destination_found)
                        }
                    }
                }

                is Contact -> {
                    trackUseCase.start()
                    trackContactDetailsOpenedUseCase.onScreenExited(router.getCurrentDestination().orEmpty())
                    router.navigateTo(
                        "/contact-details",
                        mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to people.phoneNumberAsId),
                    )
                }
            }
        }
    }

    override fun refreshTeammatesAvailabilities(availabilities: Map<String, Availability>) {
        viewModelScope.launch {
            // Only person items whose teammate id appears in the map are re-mapped, and the old
            // highlight flag is copied onto the new view state; for the map t1 to X, a list of
            // teammate t1 and contact c comes back with t1 rebuilt with X and c unchanged, and a
            // null list stays null.
            _contacts.update { _ ->
                _contacts.value?.map {
                    if (it is PersonItemViewState && it.contactInfo is Teammate && availabilities.containsKey(
                            it.contactInfo.teammateId
                        )
                    ) {
                        // Create a copy of the existing Teammate with the new availability
                        val updatedTeammate = it.contactInfo.copy(
                            availability = availabilities[it.contactInfo.teammateId] ?: Availability.UNKNOWN
                        )
                        // Map it to a new ViewState
                        personItemViewStateMapper.mapContactToPersonViewState(updatedTeammate, null, false).copy(isHighlighted = it.isHighlighted)
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun onContactRemoved(phoneNumberAsId: String, searchTerm: String) {
        viewModelScope.launch {
            peopleSearchController.removeContact(phoneNumberAsId, searchTerm)
        }
    }

    /**
     * A hidden empty state changes nothing; a visible one stops loading and shows an empty list.
     */
    override fun toggleEmptyStateVisibility(state: EmptyStateViewState) {
        viewModelScope.launch {
            if (!state.isVisible) return@launch

            _loadingState.emit(false)
            _contacts.emit(listOf())
        }
    }

    fun onAddContactClicked() {
        router.navigateTo("/contact-edition")
    }

    fun onScrollToTop() {
        router.withDelegate(ScrollableList::scrollListToTop)
    }

    /**
     * For an empty term, the list resets to null; for a term of 1 or 2 characters, nothing
     * changes; for a term of 3 or more characters, loading starts, the controller searches and
     * tracking loads. Loading ends only when non-empty results or a visible empty state arrive.
     */
    fun onSearch(term: String) {
        viewModelScope.launch {
            when {
                term.isEmpty() -> {
                    _loadingState.emit(false)
                    _contacts.emit(null)
                }

                term.length < MIN_SEARCH_LENGTH -> Unit
                else -> {
                    _loadingState.emit(true)
                    peopleSearchController.search(term, false, false)
                    trackUseCase.loadAsync()
                }
            }
        }
    }

    fun onSearchResultCallButtonClicked(people: ContactInfo) {
        viewModelScope.launch {
            // Returns before placing a call or syncing tracking, so a user already in a call gets
            // only the error.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
                _errorMessages.emit(R.string.you_are_in_another_call)
                return@launch
            }

            // The teammate call is placed, but its result is not inspected, so teammates never
            // reach the selection or error branches below.
            val callResult: PlaceCallResult? = when (people) {
                is Teammate -> {
                    placeOutboundCallToTeammateUseCase(people.teammateId)
                    null
                }
                is LocalContact -> placeOutboundCallToLocalContactUseCase(people)
                is Contact -> placeOutboundCallToContactUseCase(people)
                else -> null
            }

            // A selection result opens the line-selection bottom sheet; the two error results map
            // to different strings, one for the contact and one for the user.
            when (callResult) {
                is PlaceCallResult.NeedsSelection -> {
                    // Only one of these is non-null, depending on which selection subtype was
                    // returned.
                    val phoneNumberId = (callResult as? PlaceCallResult.NeedsSelection.PhoneNumberSelection)?.phoneNumber
                    val lineId = (callResult as? PlaceCallResult.NeedsSelection.LocalContactSelection)?.localContactId

                    _navigationRoutes.emit(
                        Routes.BottomSheet.CommunicationUserLineSelection(
                            contactId = phoneNumberId,
                            localContactId = lineId,
                            isMessagingContext = false,
                            callSite = Routes.BottomSheet.CommunicationUserLineSelection.CallSite.CONTACT_SEARCH
                        )
                    )
                }

                NoLineContact -> {
                    _errorMessages.emit(R.string.phone_number_not_available)
                }

                NoLineUser -> {
                    _errorMessages.emit(R.string.you_have_no_line_to_call_with)
                }

                null -> Unit
            }

            // Runs after every result branch, including the errors and null, as long as the
            // in-call check passed.
            trackCallInitializedWithPeopleUseCase.sync(people)
        }
    }

    override fun onContactsSynced(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
    ) {
        // The current list is read only after the suspending lookups finish, and the mapper's
        // merge replaces the whole list, including when it was null.
        viewModelScope.launch {
            val updatedContacts = getUpdatedContacts(addedOrUpdatedContactIds)
            val currentContacts = _contacts.value
            val updatedViewStates = personItemViewStateMapper.mapUpdatedViewStates(
                current = currentContacts,
                updatedContacts = updatedContacts,
                deletedContactIds = deletedContactIds
            )

            _contacts.emit(updatedViewStates)
        }
    }

    fun onSmsButtonClicked(people: ContactInfo) {
        viewModelScope.launch {
            // A known conversation goes straight to the conversation route with its own line and
            // number; otherwise the user must pick a line.
            val conversation = peopleSearchController.getConversationInfo(people)

            conversation?.let {
                sendCallLineRoute(lineId = it.lineId, phoneNumber = it.phoneNumber)
                return@launch
            }

            // Only one id is set, depending on the type: a Contact gives its phoneNumberAsId, a
            // LocalContact gives its id, and any other type leaves both null.
            _navigationRoutes.emit(
                Routes.BottomSheet.CommunicationUserLineSelection(
                    contactId = (people as? Contact)?.phoneNumberAsId,
                    localContactId = (people as? LocalContact)?.id,
                    callSite = Routes.BottomSheet.CommunicationUserLineSelection.CallSite.CONTACT_SEARCH,
                )
            )
        }
    }

    /**
     * Tab 0 resumes tracking and tab 1 syncs it; any other index is ignored.
     */
    fun onTabChanged(tabSelected: Int) {
        viewModelScope.launch {
            when (tabSelected) {
                0 -> trackUseCase.resumeAsync()
                1 -> trackUseCase.syncAsync()
            }
        }
    }

    fun onViewReady() {
        viewModelScope.launch {
            peopleSearchController.onViewReady()
        }
    }

    override fun displayErrorUserNoLine() {
        viewModelScope.launch {
            _errorMessages.emit(R.string.you_have_no_line_to_call_with)
        }
    }

    companion object {
        /**
         * Terms of 1 or 2 characters are ignored by onSearch, neither searching nor clearing the
         * current results.
         */
        private const val MIN_SEARCH_LENGTH = 3
    }
}
