/*
 * Drives a conversation detail screen. It resolves a conversation id, either given directly or
 * obtained with get-or-create from a line id and phone number, then loads the conversation, its
 * first page of engagements and the user's lines. It also keeps observing live engagement changes.
 * Every change to the engagement list goes through groupAndSortEngagements, which drops
 * duplicates, adds per-day date separators, orders newest first and inserts author headers.
 * Conversation, lines, engagements, paging and loading are exposed as StateFlows, while routes,
 * error messages and toasts go out as one-shot SharedFlows. User actions are turned into router
 * navigation, tracking calls or toasts.
 */
package com.garrotia.conversationdetail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.conversationdetail.ui.header.ToastEvent
import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.conversationdetail.ui.viewstate.MediaType
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.FailureReason
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import unnamed.CallEngagementViewState
import unnamed.CallHistoryEntry
import unnamed.ChatItem
import unnamed.ChatItemImpl
import unnamed.ChatMessage
import unnamed.ColorRes
import unnamed.CommunicationEngagementAuthorViewState
import unnamed.Conversation
import unnamed.ConversationCreatedEvent
import unnamed.ConversationId
import unnamed.ConversationTrackingUseCase
import unnamed.ConversationUseCase
import unnamed.CustomTabsConfig
import unnamed.DateEngagementViewState
import unnamed.EngagementChange
import unnamed.EngagementMapper
import unnamed.EngagementsUseCase
import unnamed.ErrorMapper
import unnamed.ExternalLinkRoute
import unnamed.LineUseCase
import unnamed.IllustratedTitleModel
import unnamed.Keyed
import unnamed.KeyedItem
import unnamed.LineChangeListener
import unnamed.LineDeletedEvent
import unnamed.LoadMoreViewState
import unnamed.MediaViewState
import unnamed.AssignEngagement
import unnamed.MessageEngagementViewState
import unnamed.MessageProvider
import unnamed.Outcome
import unnamed.ApiResult
import unnamed.Entity2
import unnamed.BranchOutChildEngagement
import unnamed.TimelineEntry
import unnamed.TypedMessage
import unnamed.getOrNull
import unnamed.startOfDay

/**
 * rawConversationId takes precedence in onLaunched; rawLineId and phoneNumber are used only when
 * it is null, and both must be non-null for a conversation to be resolved.
 */
