package com.garrotia.calldetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.BackEvent2
import unnamed.CallActions
import unnamed.CallDetailEvents
import unnamed.CallDetailFeedback
import unnamed.CallFailure
import unnamed.CallDetailUseCase
import unnamed.CallDetailViewState
import unnamed.CallDetailViewStateMapper
import unnamed.CallDismissEvent
import unnamed.CallInfo
import unnamed.CallListener3
import unnamed.Call3
import unnamed.CallPayload
import unnamed.CloseEvent
import unnamed.ContactEditionPayload
import unnamed.ContactInfo
import unnamed.ContactOpenFailureListener
import unnamed.ContactFailure
import unnamed.ContactsListener
import unnamed.ContextualAction
import unnamed.CopyCallIdUseCase
import unnamed.DeleteNoteUseCase
import unnamed.MessagingPayload
import unnamed.Note
import unnamed.ParticipantClickCallback
import unnamed.ParticipantViewState
import unnamed.PhoneNumberUpdater
import unnamed.RetryEvent
import unnamed.SharedFlowFactory
import unnamed.SmsFailure
import unnamed.UpdateCallContactsUseCase

/**
 * State and actions of the detail screen of one call; every use-case call is keyed by callId.
 * Navigation goes through the navigation delegate, call backs through the callback delegate.
 */
