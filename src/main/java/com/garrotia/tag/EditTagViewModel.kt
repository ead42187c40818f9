/*
 * Holds the tag-editing screen state: the selected candidates, the list view state, a
 * changed-since-load flag and a saving flag. onLaunch must run first for a call, because it sets
 * the baseline tag ids and loads company tags. After that, each add, remove or search rebuilds the
 * view state through the mapper, and selection edits also recompare against the baseline. Saving
 * maps candidates back to tags; a returned call notifies delegates and leaves the screen, and a
 * null result emits a close event instead.
 */
package com.garrotia.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallListener3
import unnamed.Candidate
import unnamed.CompanyTagsUseCase
import unnamed.EmptyStateMapper
import unnamed.ListSectionViewState
import unnamed.Tag
import unnamed.CallTagGateway
import unnamed.TagSelectionCallback

internal class EditTagViewModel(
    private val companyTagsUseCase: CompanyTagsUseCase,
    private val callTagsUseCase: CallTagGateway,
    private val mapper: EmptyStateMapper,
    private val router: IRouter
) : ViewModel() {

    private val _selectedTagsFlow = MutableStateFlow(listOf<Candidate>())
    val selectedTagsFlow: StateFlow<List<Candidate>> = _selectedTagsFlow

    private val _viewStateFlow = MutableStateFlow(ListSectionViewState())
    val viewStateFlow: StateFlow<ListSectionViewState> = _viewStateFlow

    private val _hasChangesFlow = MutableStateFlow(false)
    val hasChangesFlow: StateFlow<Boolean> = _hasChangesFlow

    private val _isSavingFlow = MutableStateFlow(false)
    val isSavingFlow: StateFlow<Boolean> = _isSavingFlow

    /**
     * With one buffered slot and DROP_OLDEST, tryEmit always succeeds, and repeated signals
     * collapse into the latest one. Replay is zero, so an event emitted while nothing collects is
     * lost.
     */
    private val _closeEventsFlow =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val closeEventsFlow: SharedFlow<Unit> = _closeEventsFlow

    private val _discardConfirmationFlow =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val discardConfirmationFlow: SharedFlow<Unit> = _discardConfirmationFlow

    /**
     * Baseline set by onLaunch; updateHasChanges compares the current selection ids against it.
     */
    private var initialTagIds: List<Int> = listOf()

    // The call whose tags onLaunch has already started loading
    private var loadedCallId: Long? = null

    // Store company tags for filtering
    private var companyTags: List<Tag> = listOf()
    /**
     * Kept so that a refresh after a selection edit still applies the current filter.
     */
    private var searchText: String = ""

    private fun updateHasChanges() {
        val currentTagIds = _selectedTagsFlow.value.map { it.id }
        _hasChangesFlow.value = mapper.hasChanges(
            initialTagIds = initialTagIds,
            currentTagIds = currentTagIds
        )
    }

    fun onBackClick() {
        if (_hasChangesFlow.value) {
            _discardConfirmationFlow.tryEmit(Unit)
        } else {
            router.popBackStack()
        }
    }

    fun onCloseClick() {
        router.popBackStack()
    }

    fun onLaunch(callId: Long) {
        // Calling onLaunch(5) twice reloads nothing the second time, so edits made in between
        // survive; a different id loads again.
        if (loadedCallId == callId) return
        loadedCallId = callId
        viewModelScope.launch {
            val callTags = callTagsUseCase.getCallTags(callId)
            initialTagIds = callTags.map { it.id }
            _selectedTagsFlow.value = callTags.map(mapper::toCandidate)
            companyTags = companyTagsUseCase.getCompanyTags()
            // Runs only after both loads, so the first view state sees the call's tags and the
            // company tags together.
            refreshViewState()
        }
    }

    fun onSave(callId: Long, isMandatoryTagging: Boolean) {
        viewModelScope.launch {
            // Cleared at the end of both branches below.
            _isSavingFlow.emit(true)

            val tags = _selectedTagsFlow.value.map { candidate -> mapper.toTag(candidate) }

            var updatedCall = callTagsUseCase.updateCallTags(
                callId = callId,
                tags = tags,
                isMandatoryTagging = isMandatoryTagging,
                screen = router.getDestination()
            )

            // A non-null call means the update went through: the selection goes to the
            // TagSelectionCallback delegate, the screen is popped, then CallListener3 receives the
            // call. A null result only emits a close event.
            updatedCall?.let { call ->
                router.callViewDelegateByType<TagSelectionCallback> { onTagsSelected(tags) }
                router.popBackStack()
                router.callViewDelegateByType<CallListener3> { onCallEnd(call) }
            } ?: _closeEventsFlow.emit(Unit)

            _isSavingFlow.emit(false)
        }
    }

    private fun refreshViewState() {
        val selected = _selectedTagsFlow.value
        _viewStateFlow.value = mapper.toViewState(
            allTags = companyTags,
            selectedTags = selected,
            searchText = searchText,
        )
    }


    // Remove tag from selection
    fun removeTag(tag: Candidate) {
        // Drops every entry sharing the id, including duplicates.
        _selectedTagsFlow.value = _selectedTagsFlow.value.filter { it.id != tag.id }
        refreshViewState()
        updateHasChanges()
    }

    /**
     * addTag appends, so this undoes the latest addition: [A, B, C] becomes [A, B]. On an empty
     * list the selection stays the same but both refreshes still run.
     */
    fun removeLastTag() {
        if (_selectedTagsFlow.value.isNotEmpty()) {
            _selectedTagsFlow.value = _selectedTagsFlow.value.dropLast(1)
        }

        refreshViewState()
        updateHasChanges()
    }

    /**
     * Search affects only the view state, never the changes flag.
     */
    fun onSearchTextChanged(text: String) {
        searchText = text
        refreshViewState()
    }

    // Add tag to selection
    fun addTag(tag: Candidate) {
        // Appends without checking ids, so the same tag can be added twice.
        _selectedTagsFlow.value = _selectedTagsFlow.value + tag
        refreshViewState()
        updateHasChanges()
    }
}