internal class ConversationDetailViewModel(
    private val rawConversationId: String?,
    private val rawLineId: Int?,
    private val phoneNumber: String?,
    private val engagementsUseCase: EngagementsUseCase,
    private val conversationUseCase: ConversationUseCase,
    private val conversationTrackingUseCase: ConversationTrackingUseCase,
    private val router: IRouter,
    private val engagementMapper: EngagementMapper,
    private val errorMapper: ErrorMapper,
    private val getUserLinesUseCase: LineUseCase,
) : ViewModel(), LineChangeListener {

    /**
     * Stays null until loadConversation emits, and is set back to null when a load fails; tracking
     * and line-deletion handling do nothing while it is null.
     */
    private val _conversationState: MutableStateFlow<Conversation?> = MutableStateFlow(null)
    val conversationFlow: StateFlow<Conversation?> = _conversationState

    /**
     * Filled only after a conversation loads successfully, so null means the lines were never
     * fetched.
     */
    private val _linesState: MutableStateFlow<List<Line>?> = MutableStateFlow(null)
    val linesFlow: StateFlow<List<Line>?> = _linesState

    /**
     * Holds the list ready for display, not raw engagements: newest first, with date separator and
     * author header items mixed in.
     */
    private val _engagementsState: MutableStateFlow<List<Keyed>> = MutableStateFlow(emptyList())
    val engagementsFlow: StateFlow<List<Keyed>> = _engagementsState

    /**
     * Counts live new engagements that mapped to an item; only resetEngagementCount sets it back
     * to zero.
     */
    private val _engagementCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    val engagementCountFlow: StateFlow<Int> = _engagementCountState

    /**
     * Starts true so the screen shows loading before onLaunched has run.
     */
    private val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loadingState

    /**
     * Error for a failed load, cleared at the start of every loadConversation.
     */
    private val errorState: MutableStateFlow<IllustratedTitleModel?> = MutableStateFlow(null)

    /**
     * Set only when a request fails with FailureReason.UNAUTHORIZED.
     */
    private val errorEvent: MutableStateFlow<IllustratedTitleModel?> = MutableStateFlow(null)

    /**
     * Whenever errorEvent is non-null it wins over errorState, so an unauthorized state hides the
     * ordinary load error.
     */
    val error: Flow<IllustratedTitleModel?> =
        combine(
            errorState,
            errorEvent
        ) { error, errorEvent -> errorEvent ?: error }

    /**
     * Null means there is no further page to load; otherwise it carries the cursor and the loading
     * or error flags used by loadMore.
     */
    private val _pagingState: MutableStateFlow<LoadMoreViewState?> = MutableStateFlow(null)
    val pagingFlow: StateFlow<LoadMoreViewState?> = _pagingState

    /**
     * The one slot with DROP_OLDEST means emit never suspends and a newer route replaces an
     * undelivered one; with no replay, emissions made while nothing collects are lost.
     */
    private val _routesChannel = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val routesFlow: SharedFlow<Routes> = _routesChannel

    private val _errorFlowChannel = MutableSharedFlow<MessageProvider>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorMessageFlow: SharedFlow<MessageProvider> = _errorFlowChannel

    private val _toastChannel = MutableSharedFlow<ToastEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val toastFlow: SharedFlow<ToastEvent> = _toastChannel

    /**
     * Registers this instance with the router as its delegate; onCleared undoes this.
     */
    init {
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * Call once per screen start: each call starts a new engagement observer, and the observers
     * stack.
     */
    fun onLaunched() {
        viewModelScope.launch {
            val conversationId = rawConversationId
            // With no direct id, a conversation is fetched or created from the line and the
            // external number. If either of those is missing the result stays null and the error
            // branch below runs with a null error.
            val conversationIdFromLineNumberAndParticipant = if (conversationId != null) {
                ConversationId.requireId(rawIdentifier = conversationId)
            } else {
                val lineId = rawLineId
                val phone = phoneNumber
                val conversationLineIdAndExternalPhoneNumber = if (lineId != null && phone != null) {
                    val conversationFlow = conversationUseCase.getOrCreateConversation(
                        LineId(lineId),
                        externalPhoneNumber = phone.ensurePlusPrefix(),
                    )
                    // An unauthorized failure raises the error event here, and the mapped error
                    // message is also emitted further down.
                    if (conversationFlow is ApiResult.Failure) {
                        emitUnauthorizedError(failureReason = conversationFlow.type)
                    }
                    conversationFlow
                } else {
                    null
                }
                // Both a failed call and missing inputs end here with a null conversation, and the
                // coroutine returns before anything loads.
                val conversation = conversationLineIdAndExternalPhoneNumber?.getOrNull()
                if (conversation != null) {
                    conversation.id.value
                } else {
                    val errorTitleModel = (conversationLineIdAndExternalPhoneNumber as? ApiResult.Failure)?.error
                    _errorFlowChannel.emit(
                        value = errorMapper.toErrorResult(
                            errorTitleModel = errorTitleModel,
                        )
                    )
                    return@launch
                }
            }
            // loadConversation starts its own coroutine and is not awaited, so the initial load
            // and the live observer below run at the same time.
            loadConversation(
                conversationId = conversationIdFromLineNumberAndParticipant,
            )
            // Collecting runs in a separate child coroutine so the rest of this block is not held
            // up; it ends when viewModelScope is cancelled.
            viewModelScope.launch {
                engagementsUseCase.observeEngagements(conversationIdFromLineNumberAndParticipant)
                    .collect {
                        when (it) {
                            is EngagementChange.NewEngagement -> {
                                // A new item is appended and the whole list is rebuilt, so
                                // duplicates by key collapse and separators are regenerated. The
                                // counter rises only when the mapper returns an item.
                                toEngagementItem(newEngagementEvent = it.engagement)?.let { engagementV ->
                                    _engagementsState.update { currentList ->
                                        (currentList + engagementV).groupAndSortEngagements()
                                    }
                                    _engagementCountState.update { count -> count + 1 }
                                }
                                // Marking as read depends only on the engagement type, even when
                                // mapping returned null.
                                when (it.engagement) {
                                    is TimelineEntry, is ChatMessage -> {
                                        conversationUseCase.markAsRead(
                                            idConversation = conversationIdFromLineNumberAndParticipant,
                                        )
                                    }

                                    else -> Unit
                                }
                            }

                            is EngagementChange.ExistingEngagement -> applyEngagementUpdate(newEngagement = it.engagement)
                        }
                    }
            }
        }
    }

    /**
     * One attachment opens directly; several open the attachments bottom sheet; an empty list
     * opens nothing.
     */
    fun onMediaClicked(mediasToSee: List<MediaViewState>, text: String, messageId: String) {
        if (mediasToSee.isNotEmpty()) {
            if (mediasToSee.size == 1) {
                openMedia(mediasToSee[0])
            } else {
                viewModelScope.launch {
                    _routesChannel.emit(
                        Routes.BottomSheet.MmsAdditionalAttachments(
                            medias = mediasToSee.map { it.attachment },
                        )
                    )
                }
            }
        }
        // Tracking runs in every case, including an empty media list, but only if a conversation
        // is loaded.
        trackMediaOpened(
            messageId = messageId,
            medias = mediasToSee,
            text = text,
        )
    }

    /**
     * The toast is emitted only after copyMessage returns, because both run in order in one
     * coroutine.
     */
    fun onMessageCopied(text: String) {
        viewModelScope.launch {
            engagementsUseCase.copyMessage(text)
            _toastChannel.emit(ToastEvent.COPIED_TO_CLIPBOARD)
        }
    }

    /**
     * Nothing is tracked while no conversation is loaded.
     */
    internal fun onWarningClicked(messageId: String) {
        _conversationState.value?.let { state ->
            viewModelScope.launch {
                conversationTrackingUseCase.trackWarningClicked(
                    conversationState = state,
                    messageId = messageId,
                )
            }
        }
    }

    fun openMedia(media: MediaViewState) {
        viewModelScope.launch {
            // PDFs go to the router as an ExternalLinkRoute, while every other media type opens as
            // a custom tab tinted with the toolbar color.
            when (media.type) {
                MediaType.PDF ->
                    router.openExternalApp(
                        ExternalLinkRoute(
                            url = media.attachment.uri,
                        )
                    )

                MediaType.PICTURE, MediaType.VIDEO, MediaType.AUDIO, MediaType.OTHER ->
                    router.openExternalApp(
                        CustomTabsConfig(
                            url = media.attachment.uri,
                            color = ColorRes.toolbar,
                        )
                    )
            }
        }
    }

    /**
     * Returns a new Date one millisecond later and leaves the receiver as it was. The author
     * header gets this date, so it is strictly later than its message and stays ahead of it in
     * newest-first order.
     */
    internal fun Date.addOneMillisecond(): Date = Calendar.getInstance().run {
        time = this@addOneMillisecond
        add(Calendar.MILLISECOND, 1)
        time
    }

    /**
     * Emitting 0 to a MutableStateFlow does not suspend, so the value is set as soon as the
     * coroutine starts.
     */
    fun resetEngagementCount() {
        viewModelScope.launch {
            _engagementCountState.emit(0)
        }
    }

    /**
     * Returns true only when it popped one of these four edit destinations, so the caller can tell
     * whether the back press was handled.
     */
    fun popEditDestinationIfActive(): Boolean {
        when (router.getCurrentDestination()) {
            "/edit-tag",
            "/user-line",
            "/contact-edition",
            "/edit-note" -> {
                router.popBackStack()
                return true
            }

            else -> return false
        }
    }

    /**
     * Sends the attachments, not the view states, along with the message id and text.
     */
    private fun trackMediaOpened(
        messageId: String,
        medias: List<MediaViewState>,
        text: String,
    ) {
        _conversationState.value?.let { state ->
            viewModelScope.launch {
                conversationTrackingUseCase.trackMediaOpened(
                    conversationState = state,
                    messageId = messageId,
                    attachments = medias.map { it.attachment },
                    text = text,
                )
            }
        }
    }

    /**
     * Every entry matching the changed item is replaced by the freshly mapped one, and duplicates
     * by key are then collapsed. If nothing matches, the list is only rebuilt and the change is
     * not added. A null mapping leaves the state untouched.
     */
    private fun applyEngagementUpdate(newEngagement: ChatItem) {
        toEngagementItem(newEngagementEvent = newEngagement)?.let { updatedItem ->
            _engagementsState.update { currentList ->
                groupEngagementsByKey(
                    currentList
                        .map { existing ->
                            if (isSameEngagement(existing, newEngagement)) updatedItem else existing
                        }
                ).groupAndSortEngagements()
            }
        }
    }

    // Adds an author header before an outbound message unless the previous entry has the same author.
    private fun List<Keyed>.insertDateSeparators(): List<Keyed> =
        mapIndexed { index, engagement ->
            mutableListOf<Keyed>().apply {
                // Runs on the already sorted newest-first list, so "previous" means the neighbor
                // that is newer. Entries with an empty keyMessage never get a header.
                if (engagement.source == EngagementSource.OUTBOUND && engagement is KeyedItem &&
                    engagement.keyMessage.isNotEmpty()
                ) {
                    // At index 0 getOrNull returns null, so the first outbound entry always gets a
                    // header.
                    val previous = this@insertDateSeparators.getOrNull(index - 1)
                    val sameAuthorAsPrevious = previous?.source == EngagementSource.OUTBOUND &&
                        (previous as? KeyedItem)?.keyMessage == engagement.keyMessage
                    // Example: outbound A, outbound A, outbound B produce the items header A, A,
                    // A, header B, B.
                    if (!sameAuthorAsPrevious) {
                        add(
                            index = 0,
                            element = CommunicationEngagementAuthorViewState(
                                engagement.date.addOneMillisecond(),
                                engagement.keyMessage,
                                engagement.key,
                            ),
                        )
                    }
                }
                add(engagement)
            }
        }.flatten()

    /**
     * Any other failure reason, including null, leaves errorEvent unchanged.
     */
    private suspend fun emitUnauthorizedError(failureReason: FailureReason?) {
        if (failureReason == FailureReason.UNAUTHORIZED) {
            errorEvent.emit(errorMapper.getState())
        }
    }

    // Only the last entry of each duplicated key is kept.
    private fun groupEngagementsByKey(engagements: List<Keyed>): List<Keyed> =
        engagements.groupBy { engagement ->
            when (engagement) {
                is MessageEngagementViewState -> "msg_${engagement.messageId}"
                is CallEngagementViewState -> "call_${engagement.callId}"
                is DateEngagementViewState -> "date_${engagement.date}"
                else -> engagement.key.toString()
            }
        }.flatMap { (_, group) ->
            if (group.size > 1) {
                // groupBy keeps the order in which each key first appears, so a kept entry takes
                // its group's first position. Example: msg_1(old), call_2, msg_1(new) becomes
                // msg_1(new), call_2.
                listOf(group.last())
            } else {
                group
            }
        }

    /**
     * Old author headers and date separators are removed first so repeated rebuilds don't stack
     * them. Entries are then bucketed by start of day, each bucket is preceded by a new separator,
     * and everything is sorted newest first. Because the sort is stable and the separator carries
     * the day's start, it ends up below that day's later entries. Author headers are added last.
     */
    private fun List<Keyed>.groupAndSortEngagements(): List<Keyed> =
        groupEngagementsByKey(this)
            .filterNot { it is CommunicationEngagementAuthorViewState || it is DateEngagementViewState }
            .groupBy { it.date.startOfDay() }
            .flatMap { (date, engagements) ->
                listOf(engagementMapper.createDateSeparator(date = date)) + engagements
            }
            .sortedWith(EngagementDateComparator())
            .insertDateSeparators()

    /**
     * Reacts only when the deleted line is the one of the loaded conversation. The message goes
     * out on the error message flow as a LineDeletedEvent.
     */
    override fun onLineDeleted(lineId: LineId, message: String) {
        val line = conversationFlow.value?.line
        if (line != null && line.id == lineId) {
            viewModelScope.launch {
                _errorFlowChannel.emit(LineDeletedEvent(message))
            }
        }
    }

    override fun onLineUpdated(lineId: LineId, message: String) {
        // Nothing to do when a line is updated.
    }

    /**
     * Match rules, in order: the same key as the item's id, a ChatMessage whose message id equals
     * the entry's messageId, or a ChatItemImpl whose relatedMessageId points at that messageId.
     */
    private fun isSameEngagement(previous: Keyed, newEngagement: ChatItem): Boolean =
        previous.key == newEngagement.id ||
            (newEngagement is ChatMessage &&
                previous is MessageEngagementViewState &&
                previous.messageId == newEngagement.message.id) ||
            (newEngagement is ChatItemImpl && newEngagement.relatedMessageId != null &&
                previous is MessageEngagementViewState &&
                previous.messageId == newEngagement.relatedMessageId)

    /**
     * Replaces the engagement list as a whole rather than merging it, and resets paging from the
     * first page.
     */
    fun loadConversation(
        conversationId: String,
    ) {
        viewModelScope.launch {
            errorState.value = null
            _loadingState.value = true
            val conversationState = conversationUseCase.getConversation(
                conversationId,
            )
            // Unauthorized failures raise the error event, but the flow still continues and emits
            // a null conversation.
            if (conversationState is ApiResult.Failure) {
                emitUnauthorizedError(failureReason = conversationState.type)
            }
            val conversation = conversationState.getOrNull()
            _conversationState.emit(conversation)
            // Lines are fetched before markAsRead and refreshLineContact, and mark-as-read is
            // called only when there are unread engagements.
            if (conversation != null) {
                _linesState.emit(getUserLinesUseCase.getUserLines())
                if (conversation.unreadEngagements > 0) {
                    conversationUseCase.markAsRead(
                        idConversation = conversationId,
                    )
                }
                conversationUseCase.refreshLineContact(
                    lineId = conversation.line.id,
                    phoneNumber = conversation.externalPhoneNumber.phoneNumber,
                )
            }
            // Engagements are requested even when the conversation failed, and loading turns off
            // before the result is checked.
            val engagementMessageOutState = engagementsUseCase.loadEngagements(
                conversationId = ConversationId(conversationId),
            )
            _loadingState.value = false
            // Both results are needed to show the list. Otherwise a screen error state is set and
            // a separate inbox error message is emitted.
            if (engagementMessageOutState != null && conversation != null) {
                val list = engagementMessageOutState.engagements
                    .mapNotNull { engagement ->
                        toEngagementItem(
                            newEngagementEvent = engagement,
                        )
                    }.groupAndSortEngagements()
                // The paging state is emitted before the list is assigned.
                if (engagementMessageOutState.nextToken == null) {
                    // In case of no next token
                    _pagingState.emit(null)
                } else {
                    _pagingState.emit(
                        LoadMoreViewState(
                            nextToken = engagementMessageOutState.nextToken,
                            conversationId = ConversationId(conversationId),
                        )
                    )
                }
                _engagementsState.value = list
            } else {
                errorState.emit(errorMapper.getConversation(conversationId))
                _errorFlowChannel.emit(errorMapper.getInbox())
            }
        }
    }

    /**
     * Loads the conversation of a retryable error again.
     */
    fun retry(retryRequest: String) = loadConversation(conversationId = retryRequest)

    /**
     * Adds the next page to the existing list; it is only possible while pagingFlow holds a
     * cursor.
     */
    fun loadMore() {
        viewModelScope.launch {
            // Returns at once with no paging state, with a load already running, or with no token.
            // This stops parallel requests for the same page.
            val current = _pagingState.value ?: return@launch
            if (current.isLoading || current.nextToken == null) return@launch
            val cursorId = current.nextToken
            val id = current.conversationId

            // Setting isLoading before the request is what the guard above checks; isError is
            // cleared for a retry.
            _pagingState.update {
                it?.copy(
                    isLoading = true,
                    isError = false,
                )
            }

            val engagementMessageOutState = engagementsUseCase.loadEngagements(
                conversationId = id,
                loadNextToken = cursorId,
            )

            // A page with no next token ends paging by setting the state to null.
            if (engagementMessageOutState != null) {
                if (engagementMessageOutState.nextToken == null) {
                    // In case of no next token
                    _pagingState.emit(null)
                } else {
                    _pagingState.emit(
                        LoadMoreViewState(
                            isLoading = false,
                            isError = false,
                            nextToken = engagementMessageOutState.nextToken,
                            conversationId = id,
                        )
                    )
                }
                val newItems = engagementMessageOutState.engagements
                    .mapNotNull { engagement ->
                        toEngagementItem(
                            newEngagementEvent = engagement,
                        )
                    }
                // The new page is merged with the current items, including any live ones, and the
                // whole list is rebuilt, so overlaps collapse by key.
                _engagementsState.update {
                    (it + newItems).groupAndSortEngagements()
                }
            } else {
                // On failure the cursor is kept and isLoading goes back to false, so calling
                // loadMore again retries the same page.
                _errorFlowChannel.emit(errorMapper.getClosed())
                _pagingState.update {
                    it?.copy(
                        isLoading = false,
                        isError = true,
                    )
                }
            }
        }
    }

    /**
     * The when has no else, so ChatItem's subtypes are all listed; a new subtype needs a branch
     * here to compile. Callers drop null results.
     */
    fun toEngagementItem(newEngagementEvent: ChatItem): Keyed? =
        when (newEngagementEvent) {
            is AssignEngagement -> engagementMapper.mapMessage(
                message = newEngagementEvent,
            )
            is TypedMessage -> engagementMapper.mapTypedMessage(
                typedMessage = newEngagementEvent,
            )
            is CallHistoryEntry -> engagementMapper.mapCallHistory(
                callHistoryEntry = newEngagementEvent,
            )
            is Entity2 -> engagementMapper.mapPending(
                pendingMessage = newEngagementEvent,
            )
            is BranchOutChildEngagement -> engagementMapper.mapSystem(
                systemMessage = newEngagementEvent,
            )
            is ConversationCreatedEvent -> engagementMapper.mapConversationCreated(
                conversationCreatedEvent = newEngagementEvent,
            )
            is TimelineEntry -> engagementMapper.mapTimelineCall(
                timelineCall = newEngagementEvent,
            )
            is ChatMessage -> engagementMapper.mapChatMessage(
                chatMessage = newEngagementEvent,
            )
        }

    fun navigateBack() {
        router.popBackStack()
    }

    /**
     * callId must be numeric, because toLong throws NumberFormatException otherwise.
     */
    fun onAddNoteClicked(callId: String) {
        viewModelScope.launch {
            router.navigateTo(
                destination = "/edit-note",
                extras = mapOf("EXTRA_CALL_ID" to callId.toLong()),
            )
        }
    }

    /**
     * Opens tag editing with tagging marked as not mandatory; callId must be numeric, as in
     * onAddNoteClicked.
     */
    fun onAddTagClicked(callId: String) {
        viewModelScope.launch {
            router.navigateTo(
                destination = "/edit-tag",
                extras = mapOf(
                    "EXTRA_CALL_ID" to callId.toLong(),
                    "EXTRA_IS_MANDATORY_TAGGING" to false,
                ),
            )
        }
    }

    /**
     * Runs directly, without a coroutine; the call id must be numeric for toLong.
     */
    fun onCallDetailsClicked(engagement: CallEngagementViewState) {
        router.navigateTo(
            destination = "/call-details",
            extras = mapOf(
                "EXTRA_CALL_ID" to engagement.callId.toLong(),
                "EXTRA_LINE_ID" to engagement.lineId,
            ),
        )
    }

    /**
     * The arguments are swapped, so later dates sort first.
     */
    private class EngagementDateComparator : Comparator<Keyed> {
        override fun compare(first: Keyed, second: Keyed): Int =
            compareValues(second.date, first.date)
    }

    /**
     * One of two inputs is expected: a conversation id, or a line id together with a phone number.
     */
    interface Factory {
        fun create(rawConversationId: String?, rawLineId: Int?, phoneNumber: String?): ConversationDetailViewModel
    }

}