class CallDetailViewModel(
    private val callId: Long,
    private val callDetailUseCase: CallDetailUseCase,
    private val callBackDelegate: ParticipantClickCallback,
    private val router: IRouter,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    private val copyCallIdUseCase: CopyCallIdUseCase,
    private val updateCallContactsUseCase: UpdateCallContactsUseCase,
    private val mapper: CallDetailViewStateMapper,
    private val navigationDelegate: CallActions,
    private val placeOutboundCallToNumberUseCase: PhoneNumberUpdater,
) : ViewModel(),
    ParticipantClickCallback by callBackDelegate,
    CallDetailEvents,
    CallListener3,
    ContactOpenFailureListener,
    ContactsListener {

    /**
     * Builds one instance per call, since callId is known only at runtime.
     */
    fun interface Factory {
        fun create(callId: Long): CallDetailViewModel
    }

    private val mutableViewState = MutableStateFlow(CallDetailViewState())
    val viewState: StateFlow<CallDetailViewState>
        get() = mutableViewState

    /** True until the call is first loaded, and again while nothing is shown after an error. */
    private val mutableInProgress = MutableStateFlow(true)
    val inProgress: StateFlow<Boolean>
        get() = mutableInProgress

    private val mutableHasError = MutableStateFlow(false)
    val hasError: StateFlow<Boolean>
        get() = mutableHasError

    /**
     * The uuid of the call each time the user copies it. With one extra slot under DROP_OLDEST,
     * emit never suspends and a slow collector gets only the latest copy.
     */
    private val mutableCopiedCallId = SharedFlowFactory.create<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val copiedCallId: SharedFlow<String>
        get() = mutableCopiedCallId

    /** Screens this one opens (the conversation with a participant's number); same buffering as the copied id. */
    private val mutableRoutes = SharedFlowFactory.create<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val routes: SharedFlow<Routes>
        get() = mutableRoutes

    /** A participant action that failed (placing the call, opening the conversation), shown as an alert. */
    private val mutableErrors = SharedFlowFactory.create<CallDetailFeedback>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errors: SharedFlow<CallDetailFeedback>
        get() = mutableErrors

    init {
        // Paired with removeDelegate in onCleared; the note sheet and the contact sync reach this
        // view model through the router.
        router.addDelegate(delegate = this)
    }

    override fun onCleared() {
        router.removeDelegate(delegate = this)
    }

    /**
     * Observes the call for as long as the view model lives: each loaded state replaces the
     * screen's state.
     */
    fun onLaunched() {
        viewModelScope.launch {
            callDetailUseCase.getCallInfo(callId, router.getDestination()).collect { event ->
                when (event) {
                    is CallInfo -> {
                        mutableViewState.value = mapper.mapCallDetail(event)
                        mutableHasError.value = false
                        mutableInProgress.value = false
                    }
                    RetryEvent -> {
                        mutableHasError.value = true
                        mutableInProgress.value = false
                    }
                    // No signed-in user, the call is gone, or the screen was asked to go back.
                    CloseEvent, CallDismissEvent, BackEvent2 -> navigationDelegate.clearState()
                }
            }
        }
    }

    fun onBack() {
        navigationDelegate.clearState()
    }

    fun onClickCopyCallId() {
        viewModelScope.launch {
            // Nothing is copied when the call can't be loaded.
            copyCallIdUseCase.copyCallId(callId)?.let { mutableCopiedCallId.emit(it) }
        }
    }

    fun onClickOnDeleteNote(noteId: String) {
        viewModelScope.launch {
            // A failed deletion leaves the notes as they are.
            deleteNoteUseCase.deleteNoteOnCall(callId, noteId) ?: return@launch
            mutableViewState.update { it.copy(notes = mapper.removeNoteViewState(it.notes, noteId)) }
        }
    }

    fun onClickOnEditNote(noteId: String, noteContent: String) {
        navigationDelegate.updateNote(callId, noteId, noteContent)
    }

    fun onClickOnAddNote() {
        navigationDelegate.addNote(callId)
    }

    fun onTagClicked() {
        navigationDelegate.editTags(callId)
    }

    fun onPeopleClicked(people: ContactInfo) {
        viewModelScope.launch {
            navigationDelegate.onPeopleClicked(callId, people)
        }
    }

    fun onSourceClicked(url: String, integrationName: String) {
        viewModelScope.launch {
            // A link no app can open is left without a message.
            navigationDelegate.onSourceClicked(callId, url, integrationName) {}
        }
    }

    fun onCallbackFromParticipantClicked(participant: ParticipantViewState) {
        viewModelScope.launch {
            callBackDelegate.onCallbackFromParticipantClicked(callId, participant)
        }
    }

    /**
     * A participant's menu action: call or message the number, or create a contact from it.
     */
    fun onContextualActionClicked(payload: ContextualAction.Payload) {
        viewModelScope.launch {
            when (payload) {
                is CallPayload -> runCatching { placeOutboundCallToNumberUseCase.updatePhoneNumber(payload.phoneNumber) }
                    .onFailure { mutableErrors.emit(CallFailure) }
                is MessagingPayload -> runCatching {
                    mutableRoutes.emit(
                        Routes.ConversationDetail.ConversationDetailFromNumberAndLine(payload.phoneNumber, payload.lineId)
                    )
                }.onFailure { mutableErrors.emit(SmsFailure) }
                is ContactEditionPayload -> navigationDelegate.sendPayload(payload)
            }
        }
    }

    override fun onNoteAdded(note: Note, currentUserId: Int) {
        // A call without notes gets a list holding the new one.
        mutableViewState.update { it.copy(notes = mapper.addNoteViewState(it.notes, note, currentUserId)) }
    }

    override fun onNoteUpdated(note: Note, currentUserId: Int) {
        mutableViewState.update { state ->
            state.copy(notes = mapper.replaceNoteViewState(state.notes, note, currentUserId))
        }
    }

    override fun onNoteDeleted(noteId: String) {
        mutableViewState.update { state -> state.copy(notes = mapper.removeNoteViewState(state.notes, noteId)) }
    }

    /** The note sheet saved a note on the call, or the call-ended sheet deleted one: the call is read again. */
    override fun onCallStart(call: Call3) = onLaunched()

    /** The tag sheet saved the call's tags (it is cached with them): the call is read again. */
    override fun onCallEnd(call: Call3) = onLaunched()

    /** The participant's phone contact could not be opened (no app opens it): shown as an alert. */
    override fun onOpenContactFailed() {
        mutableErrors.tryEmit(ContactFailure)
    }

    override fun onContactsSynced(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>) {
        viewModelScope.launch {
            // Null when there is no user or the call can't be loaded: the screen keeps its state.
            updateCallContactsUseCase.updateCallContactsInfoByCallId(callId, addedOrUpdatedContactIds, deletedContactIds)
                ?.let { mutableViewState.value = mapper.mapCallDetail(it) }
        }
    }
}
