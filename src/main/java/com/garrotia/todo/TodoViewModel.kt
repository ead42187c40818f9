package com.garrotia.todo

import androidx.lifecycle.viewModelScope
import com.garrotia.call.people.CallPeopleViewModel
import com.garrotia.design.cards.todo.ToDoCard
import com.garrotia.entity.history.CallType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.Assigner
import unnamed.Callback
import unnamed.CallHistoryData
import unnamed.CallMedia
import unnamed.CallPeopleController
import unnamed.ErrorMessage
import unnamed.FilterNumbersState
import unnamed.ListItem
import unnamed.Media
import unnamed.ObservableValue
import unnamed.PlaybackState
import unnamed.PlayerController
import unnamed.PlayerMapper
import unnamed.TodoAssignCallbacks
import unnamed.TodoCallItem
import unnamed.ContactsListener as TodoContactsCallbacks
import unnamed.TodoController
import unnamed.TodoDropDownCallbacks
import unnamed.TodoFilterCallbacks
import unnamed.TodoLifecycleCallbacks
import unnamed.TodoListingCallbacks
import unnamed.TodoMediaCallbacks
import unnamed.TodoNoteCallbacks
import unnamed.TodoPlayerCallbacks
import unnamed.Teammate

class TodoViewModel(
    callPeopleController: CallPeopleController,
    private val controller: TodoController,
    private val playerController: PlayerController,
    private val playerMapper: PlayerMapper,
    private val presenter: TodoPresenter,
    private val router: IRouter,
) : CallPeopleViewModel(callPeopleController), TodoListingCallbacks, TodoPlayerCallbacks,
    TodoContactsCallbacks, TodoMediaCallbacks, TodoNoteCallbacks, TodoFilterCallbacks,
    TodoAssignCallbacks, TodoLifecycleCallbacks, TodoDropDownCallbacks {

    private var isAssigning = false

    val todoItems = ObservableValue<List<ListItem>>()
    val loadingVisible = ObservableValue<Boolean>()
    val refreshing = ObservableValue<Boolean>()
    val dropDownOpen = ObservableValue<Boolean>()
    val messageRes = ObservableValue<Int>()
    val errorRes = ObservableValue<Int>()
    val filterNumbersState = ObservableValue<FilterNumbersState>()
    val filterNumbers = ObservableValue<List<CallHistoryData>>()
    val playbackStates = mutableMapOf<Int, ObservableValue<PlaybackState>>()
    val assignInProgressState = ObservableValue<Boolean>()

    val dismissEvent = ObservableValue<Unit>()

    val completionCallbacks = mutableMapOf<Int, Callback<Unit>>()

    /**
     * Both registrations are undone in release. Without them the router and presenter keep a
     * reference to this view model.
     */
    init {
        router.addListener(this)
        presenter.attach(this)
    }

    override fun hideDropDown() {
        dropDownOpen.n(false)
    }

    /** Called when a todo card is clicked. */
    fun onTodoCardClicked(callId: Int, lineId: Int) = viewModelScope.launch {
        controller.onCardClicked(callId, lineId)
    }

    /** Called when a todo card's playback speed is clicked. */
    fun onTogglePlaybackSpeedClicked(callId: Int) {
        viewModelScope.launch {
            playerController.togglePlaybackSpeed(callId)
        }
    }

    /** Called when a todo card's transcription is displayed. */
    fun onTranscriptionDisplayed(callId: Int) = viewModelScope.launch {
        controller.onTranscriptionDisplayed(callId)
    }

    /**
     * Shows the given todo list items.
     */
    override fun displayTodoList(listView: List<ListItem>) {
        todoItems.n(listView)
    }

    /**
     * Loads the todo list once the view is ready.
     */
    fun onViewReady() = viewModelScope.launch {
        controller.loadTodos()
    }

    fun refreshTodoList() {
        viewModelScope.launch { controller.refreshTodos() }
    }

    /**
     * Both conditions are needed: beginAssign must have set the in-progress flag, and no
     * assignment may have been submitted since. isAssigning only becomes true after
     * controller.assignCalls returns, so canAssign stays true while that call is suspended.
     */
    fun canAssign(): Boolean = !isAssigning && isAssignInProgress()

    /**
     * Stops the players of all known voicemails.
     */
    fun stopAllPlayers() {
        // The keys are copied before the coroutine starts, so it stops exactly the voicemails
        // known at call time, even if the map changes meanwhile.
        val voicemails = playbackStates.keys.toList()
        viewModelScope.launch { voicemails.forEach { playerController.stopPlayer(it) } }
    }

    override fun onCallListingUpdated() = viewModelScope.launch {
        controller.refreshListing()
    }

    /**
     * Marks the given calls as done, as a click action.
     */
    override fun markCallsAsDone(callIds: List<Int>) {
        onMarkAsDone(callIds.toIntArray(), true)
    }

    /** Replaces the matching call item in the todo list. */
    override fun updateTodoItem(item: TodoCallItem) {
        val todos = todoItems.value ?: return
        if (todos.isEmpty()) return
        // Without a matching call item the list is not re-emitted. With items 3 and 5, an update
        // for 4 leaves the list untouched, while one for 5 swaps only that item.
        if (!todos.any { it is TodoCallItem && it.id() == item.id() }) return
        todoItems.n(todos.map { if (it is TodoCallItem && it.id() == item.id()) item else it })
    }

    override fun release() {
        router.removeListener(this)
        presenter.detach()
    }

    override fun onMediaPlayerStarted(media: Media) {
        // The lambda of the inline require returns from this method, so media that is not
        // CallMedia is ignored instead of throwing, and media is smart-cast to CallMedia below.
        require(media is CallMedia) { return }
        // Player events only update a call that already has a playback state. Events for calls
        // never registered through updatePlaybackState are dropped.
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.started(it))
        }
    }

    override fun onMediaPlayerDurationChanged(media: Media, duration: Long, timeElapsedInMillis: Long) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.withDuration(it, duration))
        }
    }

    /**
     * @param callId the call/todo id of the todo that failed to be marked as done
     */
    override fun displayMarkAsDoneError(callId: Int) {
        viewModelScope.launch {
            // The map is copied so that entries can be removed while iterating without a
            // ConcurrentModificationException.
            completionCallbacks.toList().forEach { (id, callback) ->
                if (callId == id) {
                    callback()
                    completionCallbacks.remove(id)
                }
            }
        }

        // The message is posted at once, before the launched coroutine has run the failed call's
        // callback.
        errorRes.n(ErrorMessage.markAsDoneFailed)
    }

    override fun displaySuccessOnAssign(assigner: Assigner?, teammate: Teammate,) {
        // The in-progress state is cleared before the listing refresh starts.
        assignInProgressState.n(false)
        viewModelScope.launch { controller.refreshListing() }
        isAssigning = false
    }

    override fun onAssignDismissed() {
        dismissEvent.n(Unit)
        isAssigning = false
    }

    override fun onContactsSynced(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>,
    ) {
        viewModelScope.launch {
            this@TodoViewModel.controller.onContactsUpdated(
                addedOrUpdatedContactIds,
                deletedContactIds,
            )
        }
    }

    /**
     * Archives the todos with the given call IDs.
     *
     * @param callIds the list of call IDs for the selected todos.
     */
    fun archiveSelectedCallIds(callIds: List<Int>) {
        viewModelScope.launch {
            controller.archiveSelected(callIds)
        }
    }


    /**
     * Assigns the todos with the given call IDs.
     *
     * @param callIds the list of call IDs for the selected todos.
     */
    fun assignSelectedCallIds(callIds: List<Int>) {
        viewModelScope.launch {
            controller.assignSelected(callIds)
        }
    }

    /**
     * Hides the loading indicator.
     */
    override fun hideLoading() {
        loadingVisible.n(false)
    }

    override fun displayInfoMessage() {
        messageRes.n(ErrorMessage.info)
    }

    /**
     * Marks the given calls as done and keeps [callback] to run once that is finished.
     * @param id the call IDs; the callback is associated with the first one.
     */
    fun markAsDoneWithCallback(callback: Callback<Unit>, vararg id: Int) {
        // Throws when no id is given. Only the first id gets the callback, so for ids 7 and 9 it
        // runs when 7 finishes or fails. A later callback for the same first id replaces this one.
        completionCallbacks[id[0]] = callback
        onMarkAsDone(id, isFromClickAction = false)
    }

    /**
     * Clears the assign-in-progress state.
     */
    fun clearAssignInProgress() {
        assignInProgressState.n(false)
    }

    /** Shows the loading indicator. */
    override fun showLoading() {
        loadingVisible.n(true)
    }

    override fun onMediaPlayerReset(media: Media) {
        require(media is CallMedia) { return }
        // Both the mapped state and the player itself are reset.
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.reset(it))
        }
        viewModelScope.launch {
            playerController.resetPlayer(media.callId())
        }
    }

    override fun assignCalls(callIds: List<Int>) {
        onAssign(true, callIds.toIntArray())
    }

    fun displayTodoListFiltered(filterNumbers: List<CallHistoryData>) = viewModelScope.launch {
        controller.displayFiltered(filterNumbers)
    }

    fun beginAssign() {
        assignInProgressState.n(true)
        stopAllPlayers()
    }

    override fun updateFilterNumbersViewState(filterNumbersViewState: FilterNumbersState) {
        filterNumbersState.n(filterNumbersViewState)
    }

    override fun onNoteUpdated(callId: Int) {
        viewModelScope.launch {
            controller.onNoteUpdated(callId)
        }
    }

    override fun showDropDown() {
        this.dropDownOpen.n(true)
    }

    override fun onPlaybackSpeedChanged(speed: String) {
        // The new speed is applied to every voicemail that has a state, not only the one playing.
        playbackStates.forEach {
            it.value.value?.let { state ->
                it.value.q(playerMapper.withSpeed(state, speed))
            }
        }
    }

    override fun onMediaPlayerProgress(media: Media, timeElapsedInMillis: Long) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(
                playerMapper.withPosition(
                    it,
                    timeElapsedInMillis,
                )
            )
        }
    }

    override fun onTagUpdated(callId: Int) {
        viewModelScope.launch {
            controller.onNoteUpdated(callId)
        }
    }

    override fun displayErrorMessage() {
        errorRes.n(ErrorMessage.failure)
    }

    override fun updateFilterNumbers(filterNumbers: List<CallHistoryData>) {
        this.filterNumbers.n(filterNumbers)
    }

    override fun onMediaPlayerResumed(media: Media) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.resumed(it))
        }
    }

    fun isAssignInProgress() = assignInProgressState.value ?: false

    override fun onMediaPlayerCompleted(media: Media) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            // On completion the player is also reset, so the next play starts fresh.
            playbackStates[media.callId()]?.q(playerMapper.completed(it))
        }
        viewModelScope.launch {
            playerController.resetPlayer(media.callId())
        }
    }

    fun loadMoreData() {
        viewModelScope.launch {
            controller.loadMore()
        }
    }

    fun onAssign(
        isFromClickAction: Boolean,
        callIds: IntArray,
    ) = viewModelScope.launch {
        controller.assignCalls(isFromClickAction, callIds)
        // Cleared again by displaySuccessOnAssign and onAssignDismissed.
        isAssigning = true
    }

    fun assignCallIds(callIds: IntArray) = onAssign(false, callIds)

    override fun showRefreshing() {
        refreshing.n(true)
    }

    fun onDropDownFilterClicked() = viewModelScope.launch {
        // Passes null when no filter state has been published yet.
        controller.onDropDownFilterClicked(filterNumbersState.value?.numbers())
    }

    override fun hideRefreshing() {
        refreshing.n(false)
    }

    override fun displayFailureMessage() {
        errorRes.n(ErrorMessage.failure)
    }

    /**
     * Runs and removes the callbacks kept for the calls that were marked as done.
     */
    override fun displayMarkAsDoneFinished(callIdList: List<Int>) = viewModelScope.launch {
        // Finishing mark-as-done also ends any assign-in-progress state.
        assignInProgressState.n(false)
        callIdList.forEach { callId ->
            completionCallbacks[callId]?.invoke()
            // Each callback is removed after it runs, so it fires at most once. Ids without a
            // callback are skipped.
            completionCallbacks.remove(callId)
        }
    }

    fun onMarkAsDone(
        callIds: IntArray,
        isFromClickAction: Boolean,
    ) = viewModelScope.launch {
        controller.markAsDone(isFromClickAction, *callIds)
    }

    override fun onMediaUrlUpdated(media: Media, mediaUrl: String) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.withUrl(it, mediaUrl))
        }
    }

    /**
     * Called from UI, when the play/pause button from todo cards are clicked.
     *
     * @param callId the call ID of the todo for which the recording button was clicked.
     * @param proxiedUrl the proxied voicemail URL
     * @param mediaUrl the voicemail URL
     * @param isTranscriptionDisplayed whether the transcription is displayed
     */
    fun onPlayPausePlayerClicked(
        callId: Int,
        proxiedUrl: String,
        mediaUrl: String?,
        isTranscriptionDisplayed: Boolean,
    ) {
        viewModelScope.launch {
            playerController.playPause(callId, proxiedUrl, mediaUrl, CallType.VOICEMAIL, isTranscriptionDisplayed)
        }
    }

    override fun onMediaPlayerPaused(media: Media) {
        require(media is CallMedia) { return }
        playbackStates[media.callId()]?.value?.let {
            playbackStates[media.callId()]?.q(playerMapper.paused(it))
        }
    }

    override fun clearTodoList() = viewModelScope.launch {
        controller.clearList()
    }

    /**
     * Resets the playback state bound to the callId supplied, or creates it from the voicemail url
     * when there is none yet.
     *
     * @param callId the call ID for which player state is being updated/created.
     * @param voicemailUrl the voicemail URL taken from the matching call
     */
    fun updatePlaybackState(callId: Int, voicemailUrl: String?) {
        val state = playbackStates[callId]
        // An existing state is reset in place rather than rebuilt, so it keeps the url it already
        // had.
        if (state?.value != null) {
            playbackStates[callId]?.q(playerMapper.reset(state.value!!))
            return
        }
        // A fresh holder replaces any entry whose value is null, so observers of the old holder
        // are not notified.
        playbackStates[callId] = ObservableValue()
        playbackStates[callId]?.q(playerMapper.create(callId, voicemailUrl))
    }

    /**
     * Moves the player of a recording to a new position.
     *
     * @param newPosition the new position to move the player to
     * @param callId the call ID of the recording the position is being moved on
     */
    fun onRecordingPositionMoved(newPosition: Int, callId: Int) {
        // Seeking is ignored for calls without a playback state.
        playbackStates[callId]?.value ?: return
        viewModelScope.launch {
            playerController.seekTo(callId, newPosition)
        }
    }

    /**
     * Called when a call button of a todo card is clicked.
     */
    fun onTodoCallButtonClicked(callId: Int, type: ToDoCard.Type) =
        viewModelScope.launch {
            // The call is marked handled before the controller reacts to the button.
            markCallHandled(callId)
            controller.onCallButtonClicked(callId, type)
        }
}
