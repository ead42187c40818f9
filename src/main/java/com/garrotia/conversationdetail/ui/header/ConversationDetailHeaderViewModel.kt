/*
 * Backs the header of one conversation screen: it exposes state flows for the line, the contact
 * and the open or closed status, plus one-shot event flows for toasts, feedback, bottom sheets and
 * dismissals. onLaunched fills the state flows from the constructor's conversation, and later
 * contact callbacks replace the contact state in place. User actions such as assign, call, close,
 * reopen, copy and contact click usually emit a dismiss event first, then emit further events,
 * call the use cases or navigate through the router. The ViewModel registers itself with the
 * router as a delegate in init and removes itself in onCleared, so it only receives delegate calls
 * while alive.
 */
package com.garrotia.conversationdetail.ui.header

import androidx.lifecycle.viewModelScope
import com.garrotia.conversationdetail.ui.header.HeaderContactViewState.ContactViewState
import com.garrotia.conversationdetail.ui.header.HeaderContactViewState.ContactViewState.KnownContactViewState.GarrotiaContactViewState
import com.garrotia.conversationdetail.ui.header.HeaderContactViewState.ContactViewState.UnknownContactViewState
import com.garrotia.conversationdetail.ui.viewstate.LineViewState
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.keepDigits
import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes.BottomSheet
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BaseListener
import unnamed.BranchOutRepository
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.ContactListener
import unnamed.ContactOpenListener
import unnamed.ContactsListener
import unnamed.Conversation
import unnamed.ConversationId
import unnamed.ConversationUseCase
import unnamed.LineUseCase

/**
 * ViewModel for the case of showing conversation details.
 */
