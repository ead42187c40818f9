/*
 * Holds the state of a paged conversation list in StateFlows (items, categories, loading, paging
 * and errors) and in one-shot SharedFlows (call results, scroll-to-top requests and sheet routes).
 * Pages are loaded through loadConversations, which asks the interactor for the page after
 * nextPageToken and either replaces or extends the list. Refresh, search, filter changes and bulk
 * actions clear the token so that the next load starts again from the first page.
 * refreshConversations starts the live subscriptions, which patch the list in place. The view
 * model registers itself with the router when it is created and removes that registration in
 * onCleared.
 */
package com.garrotia.conversations.shared

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.conversations.shared.domain.ConversationsInteractor
import com.garrotia.conversations.shared.ui.viewstate.SelectionMode
import com.garrotia.entity.Line
import com.garrotia.entity.workspace.ConversationStatus
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ConversationFilterListener
import unnamed.ActionMenuCallbacks
import unnamed.AnalyticsEventSender
import unnamed.CallPayload
import unnamed.CallResult
import unnamed.CallStatusChecker
import unnamed.CategoryViewState
import unnamed.CoroutineDispatchers
import unnamed.Conversation
import unnamed.ConversationFilter
import unnamed.ConversationFilter2
import unnamed.ConversationId
import unnamed.ConversationIdClipboardPayload
import unnamed.ConversationMapper2
import unnamed.ConversationViewState
import unnamed.ConversationsView
import unnamed.OpenContextAction
import unnamed.RemoteDataSource
import unnamed.ScrollPosition
import unnamed.SearchError
import unnamed.SearchTerm
import unnamed.ScrollableList
import unnamed.SelectionCallbacks
import unnamed.SubscribeToConversationDeletionUseCase
import unnamed.SubscribeToInboxUpdatesUseCase
import unnamed.TextualError

/**
 * The conversation list shared by the inbox and the messaging tab: paging and search over the
 * interactor, category filters, selection and bulk actions, and live updates of the list.
 */
