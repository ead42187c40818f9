/*
 * Drives a contact list screen. It loads a status map of contacts, maps each entry to a person
 * view state and publishes the list through a state flow. Call, message and details handlers run
 * in the view model scope and report outcomes as one-shot events: string resource ids for errors,
 * routes for navigation, and a boolean for scrolling. The instance registers itself with the
 * router on creation and removes itself when cleared, so router callbacks such as line selection
 * reach it only during its lifetime. Reloads and contact syncs both refetch the whole list.
 */
package com.garrotia.people.contact

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import unnamed.BaseListener
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactListener
import unnamed.ContactsListener
import unnamed.ContactsSyncer
import unnamed.EventFlow
import unnamed.FromScreenListener
import unnamed.LocalContact
import unnamed.PeopleItemMapper
import unnamed.PersonItemViewState
import unnamed.PhoneNumberUpdater2
import unnamed.PlaceCallResult
import unnamed.PlaceOutboundCallToContactUseCase
import unnamed.Reloadable
import com.garrotia.R as ResourceIds2
import unnamed.SharedFlowFactory
import kotlinx.coroutines.flow.StateFlow as StateStream
import unnamed.StatusMapLoader
import unnamed.ContactCrudTracker as TrackContactUseCase
import unnamed.ScrollableList
import unnamed.MessageContactUseCase as ContactUseCase
import kotlinx.coroutines.flow.MutableStateFlow as createStateFlow