class ConversationDetailHeaderViewModel(
    private val conversation: Conversation,
    private val conversationUseCase: ConversationUseCase,
    private val mapper: ContactHeaderMapper,
    private val router: IRouter,
    private val lineUseCase: LineUseCase,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val callUseCase: BranchOutRepository,
) : ViewModel(),
    ContactListener,
    ContactsListener,
    ContactOpenListener,
    BaseListener {

    /**
     * Each event flow has a replay of 0 and one extra buffer slot that drops the oldest value, so
     * tryEmit always succeeds and emit never suspends. An event emitted while no collector is
     * subscribed is lost rather than replayed later.
     */
    private val _toastEvents = MutableSharedFlow<ToastEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * This read-only view is what the getter hands out, so only this class can emit toasts.
     */
    private val toastEvents: SharedFlow<ToastEvent> = _toastEvents

    private val _feedbackEvents = MutableSharedFlow<FeedbackEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val feedbackEvents: SharedFlow<FeedbackEvent> = _feedbackEvents

    private val _bottomSheetEvents = MutableSharedFlow<BottomSheet>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val bottomSheetEvents: SharedFlow<BottomSheet> = _bottomSheetEvents

    private val _dismissEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val dismissEvents: SharedFlow<Unit> = _dismissEvents

    /**
     * Stays null until onLaunched maps the conversation's line, so collectors must handle the null
     * first value.
     */
    private val _lineViewState = MutableStateFlow<LineViewState?>(null)
    private val lineViewState: StateFlow<LineViewState?> = _lineViewState

    fun getCurrentConversation(): Conversation {
        return conversation
    }

    fun getFeedbackEvents(): SharedFlow<FeedbackEvent> {
        return feedbackEvents
    }

    fun getLineViewState(): StateFlow<LineViewState?> {
        return lineViewState
    }

    fun getDismissEvents(): SharedFlow<Unit> {
        return dismissEvents
    }

    /**
     * Stays null until onLaunched. After that, displayContactSubmissionSucceed and
     * onContactsSynced may swap it between the unknown and Garrotia contact forms.
     */
    private val _contactViewState = MutableStateFlow<HeaderContactViewState?>(null)
    private val contactViewState: StateFlow<HeaderContactViewState?> = _contactViewState

    fun getContactViewState(): StateFlow<HeaderContactViewState?> {
        return contactViewState
    }

    fun getBottomSheetEvents(): SharedFlow<BottomSheet> {
        return bottomSheetEvents
    }

    fun getToastEvents(): SharedFlow<ToastEvent> {
        return toastEvents
    }

    /**
     * Starts false even for an open conversation until onLaunched sets it from closedAt. Close,
     * reopen and onConversationUpdated change it afterwards.
     */
    private val _isOpen = MutableStateFlow(false)
    private val isOpen: StateFlow<Boolean> = _isOpen

    fun getIsOpen(): StateFlow<Boolean> {
        return isOpen
    }

    /**
     * Seeded from the conversation's current assignment, overwritten by updateAssignee, and sent
     * as teammateId when the assign sheet is requested.
     */
    private var assigneeId: String? =
        conversation.assigned?.to?.teammateId

    init {
        // The paired removal in onCleared keeps the router from holding a reference to a cleared
        // ViewModel.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * When no number is supplied, the user only sees GENERIC_ERROR; otherwise the call branches
     * out with shouldBranchOut set to true.
     */
    override fun onLineSelected(line: Line, phoneNumberToCall: String?) {
        viewModelScope.launch {
            if (phoneNumberToCall != null) {
                branchOut(phoneNumberToCall, line, shouldBranchOut = true)
            } else {
                _feedbackEvents.emit(FeedbackEvent.GENERIC_ERROR)
            }
        }
    }

    /**
     * The conversation id passed on is always this screen's conversation; only the number, line
     * and flag vary between the two callers.
     */
    private suspend fun branchOut(phoneNumber: String, line: Line, shouldBranchOut: Boolean) {
        callUseCase.branchOutConversation(
            phoneNumber = phoneNumber,
            conversationId = conversation.id.value,
            line = line,
            shouldBranchOut = shouldBranchOut,
        )
    }

    /**
     * Dismissal is requested before the sheet event. Both use tryEmit, which cannot fail given the
     * buffer settings, so this handler needs no coroutine.
     */
    fun onAssignClicked() {
        _dismissEvents.tryEmit(Unit)
        _bottomSheetEvents.tryEmit(
            BottomSheet.Assign(
                conversationId = ConversationId(conversation.id.value),
                lineId = conversation.line.id,
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                teammateId = assigneeId,
                method = "click",
                fromScreen = "CONVERSATION",
            )
        )
    }

    /**
     * Passing null clears the assignee, so the next assign sheet gets a null teammateId.
     */
    fun updateAssignee(assignee: String?) {
        assigneeId = assignee
    }

    /**
     * The dismiss event is emitted even when the checks below return early without calling.
     */
    fun onCallClicked() {
        _dismissEvents.tryEmit(Unit)
        if (conversation.externalPhoneNumber.phoneNumber.isEmpty()) {
            return
        }
        // Anonymous and Intercom sources have no number this screen will dial, so the click
        // silently does nothing.
        if (conversation.externalPhoneNumber.source == ExternalContact.Source.ANONYMOUS ||
            conversation.externalPhoneNumber.source == ExternalContact.Source.INTERCOM
        ) {
            return
        }

        // Number and line id are read before launching, so the coroutine works with the values
        // present at click time.
        val phoneNumber = conversation.externalPhoneNumber.phoneNumber
        val lineId = conversation.line.id
        viewModelScope.launch {
            // The in-call check runs before the line lookup, so a user already in a call gets
            // USER_ALREADY_IN_CALL even if no line would be found.
            if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
                _feedbackEvents.emit(FeedbackEvent.USER_ALREADY_IN_CALL)
                return@launch
            }

            val line = lineUseCase.getLine(lineId.value)
            // Without a resolvable line, the flow hands the number to the /user-line route and
            // stops; no feedback event is emitted.
            if (line == null) {
                router.navigateTo(
                    "/user-line",
                    mapOf("EXTRA_PHONE_NUMBER" to phoneNumber)
                )
                return@launch
            }

            // The number is passed through ensurePlusPrefix before lookup. A null result ends the
            // flow with INVALID_PHONE_NUMBER.
            val conversationId = callUseCase.lookupConversationId(phoneNumber.ensurePlusPrefix())
            if (conversationId != null) {
                branchOut(conversationId, line, shouldBranchOut = false)
            } else {
                _feedbackEvents.emit(FeedbackEvent.INVALID_PHONE_NUMBER)
            }
        }
    }

    /**
     * Dismissal is awaited before the close request. isOpen turns false only when
     * closeConversation reports success, so a failed close leaves the status unchanged.
     */
    fun onCloseClicked() {
        viewModelScope.launch {
            _dismissEvents.emit(Unit)
            val result = conversationUseCase.closeConversation(conversation)
            if (result) {
                _isOpen.emit(false)
                _feedbackEvents.emit(FeedbackEvent.CLOSE_SUCCESS)
            } else {
                _feedbackEvents.emit(FeedbackEvent.GENERIC_ERROR)
            }
        }
    }

    /**
     * Updates for other conversations are ignored. The open flag is recomputed from closedAt, so a
     * reopen elsewhere sets it back to true.
     */
    fun onConversationUpdated(update: ConversationUpdate) {
        if (update.conversation.id == conversation.id) {
            viewModelScope.launch {
                _isOpen.emit(update.conversation.closedAt == null)
            }
        }
    }

    /**
     * Acts only while the header shows an unknown contact whose digits-only number equals the
     * submitted id's digits-only form. If the contact cannot then be fetched, the unknown state
     * stays.
     */
    override fun displayContactSubmissionSucceed(phoneNumberAsId: String) {
        (contactViewState.value as? UnknownContactViewState)?.let {
            viewModelScope.launch {
                val phone = it.phoneNumber.keepDigits()
                if (phone != phoneNumberAsId.keepDigits()) return@launch

                val contact = conversationUseCase.getContactByPhoneNumber(phone) ?: return@launch
                _contactViewState.emit(
                    mapper.toGarrotiaContactViewState(contact)
                )
            }
        }
    }

    /**
     * The toast is emitted only after copyConversationId returns, and it shows even though no
     * result is checked.
     */
    fun onCopyConversationIdClicked() {
        viewModelScope.launch {
            conversationUseCase.copyConversationId(conversationId = conversation.id.value)
            _toastEvents.emit(ToastEvent.COPIED_TO_CLIPBOARD)
        }
    }

    /**
     * Line, open status and contact are emitted in that order. Only an unknown contact triggers
     * the local lookup, whose merged state replaces the first emission; with no local match, the
     * unknown state remains.
     */
    fun onLaunched() {
        viewModelScope.launch {
            _lineViewState.emit(mapper.toLineViewState(conversation.line))
            _isOpen.emit(conversation.closedAt == null)
            val contactState = mapper.toContactViewState(conversation)
            _contactViewState.emit(contactState)

            if (contactState !is UnknownContactViewState) return@launch

            val localContact = conversationUseCase.getLocalContact(contactState.phoneNumber)
            if (localContact != null) {
                _contactViewState.emit(
                    mapper.mergeLocalContact(contactState, localContact)
                )
            }
        }
    }

    fun onContactClicked() {
        // Every contact click dismisses first, even when the state is still null and nothing is
        // opened.
        _dismissEvents.tryEmit(Unit)
        // The GarrotiaContactViewState branch must stay before Contact because it is a subtype and
        // would otherwise be caught by the broader branch.
        when (val state = _contactViewState.value) {
            is GarrotiaContactViewState -> {
                // A Garrotia contact opens its details using the raw phoneNumber as the key,
                // whereas the edit route below is pre-filled with the display form.
                router.navigateTo(
                    "/contact-details",
                    mapOf(
                        "EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to state.phoneNumber,
                    ),
                )
            }

            is ContactViewState -> {
                router.navigateTo(
                    "/contact-edition",
                    mapOf(
                        "EXTRA_PHONENUMBER_PRE_FILLED_EDIT_MODAL" to state.displayPhoneNumber,
                    ),
                )
            }

            else -> Unit
        }
    }

    /**
     * Only a shown Garrotia contact reacts to a sync, matched by its digits-only number.
     */
    override fun onContactsSynced(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>) {
        (contactViewState.value as? GarrotiaContactViewState)?.let {
            // The state is captured when the callback fires, and the new state is built from that
            // snapshot.
            viewModelScope.launch {
                val phone = it.phoneNumber.keepDigits()
                val newState = when {
                    // If a number appears in both lists, the added or updated branch wins because
                    // it is checked first. A failed fetch leaves the current state untouched.
                    addedOrUpdatedContactIds.contains(phone) -> {
                        val contact = conversationUseCase.getContactByPhoneNumber(phone) ?: return@launch
                        mapper.toGarrotiaContactViewState(contact)
                    }
                    // A deleted contact falls back to an unknown state that uses the display
                    // number for its name, display number and phone number alike.
                    deletedContactIds.contains(phone) -> {
                        UnknownContactViewState(
                            displayName = it.displayPhoneNumber,
                            displayPhoneNumber = it.displayPhoneNumber,
                            phoneNumber = it.displayPhoneNumber,
                        )
                    }
                    else -> return@launch
                }
                _contactViewState.emit(newState)
            }
        }
    }

    /**
     * Mirrors onCloseClicked: isOpen becomes true and REOPEN_SUCCESS is emitted only on success,
     * otherwise GENERIC_ERROR.
     */
    fun onReopenClicked() {
        viewModelScope.launch {
            _dismissEvents.emit(Unit)
            val result = conversationUseCase.reopenConversation(conversation)
            if (result) {
                _isOpen.emit(true)
                _feedbackEvents.emit(FeedbackEvent.REOPEN_SUCCESS)
            } else {
                _feedbackEvents.emit(FeedbackEvent.GENERIC_ERROR)
            }
        }
    }

    /**
     * Factory.
     */
    internal fun interface Factory {
        /**
         * Each created ViewModel is bound to the passed conversation for its whole life, and
         * getCurrentConversation returns that same instance.
         */
        fun create(conversation: Conversation): ConversationDetailHeaderViewModel
    }
}
