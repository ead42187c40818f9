package com.garrotia.conversations.shared.domain

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.fetchCurrentUser
import com.garrotia.core.extensions.keepDigits
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

import unnamed.AnalyticsCallGateway
import unnamed.ApiResult
import com.garrotia.repository.AnalyticsConversationGateway
import unnamed.AnalyticsMessagingGateway
import unnamed.CallAnalyticsEvent
import unnamed.CallGateway
import unnamed.Contact
import unnamed.ContactRepository
import unnamed.ConversationActionRepository
import unnamed.ConversationCategory
import unnamed.ConversationClosedEvent
import unnamed.ConversationFilterRepository
import unnamed.ConversationFilters
import unnamed.ConversationId
import unnamed.ConversationMessagingRepository
import unnamed.ConversationReadEvent
import unnamed.ConversationReopenedEvent
import unnamed.ConversationUnreadEvent
import unnamed.ConversationsPage
import unnamed.ConversationsRepository
import unnamed.ConversationsUseCase
import unnamed.DispatchersProvider
import unnamed.FilterSearchEvent
import unnamed.InboxActionsUseCase
import unnamed.InboxOpenedEvent
import unnamed.InboxOutput
import unnamed.InboxUseCase
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LineReference
import unnamed.Logger
import unnamed.MessagingContact
import unnamed.MessagingConversationId
import unnamed.MessagingConversationStatus
import unnamed.MonitorGateway
import unnamed.NotificationGateway
import unnamed.OutboundCallRouter
import unnamed.Outcome
import unnamed.PermissionGateway
import unnamed.PhoneNumberGateway
import unnamed.PhoneNumberTooShort
import unnamed.RunSearch
import unnamed.SearchDecision
import unnamed.SearchTerm
import unnamed.SearchTermTooShort
import unnamed.SkipSearch
import unnamed.UserRepository
import unnamed.getOrNull

