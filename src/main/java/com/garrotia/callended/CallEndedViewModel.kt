/*
 * Connects the call-ended screen to a controller that does the work and a presenter that reports
 * back through the listener methods implemented here. onViewCreated reads the call from the
 * screen's extras on the IO dispatcher, stores it as currentCall and asks the controller for its
 * details. onCallUpdated stores currentCallItem and fills the live states the screen observes.
 * Most click handlers send currentCallItem's id to the controller and do nothing until
 * onCallUpdated has run. The tag rules keep actionsEnabled and submitVisible in step with
 * tagsSelectionActive and the shown actions.
 */
package com.garrotia.callended

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView
import com.garrotia.entity.BadReasonType
import com.garrotia.entity.history.CallDirection
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.os.BundleCompat as BundleParcelables
import unnamed.Call3
import unnamed.Call4
import unnamed.CallCardViewState as CallCardItemViewState
import unnamed.CallDetailEvents
import unnamed.CallEndedEvents
import unnamed.DelegatingCallItemMapper as CallEndedMapper
import unnamed.CallItemViewStateDelegate as CallItemViewStateDelegateMapper
import unnamed.CallEndedViewContract
import unnamed.CallListingListener
import unnamed.CallPayload
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.ContactInfo
import unnamed.ContactOpenFailureListener
import unnamed.ContactOpenListener
import unnamed.ContactEditionPayload as ContactOpenPayload
import unnamed.ContactsListener
import unnamed.ContextualAction as ContextualAction2
import unnamed.LineViewState as LineViewState2
import unnamed.Mapper
import unnamed.MutableLiveState
import unnamed.Note
import unnamed.ParticipantsHolder
import unnamed.RatingViewState
import unnamed.ResourceIds2
import unnamed.SessionLifecycle
import unnamed.Tag
import unnamed.TagSelectionCallback
import unnamed.TransferViewState
import unnamed.User
import unnamed.ViewLifecycleListener
import unnamed.VoicemailSubmittedViewState

/**
 * One instance serves as the presenter's view and as a router delegate because it implements every
 * listener interface listed. The `by` clause forwards all of CallItemViewStateDelegateMapper's
 * members to the injected instance.
 */
