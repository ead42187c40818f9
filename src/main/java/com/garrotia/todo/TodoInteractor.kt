package com.garrotia.todo

import com.garrotia.domain.repository.ICallRepository
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.Date
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.CallEvent
import unnamed.CallItem
import unnamed.CallItemActionRepository
import unnamed.CallTracker
import unnamed.ContactChangesListener
import unnamed.CurrentLine
import unnamed.ErrorLogs
import unnamed.LineList
import unnamed.Logger
import unnamed.MarkAsDoneHandler
import unnamed.TodoCacheCount
import unnamed.TodoEmpty
import unnamed.TodoError
import unnamed.TodoFilter
import unnamed.TodoFilterApplied
import unnamed.TodoFilterInformation
import unnamed.TodoItems
import unnamed.TodoItemsFromNetwork
import unnamed.TodoLoader
import unnamed.TodoRefresher
import unnamed.TodoState
import unnamed.TranscriptionTracker
import unnamed.UserRepository

/**
 * One instance serves all seven interfaces. It holds no mutable state of its own, so every state
 * it reports comes fresh from the repositories.
 */
internal class TodoInteractor(
    private val callRepository: ICallRepository,
    private val callItemActionRepository: CallItemActionRepository,
    private val userRepository: UserRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val logger: Logger
) : ContactChangesListener, TodoLoader, TranscriptionTracker, TodoFilter, CallTracker,
    MarkAsDoneHandler,
    TodoRefresher {

    override suspend fun onContactsChanged(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ) {
        // Both id lists are forwarded unchanged, so an empty list reaches the repository as-is.
        callRepository.updateContacts(addedOrUpdatedContactIds, deletedContactIds)
    }

    /**
     * Loads the call items of the todo list, respecting the following order :
     * 1. Get content from database
     * 2. Make network request to fetch call items in todo status
     */
    override suspend fun loadTodo(): Flow<TodoState> = flow {
        getTodoFilterInformation()
        val result = callRepository.getTodoCalls()
        if (result is LineList.Success) {
            val calls = result.value
            getTodoCacheCount()
            if (calls.isNotEmpty()) {
                emit(TodoItems(sortCallsByDate(calls)))
            }
            fetchTodoFromNetwork()
        }
        if (result is LineList.Failure) {
            emit(TodoError)
        }
    }

    override suspend fun trackTranscriptionDisplayed(fromScreen: String, callId: Long) {
        val result = callRepository.getCall(callId)
        // A missing call is ignored silently and nothing is tracked.
        if (result is LineList.Success) {
            val call = result.value
            analyticsCallGateway.trackTranscriptionDisplayed(
                fromScreen,
                call
            )
        }
    }

    override suspend fun filterTodo(numbers: List<CurrentLine>): Flow<TodoState> = flow {
        // The caller's lines are passed in so the filter information shows the chosen selection
        // rather than the stored filter lines.
        getTodoFilterInformation(numbers)
        val result = callRepository.getTodoCallsByLines(numbers)
        if (result is LineList.Success) {
            val calls = result.value
            getTodoCacheCount()
            if (calls.isEmpty()) {
                emit(TodoEmpty)
            } else {
                emit(TodoItems(sortCallsByDate(calls)))
            }
            // The filter event is tracked only after a successful read. On Failure the flow ends
            // with at most the filter information, and no error state is emitted.
            analyticsCallGateway.trackTodoEvent(TodoFilterApplied)
        }
    }

    override suspend fun trackTodo(callId: Long, type: CallEventKey.CallCategory?) {
        when (val result = callRepository.getTodoCall(callId)) {
            is LineList.Success -> {
                val call = result.value
                // The event combines fixed values with the call's line number, the given category
                // and the call's external number.
                val callEvent = CallEvent(
                    null,
                    "OUTBOUND",
                    "EXTERNAL",
                    false,
                    call.line.number,
                    type,
                    CallEventKey.CallLocation.TODO_LIST,
                    call.externalNumber
                )
                analyticsCallGateway.trackCall(false, callEvent, CallEventKey.DialingMode.PAST_CALL)
            }
            is LineList.Failure -> {
                // Failure is only logged, so callers get no signal that tracking was skipped.
                logger.d(ErrorLogs.toThrowable(result))
            }
        }
    }

    override suspend fun markAsDone(
        isFromClickAction: Boolean,
        vararg callIds: Long
    ): Boolean {
        // Exactly one id takes the single path, which keeps isFromClickAction. Zero or several ids
        // take the batch path, which drops the flag. An empty vararg therefore sends an empty list
        // to markCallsAsDone.
        return if (callIds.size == 1) {
            markAsDoneSingleCall(callIds[0], isFromClickAction)
        } else {
            markAsDoneMultipleCalls(callIds.toList())
        }
    }

    /**
     *  The purpose of this method is to update call items in todo list.
     *  Respecting the following order :
     *  1. Search in database first
     *  2. Get content from database
     */
    override suspend fun refreshTodo(): Flow<TodoState> = flow {
        getTodoFilterInformation()
        val result = callRepository.getTodoCalls()
        if (result is LineList.Success) {
            val calls = result.value
            getTodoCacheCount()
            if (calls.isEmpty()) {
                emit(TodoEmpty)
            } else {
                emit(TodoItems(sortCallsByDate(calls)))
            }
        } else if (result is LineList.Failure) {
            emit(TodoError)
        }
    }

    private fun sortCallsByDate(calls: List<Pair<Date, CallItem>>): List<CallItem> {
        // For example, a pair dated day 3 sorts ahead of one dated day 1. Each item is then
        // rewrapped as a new CallItem built from its value.
        return calls.sortedWith(DateComparator()).map { CallItem(it.second.value) }
    }

    private suspend fun FlowCollector<TodoState>.fetchTodoFromNetwork() {
        callRepository.fetchTodoCalls(onSuccess = { calls ->
            val countResult = callRepository.getTodoCount()
            if (countResult is LineList.Success) {
                val cache = countResult.value
                emit(TodoCacheCount(cache))
            }
            if (calls.isEmpty()) {
                emit(TodoEmpty)
            } else {
                emit(TodoItemsFromNetwork(sortCallsByDate(calls)))
            }
        }, onError = {
            emit(TodoError)
        })
    }

    private suspend fun FlowCollector<TodoState>.getTodoCacheCount() {
        val countResult = callRepository.getTodoCount()
        // A failed count read is skipped silently and no count state is emitted.
        if (countResult is LineList.Success) {
            val cache = countResult.value
            emit(TodoCacheCount(cache))
        }
    }

    private suspend fun FlowCollector<TodoState>.getTodoFilterInformation(
        lines: List<CurrentLine>? = null
    ) {
        // A null argument means the stored filter lines are used.
        val numbers: List<CurrentLine> = lines ?: callRepository.getTodoFilterLines()
        val userLinesResult = userRepository.getUserLines()
        if (userLinesResult is LineList.Success) {
            val userLines = userLinesResult.value
            emit(
                TodoFilterInformation(
                    currentFilterLines = numbers,
                    numberOfLines = userLines.size
                )
            )
        }
    }

    // Orders calls from the most recent date to the oldest.
    private class DateComparator : Comparator<Pair<Date, CallItem>> {
        override fun compare(o1: Pair<Date, CallItem>?, o2: Pair<Date, CallItem>?): Int {
            // The arguments are swapped, so the later date compares as smaller and sorts first.
            return compareValues(o2?.first, o1?.first)
        }
    }

    private suspend fun markAsDoneMultipleCalls(callIds: List<Long>): Boolean {
        return when (val markAsDoneResult = callItemActionRepository.markCallsAsDone(callIds)) {
            is LineList.Success -> {
                // Analytics receives the whole id list, but only after the batch update succeeds.
                analyticsGateway.trackCallsMarkedAsDone(callIds, Location.Location.TODO_LIST)
                true
            }
            is LineList.Failure -> {
                // Failure is logged and reported as false rather than thrown.
                val cause = markAsDoneResult.getMessage()
                logger.d(Throwable("Error while marking as done calls $callIds. Cause: $cause"))
                false
            }
        }
    }

    private suspend fun markAsDoneSingleCall(callId: Long, isFromClickAction: Boolean): Boolean {
        return when (val markAsDoneResult = callItemActionRepository.markCallAsDone(callId)) {
            is LineList.Success -> {
                // Analytics tracks the call object the repository returns, along with the
                // click-action flag.
                val markedAsDoneCall = markAsDoneResult.value
                analyticsGateway.trackCallMarkedAsDone(
                    markedAsDoneCall,
                    Location.Location.TODO_LIST,
                    isFromClickAction
                )
                true
            }
            is LineList.Failure -> {
                logger.d(Throwable("Error while marking as done call $callId. Cause: ${markAsDoneResult.getMessage()}"))
                false
            }
        }
    }
}
