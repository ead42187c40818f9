/*
 * Turns messaging-screen events into state changes, navigation and use-case calls. A single state
 * flow holds either a date filter or a reset marker. onViewReady collects that flow and fetches
 * conversations for each date filter it sees, so most handlers only write a new value and leave
 * the fetch to that collector. Fetches therefore happen only while onViewReady is being collected.
 * Navigation goes through the router with string screen names and string extras.
 */
package com.garrotia.messaging

import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CallHistoryAction
import unnamed.ContextualActionUseCase
import unnamed.ConversationId
import unnamed.FetchConversationsUseCase
import unnamed.LineDeletedUseCase
import unnamed.LoadFiltersUseCase
import unnamed.MarkAsReadUseCase
import unnamed.MarkAsUnreadUseCase
import unnamed.MessagingActions
import unnamed.TrackCallInitializedWithCallId
import unnamed.TrackConversationCreationFunnelStartedUseCase
import unnamed.TrackMessagingFilterUseCase

class MessagingController(
    private val fetchConversationsUseCase: FetchConversationsUseCase,
    private val lineDeletedUseCase: LineDeletedUseCase,
    private val markAsUnreadUseCase: MarkAsUnreadUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val router: IRouter,
    private val trackCallInitializedWithCallId: TrackCallInitializedWithCallId,
    private val contextualActionUseCase: ContextualActionUseCase,
    private val loadFiltersUseCase: LoadFiltersUseCase,
    private val trackMessagingFilterUseCase: TrackMessagingFilterUseCase,
    private val trackConversationCreationFunnelStartedUseCase: TrackConversationCreationFunnelStartedUseCase,
) : MessagingActions {

    /**
     * Starts with an unfiltered date state, so the first collection fetches with no date.
     * DateFilterState is not a data class, so two instances are never equal. Writing
     * DateFilterState(null) while one is already held therefore still emits and refetches. Reset
     * is a data object, so writing it twice emits only once.
     */
    private val state = MutableStateFlow<MessagingState>(DateFilterState(date = null))

    /**
     * StateFlow collection never completes, so this call suspends until the calling scope is
     * cancelled.
     */
    override suspend fun onViewReady() {
        // Every new filter state triggers a fetch; a reset does nothing here.
        state.collect { messagingState ->
            when (messagingState) {
                is DateFilterState -> fetchConversationsUseCase.fetchConversations(messagingState.date)
                Reset -> Unit
            }
        }
    }

    override suspend fun onReset() {
        state.value = Reset
    }

    override suspend fun onContextualAction(action: CallHistoryAction) {
        contextualActionUseCase.execute(
            action = action,
            location = Location.Location.CONVERSATION_HISTORY
        )
    }

    override suspend fun onClearDateFilter() {
        state.value = DateFilterState(date = null)
    }

    override suspend fun onLineDeleted(lineId: String) {
        // Clears the filter, which requests a fetch, before the deletion use case runs.
        state.value = DateFilterState(date = null)
        lineDeletedUseCase.execute(lineId = lineId)
    }

    override suspend fun onDismissFilter() {
        state.value = DateFilterState(date = null)
    }

    override suspend fun onFilterReset() {
        // Filters are loaded before the new state is emitted, so the collector's fetch is
        // requested only after loadFilters returns.
        loadFiltersUseCase.loadFilters()
        state.value = DateFilterState(date = null)
    }

    override suspend fun onFilterClosed() {
        state.value = DateFilterState(date = null)
    }

    override suspend fun onConversationOpened(conversationId: String) {
        fetchConversationsUseCase.refreshConversation(ConversationId(conversationId))
    }

    override suspend fun onMarkAsUnread(
        conversationId: String,
        externalNumber: String,
        lineId: String,
        unreadBadgeCounter: Int?,
    ) {
        markAsUnreadUseCase.markAsUnread(
            ConversationId(conversationId),
            externalNumber,
            lineId,
            unreadBadgeCounter
        )
    }

    override suspend fun openConversation(
        lineId: String,
        externalPhoneNumber: String,
    ) {
        router.navigate(
            screenName = "/conversation",
            params = mapOf(
                "EXTRA_LINE_ID" to lineId,
                "EXTRA_PHONE_NUMBER" to externalPhoneNumber,
            ),
        )
    }

    override suspend fun onFilterApplied() {
        loadFiltersUseCase.loadFilters()
        state.value = DateFilterState(date = null)
    }

    override suspend fun onMarkAsRead(
        conversationId: String,
        lastMessageId: String?,
        externalNumber: String,
        lineId: String,
        unreadBadgeCounter: Int?,
    ) {
        // With no last message id nothing is marked as read, and the call is skipped without any
        // signal.
        lastMessageId?.let {
            markAsReadUseCase.markAsRead(
                ConversationId(conversationId),
                lastMessageId,
                externalNumber,
                lineId,
                unreadBadgeCounter
            )
        }
    }

    override suspend fun onDateFilterChanged(date: Date) {
        // This is the only handler that sets a non-null date; the collector passes it on to
        // fetchConversations.
        state.value = DateFilterState(date)
    }

    override suspend fun onSearchCleared() {
        state.value = DateFilterState(date = null)
    }

    override suspend fun onOpenFilter() {
        router.navigate(screenName = "/messages-filter")
        trackMessagingFilterUseCase.track()
    }

    override suspend fun onStartConversation() {
        // One random id is used both as the navigation extra and in the funnel-start tracking
        // event, so both refer to the same funnel; navigation happens first.
        val funnelId = UUID.randomUUID().toString()
        router.navigate(
            screenName = "/start-conversation",
            params = mapOf("EXTRA_FUNNEL_ID" to funnelId)
        )
        trackConversationCreationFunnelStartedUseCase.track(funnelId)
    }

    // region private classes
    private sealed interface MessagingState

    private class DateFilterState(val date: Date?) : MessagingState
    /**
     * The collector ignores this state. It only replaces the current filter, so no fetch happens
     * until a DateFilterState is written again.
     */
    private data object Reset : MessagingState
    // endregion
}
