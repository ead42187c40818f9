/*
 * Drives a line-selection screen: onInit loads the user's lines and publishes them as mapped view
 * states in lines, while one-shot outcomes go out through events. The instance registers itself
 * with the router on creation and unregisters in onCleared. Picking a line hands it to
 * ContactListener and LineCallback delegates, then pops the screen. Marking a favorite also tries
 * to make it the default line. Share and copy only report to analytics.
 */
package com.garrotia.user.line.selection

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import unnamed.ContactListener
import unnamed.ContextualAction
import unnamed.EmptyEvent
import unnamed.GetUserLinesUseCase
import unnamed.LineCallback
import unnamed.LineItemMapper
import unnamed.SetUserDefaultLineUseCase
import unnamed.ShareFailedEvent
import unnamed.ShareFailureListener
import unnamed.UserLineSelectionItemViewState
import unnamed.ViewEvent

internal class UserLineSelectionViewModel constructor(
    private val canSelectDefaultLine: Boolean,
    private val phoneNumberToCall: String,
    private val router: IRouter,
    private val getUserLinesUseCase: GetUserLinesUseCase,
    private val setUserDefaultLineUseCase: SetUserDefaultLineUseCase,
    private val contextualActionUseCase: AnalyticsEventSender,
    private val mapper: LineItemMapper
) : ViewModel(), ShareFailureListener {

    /**
     * With no replay, an event emitted while no view is collecting is lost.
     */
    private val mutableEvents: MutableSharedFlow<ViewEvent> = MutableSharedFlow()
    val events: SharedFlow<ViewEvent> = mutableEvents

    /**
     * Stays empty until onInit loads lines; a null use-case result leaves it unchanged.
     */
    private val mutableLines: MutableStateFlow<List<UserLineSelectionItemViewState>> = MutableStateFlow(
        emptyList()
    )
    val lines: StateFlow<List<UserLineSelectionItemViewState>> =
        mutableLines

    /**
     * Pairs with the registration in init so the router drops this instance once it is cleared.
     */
    override fun onCleared() {
        router.removeDelegate(this)
    }

    init {
        router.addDelegate(this)
    }

    /**
     * Not called from init, so the view must invoke it; each call replaces the whole list.
     */
    fun onInit() {
        viewModelScope.launch {
            getUserLinesUseCase(canSelectDefaultLine)?.let { userLines ->
                mutableLines.emit(mapper.map(userLines.items, userLines.selectedItemId, userLines.defaultLineId, userLines.canSelectDefaultLine))
            }
        }
    }

    override fun onShareFailed() {
        viewModelScope.launch {
            mutableEvents.emit(ShareFailedEvent)
        }
    }

    /**
     * Both delegate types are notified before the pop, and only ContactListener also receives
     * phoneNumberToCall.
     */
    fun onLineSelected(selectedLine: Line) {
        viewModelScope.launch {
            router.callViewDelegateByType<ContactListener> {
                onLineSelected(selectedLine, phoneNumberToCall)
            }
            router.callViewDelegateByType<LineCallback> { onLineSelected(selectedLine) }
            router.popBackStack()
        }
    }

    /**
     * Share and copy send identical calls with the dialer-screen location, so only the payload
     * tells them apart.
     */
    fun onShareClicked(payload: ContextualAction) {
        viewModelScope.launch {
            contextualActionUseCase.sendEvent(payload, Location.DIALER_SCREEN)
        }
    }

    fun onCopyClicked(payload: ContextualAction) {
        viewModelScope.launch {
            contextualActionUseCase.sendEvent(payload, Location.DIALER_SCREEN)
        }
    }

    /**
     * LineCallback hears about the line before the default-line call, so it is notified even when
     * that call returns null.
     */
    fun onFavoriteClicked(line: Line) {
        viewModelScope.launch {
            router.callViewDelegateByType<LineCallback> {
                onLineSelected(line)
            }
            // EmptyEvent is emitted when the default line was not set
            setUserDefaultLineUseCase.setUserDefaultLine(line.id)?.let {
                mutableLines.update { it.map { viewState -> viewState.copy(isSelected = viewState.line.id == line.id) } }
                router.popBackStack()
            } ?: mutableEvents.emit(EmptyEvent)
        }
    }

    /**
     * Takes only the two per-screen arguments.
     */
    interface Factory {
        fun create(
            canSelectDefaultLine: Boolean,
            phoneNumberToCall: String
        ): UserLineSelectionViewModel
    }
}
