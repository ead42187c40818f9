/*
 * Turns search and filter events from the view into actions on a shared flow, which is debounced
 * before it reaches the use cases. Each presenter callback emits an Action. The collector started
 * in init waits until debounceDelay milliseconds pass with no new action. mapLatest then runs
 * process, and a newer action that gets through the debounce cancels a run that hasn't finished.
 * cancel stops the scope, which ends the collector.
 */
package com.garrotia.call.search

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import unnamed.ApplyCallFiltersUseCase
import unnamed.CallFilterUseCase
import unnamed.CallSearchPresenter
import unnamed.SearchUseCase

class CallSearchController(
    private val searchUseCase: SearchUseCase,
    private val applyCallFiltersUseCase: ApplyCallFiltersUseCase,
    private val callFilterUseCase: CallFilterUseCase,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    debounceDelay: Long = 500,
) : CallSearchPresenter, CoroutineScope by scope {
    private var mutableActions: MutableSharedFlow<Action> = MutableSharedFlow()
    private val actions: SharedFlow<Action> = mutableActions

    /**
     * With the default 500 ms, emitting Search("a") and then Filter 200 ms later drops the search,
     * so only applyFilters runs; a fast burst of actions collapses to its last one.
     */
    init {
        actions
            .debounce(debounceDelay)
            .mapLatest(::process)
            .launchIn(this)
    }

    override suspend fun onViewReady() {
        // On view ready, a filter action is emitted only when callFilterUseCase returns true;
        // otherwise nothing is emitted.
        if (!callFilterUseCase.invoke()) return
        mutableActions.emit(Action.Filter)
    }

    override suspend fun onFilter() {
        mutableActions.emit(Action.Filter)
    }

    override suspend fun onFilterReset() {
        mutableActions.emit(Action.FilterReset)
    }

    override suspend fun onSearchQuery(query: String) {
        mutableActions.emit(Action.Search(query))
    }

    override suspend fun onSearchReset() {
        mutableActions.emit(Action.SearchReset)
    }

    override fun cancel() {
        // Cancelling the scope's job also cancels the collector launched in init, so actions
        // emitted afterwards are never processed.
        coroutineContext.cancel()
    }

    /**
     * Maps each action to exactly one use-case call; the when covers every subclass of the sealed
     * Action.
     */
    internal suspend fun process(action: Action) {
        when (action) {
            Action.Filter -> applyCallFiltersUseCase.applyFilters()
            Action.FilterReset -> applyCallFiltersUseCase.resetFilters()
            is Action.Search -> searchUseCase.search(action.query)
            Action.SearchReset -> searchUseCase.resetSearch()
        }
    }

    sealed class Action {
        data object Filter : Action()
        data object FilterReset : Action()
        data class Search(val query: String) : Action()
        data object SearchReset : Action()
    }

    companion object
}