abstract class ConversationsInteractor(
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    private val outboundCallRouter: OutboundCallRouter,
    private val conversationsRepository: ConversationsRepository,
    private val conversationActionRepository: ConversationActionRepository,
    private val conversationFilterRepository: ConversationFilterRepository,
    private val conversationMessagingRepository: ConversationMessagingRepository,
    private val userRepository: UserRepository,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val callGateway: CallGateway,
    private val permissionGateway: PermissionGateway,
    private val monitorGateway: MonitorGateway,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val analyticsConversationGateway: AnalyticsConversationGateway,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway,
    private val logger: Logger,
    private val notificationGateway: NotificationGateway,
    private val contactRepository: ContactRepository,
    private val dispatchers: DispatchersProvider,
) : ConversationsUseCase, InboxUseCase, InboxActionsUseCase,
    LineMessagingCapabilitiesDelegateUseCase by lineMessagingCapabilitiesDelegateUseCase {

    /** The categories offered as tabs, the stream of their changes, and the filters in force. */
    abstract val categories: List<ConversationCategory>

    abstract fun observeCategories(): Flow<List<ConversationCategory>>

    abstract suspend fun getFilterState(): ConversationFilters?

    /**
     * Gets stream updates for the conversations list based on the current active filters.
     *
     * @return Flow of domain InboxOutput
     */
    override suspend fun subscribeToInboxUpdates(): Flow<InboxOutput> {
        // The filters are read once, and the repository gets that value when the subscription is
        // made.
        val filters = conversationFilterRepository.getFilters()
        return conversationsRepository.subscribeToInboxUpdates(filters)
    }

    /**
     * Gets stream updates for the messaging conversations
     *
     * @return Flow of messaging conversation statuses
     */
    override suspend fun subscribeToMessagingConversations(): Flow<List<MessagingConversationStatus>> {
        return conversationMessagingRepository.subscribeToMessagingConversations()
    }

    /**
     * Fetches conversations matching the current filters.
     *
     * @return Conversations data and metadata
     */
    override suspend fun fetchConversations(nextToken: String?, searchTerm: SearchTerm?): ConversationsPage? {
        // The same filters value is used for tracking and for the fetch, so both describe the same
        // query.
        val currentFilters = conversationFilterRepository.getFilters()
        trackFilterSearch(currentFilters, nextToken, searchTerm)
        // A failed fetch becomes null, so callers cannot tell it apart from having no page.
        return conversationsRepository.fetchConversations(currentFilters, searchTerm, nextToken).getOrNull()
    }

    /**
     * Branches out the conversation if asked, selects the line and routes the outbound call.
     */
    override suspend fun makeCall(
        phoneNumber: String,
        conversationId: ConversationId,
        line: Line,
        shouldBranchOut: Boolean,
    ) {
        // A failed branch-out is only logged. The call still goes ahead on the chosen line.
        if (shouldBranchOut) {
            val branchOutResult = conversationsRepository.branchOut(conversationId, line.id)
            if (branchOutResult is ApiResult.Failure) {
                logger.error(branchOutResult.message)
            }
        }
        // The current line is set before the call is prepared and routed.
        userRepository.setCurrentLine(line)
        callGateway.prepareCall()
        outboundCallRouter.route(phoneNumber, mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to phoneNumber))
        // The call has already been routed here. Without a current user, only the analytics and
        // monitor logging are skipped.
        val user = userRepository.getCurrentUser() ?: return
        val permissions = permissionGateway.getPermissionsStatus()
        trackOutboundCall(conversationId, line.id, phoneNumber)
        monitorGateway.logEvent(
            null,
            user,
            permissions,
            message = "Outbound call from inbox $conversationId with line ${line.id} to $phoneNumber",
            location = "INBOX",
        )
    }

    /**
     * Retrieves a user line for a given line id
     *
     * @param lineId the user line id
     *
     * @return Line
     */
    override suspend fun getUserLine(lineId: LineId): Line {
        return userRepository.getLine(lineId)
    }

    /**
     * Get all the user lines
     *
     * @return a list of user's lines
     */
    override suspend fun getUserLines(): List<Line> {
        return userRepository.getLines()
    }

    /**
     * Gets the contact matching a phone number.
     */
    override suspend fun getContactByPhoneNumber(phoneNumberAsId: String): Contact? {
        // The contact lookup runs on the IO dispatcher. A failed lookup gives null.
        return withContext(dispatchers.io) {
            contactRepository.findContactByPhoneNumber(phoneNumberAsId).getOrNull()
        }
    }

    /**
     * Subscribes to the conversation updates of the current user.
     *
     * @return Flow of conversation updates, empty when there is no user.
     */
    override suspend fun subscribeToConversationsUpdates(): Flow<ConversationUpdate> {
        // Without a current user this returns an empty flow that completes at once, not an error.
        val user = userRepository.getCurrentUser() ?: return flowOf()
        return conversationsRepository.subscribeToConversationsUpdates(user.id.toString())
    }

    /**
     * Gets the user's company id.
     *
     * @return the Company id
     */
    override suspend fun getUserCompanyId(): Int? {
        // Null both when the user fetch fails and when there is no company id.
        return userRepository.fetchCurrentUser().getOrNull()?.companyId
    }

    /**
     * Sets the category of the conversation filters and applies the filters
     */
    override suspend fun setFilterCategory(category: ConversationCategory) {
        // Setting the category alone is not enough; applyFilters must follow for it to take
        // effect.
        conversationFilterRepository.setCategory(category)
        conversationFilterRepository.applyFilters()
    }

    /**
     * Resets the line filter and applies the filters
     */
    override suspend fun resetLineFilter() {
        // As with the category, the reset only takes effect after applyFilters.
        conversationFilterRepository.resetLineFilter()
        conversationFilterRepository.applyFilters()
    }

    /**
     * Closes a given conversation.
     *
     * @param conversationId conversation id
     * @param lineId line from which the conversation come from
     * @param externalNumber external phone number from which the conversation come from
     * @return Boolean
     */
    override suspend fun closeConversation(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
    ): Boolean {
        // Tracked before the request, so a failed close is still counted. The method is always
        // "swipe".
        analyticsConversationGateway.track(
            ConversationClosedEvent(
                conversationId,
                externalNumber,
                lineId,
                "swipe",
                "INBOX",
            )
        )
        // A failed close comes back as false, with no error detail.
        return conversationActionRepository.closeConversation(conversationId).isSuccess
    }

    /**
     * Reopens the conversation.
     *
     * @param conversationId conversation id
     * @param lineId line from which the conversation come from
     * @param externalNumber external phone number from which the conversation come from
     * @return Boolean
     */
    override suspend fun reopenConversation(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
    ): Boolean {
        // Tracked before the request, so a failed reopen is still counted.
        analyticsConversationGateway.track(
            ConversationReopenedEvent(
                conversationId,
                externalNumber,
                lineId,
                "swipe",
                "INBOX",
            )
        )
        return conversationActionRepository.reopenConversation(conversationId).isSuccess
    }

    /**
     * Marks a single conversation as unread
     *
     * @param conversationId conversation id
     * @param lineId line from which the conversation come from
     * @param externalNumber external phone number from which the conversation come from
     * @return Boolean
     */
    override suspend fun markConversationAsUnread(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
        method: String?,
    ): Boolean {
        // Tracked before the request and whatever its result.
        analyticsConversationGateway.track(
            ConversationUnreadEvent(
                conversationId,
                externalNumber,
                lineId,
                method,
                "INBOX",
            )
        )
        return conversationActionRepository.markConversationAsUnread(conversationId).isSuccess
    }

    /**
     * Marks a single conversation as read and removes its notification.
     *
     * @param conversationId conversation id
     * @param lineId line from which the conversation come from
     * @param externalNumber external phone number from which the conversation come from
     * @return Boolean
     */
    override suspend fun markConversationAsRead(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
        method: String?,
    ): Boolean {
        // The read event is tracked before the request and whatever its result.
        analyticsConversationGateway.track(
            ConversationReadEvent(
                conversationId,
                externalNumber,
                lineId,
                method.orEmpty(),
                "INBOX",
            )
        )
        // The notification is cancelled only when the current user can be fetched, since its tag
        // needs the company id. It is cancelled before the read request and even if that request
        // fails.
        val userResult = userRepository.fetchCurrentUser()
        if (userResult is ApiResult.Success) {
            val messagingConversationId =
                MessagingConversationId(externalNumber, lineId.value, userResult.value.companyId)
            // The tag and id must match the ones used in bulkReadConversations, or the two paths
            // would cancel different notifications.
            notificationGateway.cancel(messagingConversationId.toString(), 45876)
        }
        return conversationActionRepository.markConversationAsRead(conversationId).isSuccess
    }

    /**
     * Marks many conversations as read and removes their notifications
     *
     * @param ids inbox item ids to be updated
     * @param messagingConversationsIds messaging conversation ids
     * @return Boolean
     */
    override suspend fun bulkReadConversations(
        ids: List<ConversationId>,
        messagingConversationsIds: List<MessagingConversationId>,
    ): Boolean {
        // Unlike the single read, notifications are cancelled here only after the bulk request
        // succeeds. The two lists are used separately and are not matched by index.
        return conversationActionRepository.bulkReadConversations(ids).also {
            if (it is ApiResult.Success) {
                messagingConversationsIds.forEach { messagingConversationId ->
                    notificationGateway.cancel(messagingConversationId.toString(), 45876)
                }
            }
        }.isSuccess
    }

    /**
     * Closes many conversations
     *
     * @param ids inbox item ids to be updated
     * @return Boolean
     */
    override suspend fun bulkCloseConversations(ids: List<ConversationId>): Boolean {
        return conversationActionRepository.bulkCloseConversations(ids).isSuccess
    }

    /**
     * Marks many conversations as unread
     *
     * @param ids inbox item ids to be updated
     * @return Boolean
     */
    override suspend fun bulkUnreadConversations(ids: List<ConversationId>): Boolean {
        return conversationActionRepository.bulkUnreadConversations(ids).isSuccess
    }

    /**
     * Reopens many conversations
     *
     * @param ids inbox item ids to be updated
     * @return Boolean
     */
    override suspend fun bulkReopenConversations(ids: List<ConversationId>): Boolean {
        return conversationActionRepository.bulkReopenConversations(ids).isSuccess
    }

    /**
     * Formats a given phone number.
     *
     * @param phoneNumber phone number to be formatted.
     * @return the phone number formatted
     */
    override suspend fun formatPhoneNumber(phoneNumber: String): String? {
        // The number always gets a plus prefix before formatting. A formatting failure gives null.
        return phoneNumberGateway.formatPhoneNumber(
            phoneNumber.ensurePlusPrefix(),
        ).getOrNull()
    }

    override suspend fun canMessage(currentPhoneNumber: String): Boolean {
        return lineMessagingCapabilitiesDelegateUseCase.canMessage(currentPhoneNumber)
    }

    override suspend fun findMessagingLine(contact: MessagingContact): Pair<Line, String>? {
        return lineMessagingCapabilitiesDelegateUseCase.findMessagingLine(contact)
    }

    override suspend fun canMessageViaLine(
        viaLine: LineReference,
        currentPhoneNumber: String,
    ): Boolean {
        return lineMessagingCapabilitiesDelegateUseCase.canMessageViaLine(viaLine, currentPhoneNumber)
    }

    override suspend fun checkPermissions(): Boolean {
        // Permission here means only that messaging capabilities exist.
        return hasMessagingCapabilities()
    }

    override suspend fun checkCallPermission(
        line: Line,
        externalPhoneNumber: String,
    ): Boolean {
        // This goes through this class's canContactFromLine, which stays open, so a subclass
        // override applies here. The number gets a plus prefix first.
        return canContactFromLine(line, externalPhoneNumber.ensurePlusPrefix())
    }

    override suspend fun canMessageFromLine(
        line: Line,
        currentPhoneNumber: String,
    ): Boolean {
        // The number is passed on unchanged, with no plus prefix added.
        return lineMessagingCapabilitiesDelegateUseCase.canMessageFromLine(line, currentPhoneNumber)
    }

    override suspend fun canContactFromLine(
        line: Line,
        currentPhoneNumber: String,
    ): Boolean {
        return lineMessagingCapabilitiesDelegateUseCase.canContactFromLine(line, currentPhoneNumber)
    }

    override suspend fun hasMessagingCapabilities(): Boolean {
        return lineMessagingCapabilitiesDelegateUseCase.hasMessagingCapabilities()
    }

    /**
     * Sends an analytics track event for a messaging conversation from the inbox
     */
    override suspend fun trackMessagingEvent(conversationId: ConversationId, externalNumber: String, lineId: LineId) {
        // "INBOX" is passed for both trailing arguments.
        analyticsMessagingGateway.trackConversationEvent(
            conversationId,
            externalNumber,
            lineId,
            "INBOX",
            "INBOX",
        )
    }

    /**
     * Sends an analytics track event for the opened inbox
     */
    override suspend fun trackInboxOpened() {
        analyticsConversationGateway.track(InboxOpenedEvent)
    }

    /**
     * Gets the composed message of a conversation
     *
     * @param conversationId id of the conversation
     * @return the composed message
     */
    override suspend fun getComposedMessage(conversationId: String): ComposedMessage? {
        return conversationMessagingRepository.getComposedMessage(conversationId)
    }

    /**
     * Listens to the ids of conversations being read
     */
    override fun subscribeToReadConversations(): Flow<String> {
        return flow { userRepository.getCurrentUser()?.let { emitAll(conversationsRepository.subscribeToReadConversations(it.id.toString())) } }
    }

    /**
     * Listens to the ids of the conversations deleted from the workspace
     */
    override fun subscribeToConversationDeletion(): Flow<String> {
        return conversationsRepository.getUpdateToken()
    }

    /**
     * Get conversation by conversation id.
     *
     * @param conversationId conversation id
     * @return Conversation
     */
    open suspend fun getConversation(
        conversationId: ConversationId,
    ): InboxOutput? {
        return conversationsRepository.getConversation(conversationId).getOrNull()
    }

    /**
     * Tracks the outbound call analytics
     */
    fun trackOutboundCall(conversationId: ConversationId, lineId: LineId, phoneNumber: String) {
        val location = CallEventKey.CallLocation.INBOX
        val category = CallEventKey.CallCategory.REGULAR
        val callEvent = CallAnalyticsEvent(
            null,
            "OUTBOUND",
            "EXTERNAL",
            false,
            phoneNumber,
            category,
            location,
            null,
            conversationId,
            lineId,
        )
        analyticsCallGateway.trackCallInitiated(
            event = callEvent,
            dialingMode = CallEventKey.DialingMode.PAST_CONVERSATION,
        )
    }

    /**
     * Tracks the filters and search used when the first page is fetched
     */
    fun trackFilterSearch(filters: ConversationFilters, nextToken: String?, searchTerm: SearchTerm?) {
        // Only the first page (no nextToken) is tracked, so loading more pages of the same query
        // does not count as a new filter search.
        if (nextToken == null) {
            analyticsConversationGateway.track(
                FilterSearchEvent(
                    hasLines = filters.lines != null,
                    hasTag = false,
                    hasTextSearch = searchTerm != null && !searchTerm.value.isBlank(),
                    category = filters.category,
                )
            )
        }
    }

    /**
     * Diff two search terms and decide if search is needed
     *
     * @param currentSearch
     * @param newSearch
     * @return Search params or no search indicator
     */
    override fun diffSearchTerms(currentSearch: SearchTerm?, newSearch: SearchTerm): SearchDecision {
        return when {
            // Empty must be tested before blank, because an empty string is also blank. An empty
            // term runs a search, so clearing the field reloads the unsearched list, while
            // whitespace-only input such as "  " is skipped.
            newSearch.value.isEmpty() -> RunSearch(newSearch)
            newSearch.value.isBlank() -> SkipSearch
            // Relies on SearchTerm equality, so retyping the current term does not search again.
            currentSearch == newSearch -> SkipSearch
            phoneNumberGateway.isPhoneNumber(newSearch.value) -> {
                // A phone-like term is searched by its digits only. For example "+33 6 12" becomes
                // "33612", which has 5 digits and runs; "+1 2" becomes "12" and gives
                // PhoneNumberTooShort.
                val plainNumber = newSearch.value.keepDigits()
                if (plainNumber.length >= 4) {
                    RunSearch(SearchTerm(plainNumber))
                } else {
                    PhoneNumberTooShort
                }
            }

            // Free text needs at least 3 characters, counting inner spaces. "ab" gives
            // SearchTermTooShort and "abc" runs.
            newSearch.value.length >= 3 -> RunSearch(newSearch)
            else -> SearchTermTooShort
        }
    }
}