internal class CallEndedViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val callMapper: Mapper<Call4, ParcelableCall>,
    private val controller: CallEndedController,
    private val presenter: CallEndedPresenter,
    private val mapper: CallEndedMapper,
    private val callItemViewStateDelegateMapper: CallItemViewStateDelegateMapper,
    private val router: IRouter
): ViewModel(),
    CallEndedEvents,
    ContactOpenListener,
    TagSelectionCallback,
    CallDetailEvents,
    ContactOpenFailureListener,
    ContactsListener,
    SessionLifecycle,
    CallEndedViewContract,
    CallListingListener,
    ViewLifecycleListener,
    CallItemViewStateDelegateMapper by callItemViewStateDelegateMapper {

    /**
     * Only onViewCreated assigns this, from its coroutine. The rating submitters and
     * onCallListingUpdated check that it is set first.
     */
    private lateinit var currentCall: Call4
    /**
     * Only onCallUpdated assigns this, and it stays null until then. Every id-based handler below
     * returns early on null.
     */
    var currentCallItem: Call3? = null
        private set
    val participantsViewState = MutableLiveState<ParticipantsHolder>()
    val callCardItemViewState = MutableLiveState<CallCardItemViewState>()
    val lineViewState = MutableLiveState<LineViewState2>()
    val callerNameState = MutableLiveState<TransferViewState>()
    val dismissEvent = SingleLiveEvent<Boolean>()

    /**
     * Written by three callbacks: the two fixed results and onDisplayStateChanged, which passes
     * any state through.
     */
    val bannerVisibility = MutableLiveState<DisplayState>()
    val ratingState = SingleLiveEvent<RatingViewState>()
    val phoneNumber = MutableLiveState<String>()
    val notes = MutableLiveState<List<NoteView.NoteViewState>>()
    val actions = MutableLiveState<List<CallActionTags.TagViewState>>()

    val messageResId = MutableLiveState<Int>()
    val secondaryMessageResId = MutableLiveState<Int>()
    val noteActionsEnabled = MutableLiveState<Boolean>()
    val callQualityVisible = MutableLiveState<Boolean>()
    val feedbackRequested = SingleLiveEvent<Boolean>()
    val submissionInProgress = MutableLiveState<Boolean>()
    val ratingSheetVisible = MutableLiveState<Boolean>()
    val contactCardState = MutableLiveState<VoicemailSubmittedViewState>()
    val participantSheetVisible = MutableLiveState<Boolean>()
    val callEndedEvent = SingleLiveEvent<Boolean>()

    val submitVisible = MutableLiveState<Boolean>()
    val tagsSelectionActive = MutableLiveState<Boolean>()
    val actionsEnabled = MutableLiveState<Boolean>()

    // Observed by the screen; nothing the presenter tells sets the first two yet.
    val errorVisible = MutableLiveState<Boolean>()
    val callIdToCopy = SingleLiveEvent<String>()
    // Set when closing the conversation fails (presenter closeFailed).
    val submissionError = SingleLiveEvent<Boolean>()

    /**
     * Showing the rating sheet is this callback's only effect. The rating itself arrives through
     * onCallRated.
     */
    override fun onSessionStart() {
        ratingSheetVisible.value = true
    }

    override fun onSessionEnd() {
        messageResId.value = ResourceIds2.sessionEnded
    }

    /**
     * Runs on the main dispatcher. A null actionsEnabled counts as disabled, so the conversation
     * is not auto-closed before the tag rules have set it. The controller also has to allow
     * auto-closing, and true marks the close as automatic.
     */
    override fun onCloseConversation() {
        viewModelScope.launch {
            if (actionsEnabled.value != true) {
                return@launch
            }

            if (controller.canAutoClose()) {
                val id = currentCallItem?.id ?: return@launch
                controller.closeConversation(id.toLong(), true)
            }
        }
    }

    override fun onStop2() {
        secondaryMessageResId.value = ResourceIds2.viewStopped
    }

    /**
     * This sits below all the property initializers, so every live state already exists if
     * attaching triggers a callback. onCleared undoes both registrations.
     */
    init {
        presenter.attach(this)
        router.addDelegate(this)
    }

    /**
     * Mandatory tagging is closed before the presenter is detached, then the instance leaves the
     * router so no more callbacks reach a cleared view model.
     */
    override fun onCleared() {
        controller.closeMandatoryTagging()
        presenter.detach()

        router.removeDelegate(this)
    }

    override fun onDisplaySuccess() {
        bannerVisibility.value = DisplayState.Success
    }

    override fun onDisplayFailure() {
        bannerVisibility.value = DisplayState.Failure
    }

    override fun onDisplayStateChanged(visible: DisplayState) {
        bannerVisibility.value = visible
    }

    /**
     * Runs on the IO dispatcher. If no call item has been received yet, the refresh is skipped.
     */
    override fun displayContactSubmissionSucceed(phoneNumberAsId: String) {
        viewModelScope.launch(dispatchers.io) {
            val callItem = currentCallItem ?: return@launch
            controller.refreshContactByPhoneNumber(phoneNumberAsId, callItem)
        }
    }

    /** The participant's phone contact could not be opened (no app opens it); told from the controller's background work. */
    override fun onOpenContactFailed() {
        messageResId.postValue(ResourceIds2.alert_contact_details_error)
    }

    /**
     * The controller gets both id lists plus the current item. It can match them against this
     * call's participants only after onCallUpdated has run.
     */
    override fun onContactsSynced(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>) {
        viewModelScope.launch {
            currentCallItem?.let {
                controller.onContactsChanged(addedOrUpdatedContactIds, deletedContactIds, it)
            }
        }
    }

    /**
     * When auto-closing, onStop2 is run on a ViewLifecycleListener delegate of the router, and
     * this instance registered itself as one in init. The two-second delay leaves that message on
     * screen before the close event fires. If the view model is cleared during the delay,
     * viewModelScope cancels the coroutine and no close event is sent.
     */
    override fun closeCallEnded(autoClose: Boolean) {
        viewModelScope.launch {
            if (autoClose) {
                router.withDelegate<ViewLifecycleListener> { it.onStop2() }
                delay(2_000L)
            }
            callEndedEvent.value = true
        }
    }

    override fun onSubmissionStarted() {
        submissionInProgress.value = true
    }

    override fun onFeedbackRequested() {
        feedbackRequested.value = true
    }

    override fun onDismissed() {
        dismissEvent.value = true
    }

    override fun onRatingChanged(ratingViewState: RatingViewState) {
        // The presenter tells it from the rating's background coroutine: posted to the main thread.
        ratingState.postValue(ratingViewState)
    }

    override fun onParticipantsRequested() {
        participantSheetVisible.value = true
    }

    override fun onMessageRequested() {
        messageResId.value = ResourceIds2.messageRequested
        // Closing the conversation failed: the screen unlocks the buttons the submit click locked.
        submissionError.value = true
    }

    override fun onCallQualityVisible() {
        callQualityVisible.value = true
    }

    /**
     * The guard drops ratings given before onViewCreated's coroutine has set the call. Publishing
     * happens on the IO dispatcher.
     */
    fun onCallRated(rating: Int) {
        if (!::currentCall.isInitialized) return
        viewModelScope.launch(dispatchers.io) {
            controller.publishRating(currentCall, rating)
        }
    }

    fun onBadRatingReasonSelected(type: BadReasonType, rating: Int) {
        if (!::currentCall.isInitialized) return
        viewModelScope.launch(dispatchers.io) {
            controller.submitBadRating(currentCall, type, rating)
        }
    }

    fun onBadRatingNoReasonSelected(rating: Int) {
        if (!::currentCall.isInitialized) return
        viewModelScope.launch(dispatchers.io) {
            controller.trackBadRatingNoReason(currentCall, rating)
        }
    }

    /**
     * A null tagsSelectionActive does not equal false, so with null state and no tags, enabled is
     * false. Example: active=false with an empty list gives true, while active=true with an empty
     * list gives false and also asks the controller to extend mandatory tagging.
     */
    override fun onTagsSelected(selectedTags: List<Tag>) {
        actions.value = mapper.toCallActionTags(selectedTags)
        val enabled = tagsSelectionActive.value == false || selectedTags.isNotEmpty()
        if (!enabled) {
            viewModelScope.launch {
                controller.scheduleExtendMandatoryTagging()
            }
        }
        actionsEnabled.value = enabled
        submitVisible.value = enabled
    }

    /**
     * Leaves the previous number in place when there is no call item or the chosen party has no
     * number.
     */
    fun updatePhoneNumber() {
        // The other party's number: the callee of an outbound call, otherwise the caller.
        val phoneNumber = currentCallItem?.let { if (it.direction == CallDirection.OUTBOUND) it.callee else it.caller }?.phoneNumber ?: return
        this.phoneNumber.value = phoneNumber
    }

    /**
     * Refetches only when the changed listing is this call's. The item's id is widened to Long for
     * the comparison, and a listing that arrives before any call item never matches.
     */
    override fun onCallListingUpdated(callId: Long) {
        viewModelScope.launch {
            if (!this@CallEndedViewModel::currentCall.isInitialized) {
                return@launch
            }
            if (currentCallItem?.id?.toLong() != callId) {
                return@launch
            }

            controller.onFetchCallDetails(currentCall)
        }
    }

    /**
     * A null view state keeps whatever was shown before. contactCardState, notes and actions are
     * overwritten even with null, while callerNameState changes only for a non-empty transfer
     * name.
     */
    override fun onCallUpdated(
        callItem: Call3,
        currentUser: User,
        participantsViewState: ParticipantsHolder?,
        callCardItemViewState: CallCardItemViewState?,
        lineViewState: LineViewState2?
    ) {
        this.currentCallItem = callItem
        participantsViewState?.let { this.participantsViewState.setValue(it) }
        callCardItemViewState?.let { this.callCardItemViewState.setValue(it) }
        lineViewState?.let { this.lineViewState.setValue(it) }
        // The voicemail left on the call, complete once its template offers its action.
        contactCardState.value = mapper.getMessageTemplate(callItem)?.let { VoicemailSubmittedViewState(it.title, it.subtitle, it.action) }
        with(mapper.getTransferViewState(callItem)) {
            if (transferName.isNotEmpty()) {
                callerNameState.value = this
            }
        }
        notes.value = callItem.notes?.map { note ->
            mapper.getNoteViewStateItem(note, currentUser.userId)
        }

        // Here a null tagsSelectionActive counts as inactive, so enabled is true. submitVisible is
        // not touched; only onTagsSelected and onTagSelectionActive set it.
        this.actions.value = mapper.getCallActionTags(callItem)

        val enabled = this.actions.value?.isNotEmpty() == true
                || tagsSelectionActive.value != true
        actionsEnabled.value = enabled
    }

    /**
     * The mapper builds the new list from the one shown now, which is null before the first
     * onCallUpdated.
     */
    override fun onNoteAdded(note: Note, currentUserId: Int) {
        notes.value = mapper.addNote(notes.value, note, currentUserId)
    }

    override fun onNoteUpdated(note: Note, currentUserId: Int) {
        notes.value = mapper.replaceNote(notes.value, note, currentUserId)
    }

    override fun onNoteDeleted(noteId: String) {
        notes.value = mapper.removeNote(notes.value, noteId)
    }

    override fun onStart2() {
        noteActionsEnabled.value = true
    }

    /**
     * Example: active=true with no actions gives false for both flags; active=false gives true
     * whatever the actions are.
     */
    override fun onTagSelectionActive(active: Boolean) {
        tagsSelectionActive.value = active
        val enabled = !active || actions.value?.isNotEmpty() == true
        actionsEnabled.value = enabled
        submitVisible.value = enabled
    }

    /**
     * The guard stops a recreated screen from refetching once the call is stored. The assignment
     * happens inside the IO coroutine, so a second call made before it finishes is not stopped. If
     * the bundle or its "EXTRA_CALL" parcelable is missing, nothing is fetched and currentCall
     * stays unset.
     */
    fun onViewCreated(extras: Bundle?) {
        if (::currentCall.isInitialized) {
            return
        }

        viewModelScope.launch(dispatchers.io) {
            val bundle = extras ?: return@launch
            val parcelableCall = BundleParcelables.getParcelable(
                bundle,
                "EXTRA_CALL",
                ParcelableCall::class.java
            ) ?: return@launch
            val call = callMapper.reverseMap(parcelableCall)
            currentCall = call
            controller.onFetchCallDetails(call)
        }
    }

    /**
     * The id is read before launching. false marks this close as user-initiated, unlike the
     * automatic close in onCloseConversation.
     */
    fun onCloseConversationClicked() {
        val callId = currentCallItem?.id ?: return
        viewModelScope.launch {
            controller.closeConversation(callId.toLong(), false)
        }
    }

    /**
     * The note's call is taken from currentCallItem when the coroutine runs on the IO dispatcher.
     * With no item, nothing happens.
     */
    fun onClickOnDeleteNote(noteId: String) {
        viewModelScope.launch(dispatchers.io) {
            currentCallItem?.let {
                controller.deleteNote(it.id.toLong(), noteId)
            }
        }
    }

    /**
     * Editing follows the same path as deleting: the IO dispatcher, the current item's id as a
     * Long, and no action without an item.
     */
    fun onClickOnEditNote(noteId: String, noteContent: String) {
        viewModelScope.launch(dispatchers.io) {
            currentCallItem?.let {
                controller.onEditNote(it.id.toLong(), noteId, noteContent)
            }
        }
    }

    /**
     * Adding a note needs only the call's id. The controller gets no content from here.
     */
    fun onNotesClicked() {
        viewModelScope.launch(dispatchers.io) {
            val id = currentCallItem?.id ?: return@launch
            controller.onAddNote(id.toLong())
        }
    }

    fun onTagClicked() {
        viewModelScope.launch(dispatchers.io) {
            val id = currentCallItem?.id ?: return@launch
            controller.onTagClicked(id.toLong())
        }
    }

    /**
     * Unlike the note and tag handlers, this one passes the whole call item to the controller
     * rather than just its id.
     */
    fun onCallQualityIssuesClicked() {
        viewModelScope.launch(dispatchers.io) {
            val callItem = currentCallItem ?: return@launch
            controller.onCallQualityWarningsClicked(callItem)
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and hands the payload over unchecked.
     */
    fun onContextualActionClicked(payload: ContextualAction2) {
        viewModelScope.launch {
            controller.onContextualAction(payload)
        }
    }

    /**
     * A call payload is refused while the user is already in a call, and the session-ended message
     * is shown instead. Every other payload goes to the controller.
     */
    fun onLocalContextualActionClicked(payload: ContactOpenPayload) {
        viewModelScope.launch {
            if (payload is CallPayload && controller.isUserAlreadyInCall()) {
                messageResId.postValue(ResourceIds2.sessionEnded)
            } else {
                controller.onPayload(payload)
            }
        }
    }

    /**
     * The expression body makes this return the launched Job.
     */
    fun onPeopleClicked(people: ContactInfo) = viewModelScope.launch(dispatchers.io) {
        controller.updatePeople(people)
    }
}