abstract class ConversationsViewModel(
    internal val inboxUseCase: ConversationsInteractor,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val contextualActionUseCase: AnalyticsEventSender,
    private val subscribeToInboxUpdatesUseCase: SubscribeToInboxUpdatesUseCase,
    private val subscribeToConversationDeletionUseCase: SubscribeToConversationDeletionUseCase,
    private val subscribeToUnreadConversationsCountUseCase: RemoteDataSource,
    internal val mapper: ConversationMapper2,
    private val dispatchers: CoroutineDispatchers,
    private val router: IRouter,
) : ViewModel(), ConversationsView, ActionMenuCallbacks, SelectionCallbacks, ConversationFilterListener, ScrollableList {

    /**
     * Registered at construction, so filter callbacks reach this list even before
     * refreshConversations runs; onCleared removes the same registration.
     */
    init {
        // The filter sheet tells the list of applied or cleared filters through the router.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /** The filter sheet applied its filters: the categories, their count and the first page are read again. */
    override fun setBadgeCount(count: Int) = reloadWithFilters()

    override fun clearFilters() = reloadWithFilters()

    /**
     * Both filter callbacks land here. Clearing the token and re-enabling paging makes the next
     * load a first page that replaces the list. Categories and their count are rebuilt first, in
     * the same coroutine, and then the first page is loaded with the current search term.
     */
    private fun reloadWithFilters() {
        nextPageToken = null
        canLoadNextPage = true
        viewModelScope.launch(dispatchers.io) {
            getFilterCategories(inboxUseCase.categories)
            loadConversations(searchTerm = searchTerm)
        }
    }

    /**
     * These mutable flows are internal, so other code in the module can write them, and each one
     * is exposed read-only through the property below it.
     */
    internal val conversationsState = MutableStateFlow<List<ConversationViewState>>(emptyList())
    val conversations: StateFlow<List<ConversationViewState>> = conversationsState

    internal val categoryFiltersState = MutableStateFlow<List<CategoryViewState>>(emptyList())
    val categoryFilters: StateFlow<List<CategoryViewState>> = categoryFiltersState

    /**
     * With one slot of extra buffer, tryEmit succeeds while a collector lags by one event. With no
     * collector at all the event is lost, because there is no replay.
     */
    internal val uiEventsState = MutableSharedFlow<CallResult>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<CallResult> = uiEventsState

    internal val refreshEventsState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshEvents: SharedFlow<Boolean> = refreshEventsState

    private val bottomSheetEvents = MutableSharedFlow<Routes>(extraBufferCapacity = 1)
    val bottomSheetEventsFlow: SharedFlow<Routes> = bottomSheetEvents

    /**
     * Starts as true, so the screen shows loading before any page has been requested.
     */
    private val isLoadingState = MutableStateFlow(true)
    val isSearchLoading: StateFlow<Boolean> = isLoadingState

    private val isLoadingMoreState = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = isLoadingMoreState

    private val hasNextPageState = MutableStateFlow(false)
    val hasNextPage: StateFlow<Boolean> = hasNextPageState

    private val isRefreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = isRefreshingState

    private val isErrorState = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = isErrorState

    private val searchErrorState = MutableStateFlow<SearchError?>(null)
    val searchError: StateFlow<SearchError?> = searchErrorState

    private val filterCountState = MutableStateFlow(0)
    val filterCount: StateFlow<Int> = filterCountState

    /** The bulk actions that apply to the selected conversations, in menu order. */
    val selectionModes: Flow<List<SelectionMode>> = conversationsState.map { items ->
        val selected = items.filter { it.isSelected }
        // A mode is added only when at least one selected row needs it. For example, a selection
        // of one open, read row and one closed, unread row offers close, reopen, mark as read and
        // mark as unread. With nothing selected, the list is empty.
        buildList {
            if (selected.any { it.status == ConversationStatus.OPEN }) add(SelectionMode.CLOSE_CONVERSATIONS)
            if (selected.any { it.status == ConversationStatus.CLOSED }) add(SelectionMode.REOPEN_CONVERSATIONS)
            if (selected.any { it.unreadEngagements > 0 }) add(SelectionMode.MARK_AS_READ)
            if (selected.any { it.unreadEngagements == 0 }) add(SelectionMode.MARK_AS_UNREAD)
        }
    }

    /**
     * A null nextPageToken means the next load is a first page. canLoadNextPage records whether
     * the last page carried a token, and hasNextPage exposes the same value.
     */
    internal var nextPageToken: String? = null
    internal var canLoadNextPage: Boolean = true
    internal var searchTerm: SearchTerm? = null
    internal var isNewestFirstSort: Boolean = true
    private var inboxUpdatesJob: Job? = null
    private var conversationDeletionJob: Job? = null

    /**
     * Restored by the list when it is shown again; saveScrollPosition overwrites it.
     */
    override var scrollPosition: ScrollPosition = ScrollPosition(0, 0)

    /** Loads the first page and starts listening to changes of the list. */
    fun refreshConversations() {
        // Its screen is in front: this list becomes the newest delegate, the one home's tab reaches when tapped again
        // (the inbox's and the messaging tab's lists both outlive their screens).
        router.removeDelegate(this)
        router.addDelegate(this)
        nextPageToken = null
        canLoadNextPage = true
        viewModelScope.launch(dispatchers.io) {
            getFilterCategories(inboxUseCase.categories)
            loadConversations(searchTerm = searchTerm)
        }
        // Any earlier subscription is cancelled before a new one starts, so repeated calls leave
        // at most one collector per stream.
        inboxUpdatesJob?.cancel()
        inboxUpdatesJob = viewModelScope.launch(dispatchers.io) {
            subscribeToInboxUpdatesUseCase.subscribeToInboxUpdates().collect(InboxUpdateCollector(this@ConversationsViewModel))
        }
        conversationDeletionJob?.cancel()
        conversationDeletionJob = viewModelScope.launch(dispatchers.io) {
            // A deleted id is matched against each row's raw id string and that row is dropped
            // locally, without a reload.
            subscribeToConversationDeletionUseCase.subscribeToConversationDeletion().collect { deletedId ->
                conversationsState.update { items -> items.filterNot { it.id.id == deletedId } }
            }
        }
    }

    /**
     * Loads the next page after nextPageToken (the first page when it is null) and appends it, or
     * replaces the list when it is the first page.
     */
    internal suspend fun loadConversations(searchTerm: SearchTerm?) {
        // For example, with a null token the page replaces the list and isSearchLoading is raised.
        // With a token, the page is appended and isLoadingMore is raised instead.
        val isFirstPage = nextPageToken == null
        if (isFirstPage) isLoadingState.value = true else isLoadingMoreState.value = true
        val page = inboxUseCase.fetchConversations(nextPageToken, searchTerm)
        // A null page is the failure case. isError is raised only for a first page; for a later
        // page the shown list and the token stay as they were, so the same page can be requested
        // again.
        if (page == null) {
            isErrorState.value = isFirstPage
        } else {
            isErrorState.value = false
            val items = fetchNewConversations(page)
            conversationsState.update { current -> if (isFirstPage) items else current + items }
            nextPageToken = page.nextToken
            canLoadNextPage = page.nextToken != null
            hasNextPageState.value = canLoadNextPage
        }
        // All three loading flags are cleared on every outcome, including the refresh flag that
        // onRefresh sets.
        isLoadingState.value = false
        isLoadingMoreState.value = false
        isRefreshingState.value = false
    }

    internal suspend fun getFilterCategories(categories: List<ConversationFilter2>) {
        // When there is no saved filter state, a default ConversationFilter is used for both the
        // categories and the count.
        val filter = inboxUseCase.getFilterState() ?: ConversationFilter()
        categoryFiltersState.value = mapper.buildCategories(categories, filter, inboxUseCase.getUserLines(), inboxUseCase.hasMessagingCapabilities())
        filterCountState.value = mapper.countFilteredItems(filter)
    }

    /** Whether a conversation that is not in the list yet belongs to the selected category. */
    internal fun matchesConversationFilter(filterState: ConversationFilter, conversation: Conversation): Boolean =
        when (filterState.category) {
            // Both tests must pass. Any other category passes the first test, and the line test
            // passes when no lines are chosen. For example, UnreadFilter with lines [A] accepts an
            // unread conversation on A, but rejects one on B or one with no unread engagements.
            ConversationFilter2.OpenFilter -> conversation.status == ConversationStatus.OPEN
            ConversationFilter2.UnreadFilter -> conversation.unreadEngagements > 0
            ConversationFilter2.UnassignedFilter -> conversation.assigned == null
            else -> true
        } && filterState.lines.let { lines -> lines.isNullOrEmpty() || conversation.line.id in lines }

    /**
     * Being in a call is checked first and emits UserAlreadyInCall with no lookup. Otherwise the
     * number must match a conversation already loaded, because that conversation's id goes with
     * the call; record false asks for a branch out.
     */
    internal suspend fun invokeCallNumberIfAllowed(phoneNumber: String, line: Line, record: Boolean) {
        if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
            uiEventsState.emit(CallResult.UserAlreadyInCall)
            return
        }
        val conversation = conversationsState.value.firstOrNull { it.externalPhoneNumber.phoneNumber == phoneNumber }
        if (conversation == null) {
            uiEventsState.emit(CallResult.InvalidPhoneNumber)
        } else {
            inboxUseCase.makeCall(phoneNumber, conversation.id, line, shouldBranchOut = !record)
        }
    }

    fun search(term: SearchTerm) {
        // A blank term becomes null, so searching for spaces shows the unfiltered list. The token
        // is cleared so that the results replace the list.
        searchTerm = term.takeIf { it.value.isNotBlank() }
        nextPageToken = null
        viewModelScope.launch(dispatchers.io) { loadConversations(searchTerm) }
    }

    fun onConversationFiltersOpened() {
        viewModelScope.launch(dispatchers.io) { inboxUseCase.trackInboxOpened() }
    }

    fun openFilters() {
        bottomSheetEvents.tryEmit(Routes.BottomSheet.ConversationFilter("/messaging"))
    }

    fun stopAllSelections() = clearSelection()

    /**
     * Raises the refresh flag and reloads the first page with the current term; loadConversations
     * lowers the flag when it finishes.
     */
    override fun onRefresh() {
        isRefreshingState.value = true
        nextPageToken = null
        viewModelScope.launch(dispatchers.io) { loadConversations(searchTerm) }
    }

    /**
     * A null term keeps the current search, while a non-null term replaces it even when it is
     * blank. The token is left as it is, so this appends the next page unless the token is already
     * null.
     */
    override fun fetchConversations(showLoading: Boolean, searchTerm: String?) {
        searchTerm?.let { this.searchTerm = SearchTerm(it) }
        viewModelScope.launch(dispatchers.io) { loadConversations(this@ConversationsViewModel.searchTerm) }
    }

    override fun onCategoryClicked() = Unit

    override fun selectCategory(category: ConversationFilter2) {
        viewModelScope.launch(dispatchers.io) { setFilterCategory(category) }
    }

    override fun saveScrollPosition(position: ScrollPosition) {
        scrollPosition = position
    }

    override fun setItemSelected(conversationId: ConversationId, isSelected: Boolean) {
        conversationsState.update { items ->
            items.map { if (it.id == conversationId) it.copy(isSelected = isSelected) else it }
        }
    }

    /**
     * The row is looked up before launching. Its local unread count drops to 0 only after the
     * interactor call completes, and "click" is recorded as the source.
     */
    override fun markAsRead(conversationId: ConversationId) {
        val conversation = conversationsState.value.firstOrNull { it.id == conversationId } ?: return
        viewModelScope.launch(dispatchers.io) {
            inboxUseCase.markConversationAsRead(conversation.id, conversation.line.id, conversation.externalPhoneNumber.phoneNumber, "click")
            conversationsState.update { items -> items.map { if (it.id == conversation.id) it.copy(unreadEngagements = 0) else it } }
        }
    }

    /**
     * Marks the row unread, passing action on to the interactor, and then sets its local unread
     * count to 1. That row now shows as unread, and selecting it offers MARK_AS_READ.
     */
    override fun handleAction(id: ConversationId, action: String) {
        val conversation = conversationsState.value.firstOrNull { it.id == id } ?: return
        viewModelScope.launch(dispatchers.io) {
            inboxUseCase.markConversationAsUnread(conversation.id, conversation.line.id, conversation.externalPhoneNumber.phoneNumber, action)
            conversationsState.update { items -> items.map { if (it.id == conversation.id) it.copy(unreadEngagements = 1) else it } }
        }
    }

    /**
     * Chooses between close and reopen from the row's status as it was before the request: an open
     * row is closed and any other row is reopened. The result event uses the same earlier status,
     * so closing an open row emits CloseSuccess. A failure emits GenericError and skips the
     * reload.
     */
    override fun performAction(id: String, action: String) {
        val conversation = conversationsState.value.firstOrNull { it.id.id == id } ?: return
        viewModelScope.launch(dispatchers.io) {
            val ok = if (conversation.status == ConversationStatus.OPEN) {
                inboxUseCase.closeConversation(conversation.id, conversation.line.id, conversation.externalPhoneNumber.phoneNumber)
            } else {
                inboxUseCase.reopenConversation(conversation.id, conversation.line.id, conversation.externalPhoneNumber.phoneNumber)
            }
            uiEventsState.emit(
                when {
                    !ok -> CallResult.GenericError
                    conversation.status == ConversationStatus.OPEN -> CallResult.CloseSuccess()
                    else -> CallResult.ReopenSuccess()
                },
            )
            if (ok) onRefresh()
        }
    }

    override fun handlePayload(payload: CallPayload) {
        viewModelScope.launch(dispatchers.io) {
            val line = payload.line
            // With no line on the payload no call is attempted; otherwise the number and line go
            // on to handleLineSelected.
            if (line == null) {
                uiEventsState.emit(CallResult.GenericError)
            } else {
                handleLineSelected(payload.phoneNumber, line)
            }
        }
    }

    override fun handleEvent(payload: ConversationIdClipboardPayload) = copyToClipboard(payload)

    /** Copies the row's phone number and shows that it was copied. */
    override fun handleCommand(payload: OpenContextAction) = copyToClipboard(payload)

    /**
     * Needs the router's activity as a Context; when there is none, both the copy and the message
     * are skipped. payload.message serves as the clip label and as the message shown.
     */
    private fun copyToClipboard(payload: TextualError) {
        val context = router.getActivity() as? Context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(payload.message, payload.text))
        router.showMessage(payload.message)
    }

    override fun selectAll() {
        conversationsState.update { items -> items.map { it.copy(isSelected = true) } }
    }

    override fun clearSelection() {
        conversationsState.update { items -> items.map { it.copy(isSelected = false) } }
    }

    /**
     * Success events carry the number of rows acted on, so closing three selected rows emits
     * CloseSuccess(3). The read and unread bulk actions emit nothing on success.
     */
    override fun onCloseConversations() = bulk { ids ->
        inboxUseCase.bulkCloseConversations(ids).also { if (it) uiEventsState.emit(CallResult.CloseSuccess(ids.size)) }
    }

    override fun onReopenConversations() = bulk { ids ->
        inboxUseCase.bulkReopenConversations(ids).also { if (it) uiEventsState.emit(CallResult.ReopenSuccess(ids.size)) }
    }

    override fun onMarkAsReadConversations() = bulk { ids -> inboxUseCase.bulkReadConversations(ids, emptyList()) }

    override fun onMarkAsUnreadConversations() = bulk { ids -> inboxUseCase.bulkUnreadConversations(ids) }

    /** Runs a bulk action on the selected conversations, then clears the selection and reloads. */
    private fun bulk(action: suspend (List<ConversationId>) -> Boolean) {
        // The ids are captured before the coroutine starts, so selection changes during the
        // request do not alter it. With no selection, nothing is sent and nothing is reloaded.
        val ids = conversationsState.value.filter { it.isSelected }.map { it.id }
        if (ids.isEmpty()) return
        viewModelScope.launch(dispatchers.io) {
            // A false result adds a GenericError event, but the selection is still cleared and the
            // list is still reloaded.
            if (!action(ids)) uiEventsState.emit(CallResult.GenericError)
            clearSelection()
            onRefresh()
        }
    }

    /** Home's tab of this list was tapped again: the list goes back to its first conversation. */
    override fun scrollListToTop() {
        // The value is always true, so only the event's arrival matters; tryEmit keeps this call
        // from suspending.
        refreshEventsState.tryEmit(true)
    }
}