class ContactViewModel(
    private val trackContactUseCase: TrackContactUseCase,
    private val trackCallInitializedWithPeopleUseCase: ContactsSyncer,
    private val loadRecentContactListUseCase: StatusMapLoader,
    private val contactUseCase: ContactUseCase,
    private val trackContactDetailsOpenedUseCase: FromScreenListener,
    private val contactMapper: PeopleItemMapper,
    private val router: IRouter,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val placeOutboundCallToContactUseCase: PlaceOutboundCallToContactUseCase,
    private val placeOutboundCallWithLineUseCase: PhoneNumberUpdater2,
) : ViewModel(), ContactsListener, Reloadable, ScrollableList, ContactListener, BaseListener {

    /**
     * Null means no load has finished yet, which the screen can tell apart from an empty list
     * produced when the status map has no keys.
     */
    private val _contacts = createStateFlow<List<PersonItemViewState>?>(null)
    val contacts: StateStream<List<PersonItemViewState>?> = _contacts

    /**
     * One extra buffer slot with DROP_OLDEST keeps emitters from waiting on a slow collector, and
     * only the newest pending event survives. The two flows below are set up the same way.
     */
    private val scrollToTopChannel = SharedFlowFactory.create<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val scrollToTop: EventFlow<Boolean> = scrollToTopChannel

    private val errorMessageChannel = SharedFlowFactory.create<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errorMessages: EventFlow<Int> = errorMessageChannel

    private val routesChannel = SharedFlowFactory.create<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val routes: EventFlow<Routes> = routesChannel

    init {
        // Paired with the removal in onCleared so the router never keeps a cleared view model as a
        // delegate.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * Only a non-null number is attached to the chosen line. A null number makes the selection do
     * nothing.
     */
    override fun onLineSelected(line: Line, phoneNumberToCall: String?) {
        viewModelScope.launch {
            if (phoneNumberToCall != null) {
                placeOutboundCallWithLineUseCase.addPhoneNumberToLine(phoneNumberToCall, line)
            }
        }
    }

    fun fetchContacts() {
        viewModelScope.launch {
            val statusMap = loadRecentContactListUseCase.fetchStatusMap()

            // Each key becomes one item, in the order the map's keys are iterated, and its map
            // value is passed as isSmsCapable. For example, a map of two contacts yields two
            // items. isInCall is always false from this path.
            val uiContacts = statusMap.keys.toList().map { contact ->
                val lastCall = statusMap[contact]
                contactMapper.mapContactToPersonViewState(
                    people = contact,
                    isSmsCapable = lastCall,
                    isInCall = false,
                )
            }

            // Replaces the whole list. When reload and sync overlap, each fetch emits, and the one
            // that finishes last wins.
            _contacts.emit(uiContacts)
        }
    }

    fun onContactCallButtonClicked(people: ContactInfo) {
        // Any ContactInfo that is not a Contact, such as a local contact, is ignored, and no sync
        // runs for it.
        val contact = (people as? Contact) ?: return
        viewModelScope.launch {
            // The already-in-call branch returns from the coroutine, so it skips both placing the
            // call and the sync below.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
                errorMessageChannel.emit(ResourceIds2.string.user_already_in_call_error)
                return@launch
            } else {
                when (val result = placeOutboundCallToContactUseCase(contact)) {
                    is PlaceCallResult.NeedsSelection -> {
                        // Only the id that matches the selection subtype is set. For a phone
                        // number selection, localContactId stays null, and for a local contact
                        // selection the reverse.
                        routesChannel.emit(
                            Routes.BottomSheet.CommunicationUserLineSelection(
                                contactId = (result as? PlaceCallResult.NeedsSelection.PhoneNumberSelection)?.phoneNumber,
                                localContactId = (result as? PlaceCallResult.NeedsSelection.LocalContactSelection)?.localContactId,
                                isMessagingContext = false,
                                callSite = Routes.BottomSheet.CommunicationUserLineSelection.CallSite.CONTACT_SEARCH,
                            )
                        )
                    }

                    PlaceCallResult.NoPhoneNumber -> errorMessageChannel.emit(ResourceIds2.string.no_phone_number_error)
                    PlaceCallResult.NoLine -> errorMessageChannel.emit(ResourceIds2.string.no_line_error)
                    // A null result emits nothing but still reaches the sync.
                    null,
                        -> Unit
                }
            }
            // Runs after every call outcome except the already-in-call case.
            trackCallInitializedWithPeopleUseCase.sync(contact)
        }
    }

    override fun reload() {
        fetchContacts()
    }

    fun onContactClicked(contact: ContactInfo) {
        viewModelScope.launch {
            if (contact is Contact) {
                trackContactUseCase.trackContactCreated()
                // Reports the current destination before navigateTo changes it, so the order of
                // these two calls matters.
                trackContactDetailsOpenedUseCase.onScreenExited(router.getCurrentDestination().orEmpty())
                // The details screen receives the contact only through its phoneNumberAsId extra.
                router.navigateTo(
                    destination = "/contact-details", extras = mapOf(
                        "EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to contact.phoneNumberAsId,
                    )
                )
            }
        }
    }

    fun onSmsButtonClicked(contact: ContactInfo) {
        viewModelScope.launch {
            // A null result means no conversation could be resolved. The user is then sent to line
            // selection with whichever id fits the contact's type, and no conversation route is
            // emitted.
            val (line, phoneNumber) = contactUseCase.openConversation(contact)
                ?: run {
                    routesChannel.emit(
                        Routes.BottomSheet.CommunicationUserLineSelection(
                            contactId = (contact as? Contact)?.phoneNumberAsId,
                            localContactId = (contact as? LocalContact)?.id,
                            callSite = Routes.BottomSheet.CommunicationUserLineSelection.CallSite.CONTACT_LIST,
                        )
                    )
                    return@launch
                }

            emitCallRoute(
                lineId = line.id,
                phoneNumber = phoneNumber,
            )
        }
    }

    /**
     * Both id lists are ignored, and the full list is reloaded regardless of what changed.
     */
    override fun onContactsSynced(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>) {
        fetchContacts()
    }

    fun displayErrorUserNoLine() {
        viewModelScope.launch {
            errorMessageChannel.emit(ResourceIds2.string.no_line_error)
        }
    }

    /**
     * The raw line number from the selection screen is wrapped in LineId here. It then leads to
     * the same conversation route as a resolved SMS.
     */
    fun onLineSelectedForMessaging(lineId: Int, phoneNumberToCall: String) {
        viewModelScope.launch {
            emitCallRoute(
                lineId = LineId(lineId),
                phoneNumber = phoneNumberToCall,
            )
        }
    }

    override fun scrollListToTop() {
        viewModelScope.launch {
            scrollToTopChannel.emit(true)
        }
    }

    /**
     * Both messaging paths open the conversation with the keyboard shown.
     */
    private suspend fun emitCallRoute(
        lineId: LineId,
        phoneNumber: String,
    ) {
        routesChannel.emit(
            Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
                phoneNumber = phoneNumber,
                lineId = lineId,
                openKeyboard = true,
            )
        )
    }
}
