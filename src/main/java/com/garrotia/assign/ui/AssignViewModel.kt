/*
 * Drives a screen for assigning a conversation to a teammate. It loads a paged teammate list with
 * the current teammate first, lets the user page through it or search it, and runs assign and
 * unassign calls. The value of stateFlow decides whether teammates shows the full list, search
 * results or nothing, and it carries the cursor for the next page. Outcomes go out once as events
 * on eventsFlow, while the assignee id follows live conversation updates. Nothing loads until
 * onLaunch is called.
 */
package com.garrotia.assign.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.reference.LineId
import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.garrotia.assign.ui.AssignState
import unnamed.AssignTeammateUseCase
import unnamed.ConversationId
import unnamed.EmptyStateModel
import unnamed.FilterState
import unnamed.FilteredTeammateViewState
import unnamed.GenericError
import unnamed.Interactor
import unnamed.LoadingState
import unnamed.ReadyViewState2
import unnamed.TeammateItem
import unnamed.TeammateListState
import unnamed.TeammateItemMapper
import unnamed.Unassign

/**
 * The conversation, line, external number, method and source screen are passed unchanged to every
 * assign and unassign call.
 */
class AssignViewModel(
    private val conversationId: String,
    private val lineId: Int,
    private val externalNumber: String,
    private val teammateId: String?,
    private val method: String,
    private val fromScreen: String,
    private val teammateUseCase: Interactor,
    private val assignTeammateUseCase: AssignTeammateUseCase,
    private val mapper: TeammateItemMapper,
) : ViewModel() {

    /**
     * Cursor for the next page of the unfiltered teammate list.
     */
    private var nextCursor: String? = null

    /**
     * Starts with the teammate id given at construction. Each conversation update collected in
     * onLaunch then overwrites it, with null meaning nobody is assigned.
     */
    private val _teammateIdFlow: MutableStateFlow<String?> = MutableStateFlow(teammateId)
    val teammateIdFlow: StateFlow<String?> = _teammateIdFlow

    private val _stateFlow: MutableStateFlow<TeammateListState> = MutableStateFlow(LoadingState)
    val stateFlow: StateFlow<TeammateListState> = _stateFlow

    /**
     * Set by fetchTeammates from the use case's current teammate. It is null when there is none or
     * when the mapper returns null for it.
     */
    private val _selectedTeammateFlow: MutableStateFlow<TeammateItem?> = MutableStateFlow(
        null
    )
    val selectedTeammateFlow: StateFlow<TeammateItem?> = _selectedTeammateFlow

    /**
     * The full list is kept apart from search results, so clearing a search can show it again
     * without a refetch.
     */
    private val _teammatesFlow: MutableStateFlow<List<TeammateItem>> = MutableStateFlow(emptyList())
    private val _searchTeammatesFlow: MutableStateFlow<List<TeammateItem>> =
        MutableStateFlow(emptyList())

    // Full list or search results, depending on the current state
    val teammates: Flow<List<TeammateItem>> = stateFlow.flatMapLatest {
        when (it) {
            is ReadyViewState2 -> _teammatesFlow
            is FilteredTeammateViewState -> _searchTeammatesFlow
            else -> flowOf(emptyList())
        }
    }
    /**
     * There is no replay, and one extra slot with DROP_OLDEST means emit never suspends. An event
     * sent while no collector is subscribed is lost, and a slow collector only gets the newest
     * pending event.
     */
    private val _eventsFlow = MutableSharedFlow<AssignState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventsFlow: SharedFlow<AssignState> = _eventsFlow

    /**
     * True only while an assign or unassign call is running.
     */
    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    /**
     * Shows LoadingState first. The current teammate is put ahead of the first page, and the
     * mapper may drop any entry by returning null.
     */
    private suspend fun fetchTeammates() {
        _stateFlow.emit(LoadingState)

        val selectedHelper = teammateUseCase.currentTeammate()
        _selectedTeammateFlow.emit(selectedHelper?.let { mapper.createTeammateItem(it) })

        val response = teammateUseCase.teammates()
        if (response != null) {
            _teammatesFlow.emit(
                (listOfNotNull(selectedHelper) + response.teammates).mapNotNull { helper ->
                    mapper.createTeammateItem(helper)
                }
            )
            nextCursor = response.nextToken
            _stateFlow.emit(ReadyViewState2(response.nextToken))
        } else {
            // A null response gives a GenericError event and an empty state with an empty search
            // term.
            _eventsFlow.emit(GenericError)
            _stateFlow.emit(EmptyStateModel(""))
        }
    }

    /**
     * On success this emits Assign with the same teammate id. Otherwise it emits GenericError.
     */
    fun onAssign(teammateId: String) {
        viewModelScope.launch {
            _loadingFlow.emit(true)
            val isAssigned = assignTeammateUseCase.assign(
                ConversationId(conversationId),
                LineId(lineId),
                externalNumber,
                teammateId,
                method,
                fromScreen
            )
            _eventsFlow.emit(
                if (isAssigned) AssignState.Assignment.Assign(
                    teammateId
                ) else GenericError
            )
            _loadingFlow.emit(false)
        }
    }

    /**
     * The first fetch finishes before the update subscription starts. Collecting then suspends for
     * as long as the update flow runs, so this coroutine lives until viewModelScope is cancelled.
     */
    fun onLaunch() {
        viewModelScope.launch {
            fetchTeammates()
            val conversationUpdates =
                assignTeammateUseCase.conversationUpdates(
                    ConversationId(conversationId),
                    Date()
                )
            conversationUpdates.collect {
                _teammateIdFlow.emit(it.conversation.assigned?.to?.teammateId)
            }
        }
    }

    /**
     * The cursor comes from the state passed in, not from nextCursor. The new page is appended to
     * whichever list that state belongs to.
     */
    fun onLoadMore(state: FilterState) {
        viewModelScope.launch {
            when (state) {
                is ReadyViewState2 -> {
                    // A null response appends nothing and emits ReadyViewState2(null).
                    val response = teammateUseCase.moreTeammates(state.next)
                    _teammatesFlow.update {
                        it + (response?.teammates ?: emptyList()).mapNotNull { helper ->
                            mapper.createTeammateItem(helper)
                        }
                    }
                    // Saved so that onSearch with a blank term can put back this paging position.
                    nextCursor = response?.nextToken
                    _stateFlow.emit(
                        ReadyViewState2(
                            response?.nextToken
                        )
                    )
                }

                is FilteredTeammateViewState -> {
                    // The search term is kept and only next changes, through copy. nextCursor
                    // stays as it is because it belongs to the full list.
                    val result = teammateUseCase.moreSearchResults(
                        state.searchTerm, state.next
                    )
                    _searchTeammatesFlow.update {
                        it + (result?.teammates ?: emptyList()).mapNotNull { helper ->
                            mapper.createTeammateItem(helper)
                        }
                    }
                    _stateFlow.emit(
                        state.copy(
                            next = result?.nextToken
                        )
                    )
                }
            }
        }
    }

    fun onSearch(term: String) {
        viewModelScope.launch {
            // A blank term, including one that is only whitespace, returns to the full list. The
            // list is fetched only if nothing has loaded yet.
            if (term.isBlank()) {
                if (_teammatesFlow.value.isEmpty()) {
                    fetchTeammates()
                } else {
                    _stateFlow.emit(ReadyViewState2(nextCursor))
                }
                return@launch
            }

            // For example, "  ann " is searched as "ann". The trimmed term is stored in the state
            // so that onLoadMore repeats the same search.
            val trimmedTerm = term.trim()
            val result = teammateUseCase.search(trimmedTerm)
            // A failed search and an empty one both show the empty state with the term.
            if (result == null || result.teammates.isEmpty()) {
                _stateFlow.emit(EmptyStateModel(trimmedTerm))
                return@launch
            }

            _searchTeammatesFlow.emit(result.teammates.mapNotNull { helper -> mapper.createTeammateItem(helper) })
            _stateFlow.emit(
                FilteredTeammateViewState(
                    trimmedTerm,
                    result.nextToken
                )
            )
        }
    }

    fun onUnassign() {
        viewModelScope.launch {
            // The loading flag is set around the unassign call, the same way as in onAssign.
            _loadingFlow.emit(true)
            val isUnassigned = assignTeammateUseCase.unassign(
                ConversationId(conversationId),
                LineId(lineId),
                externalNumber,
                method,
                fromScreen
            )
            _eventsFlow.emit(
                if (isUnassigned) AssignState.Assignment.Unassign else Unassign
            )
            _loadingFlow.emit(false)
        }
    }

    /**
     * Builds the view model from arguments that belong to each screen. The use cases and the
     * mapper are not among them, so whoever implements this must supply them.
     */
    fun interface ViewModelFactory {
        fun create(
            conversationId: String,
            lineId: Int,
            externalNumber: String,
            teammateId: String?,
            method: String,
            fromScreen: String,
        ): AssignViewModel
    }
}
