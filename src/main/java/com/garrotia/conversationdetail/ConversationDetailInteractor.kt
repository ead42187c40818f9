/*
 * Backs the conversation detail screen by forwarding its requests to injected repositories and
 * gateways, and sends analytics events when messages are sent, resent or flagged, media is opened,
 * a conversation is closed or reopened, and a call is started. The interface overrides are thin:
 * most just call one of the class's own suspend methods. Repository results come back as
 * ApiResult; they are unwrapped with getOrNull or isSuccess, or by a when that logs failures and
 * returns null. The current user from userRepository gates three things: the conversation update
 * subscription, the call tracking and monitor log, and the notification cancel. Placing a call
 * runs in a fixed order: optionally request messages, save the line, mark an external outbound
 * call, dial, then log and track.
 */
package com.garrotia.conversationdetail

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.requireCurrentUserOrFailure
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Attachment
import com.garrotia.entity.workspace.ConversationUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.Date
import unnamed.BranchOutRepository
import unnamed.BranchOutUseCase
import unnamed.Contact
import unnamed.Conversation
import unnamed.ConversationUseCase
import unnamed.LineSource
import unnamed.LineUseCase
import unnamed.defaultLogTag
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.LineDateRepository
import unnamed.ConversationId
import unnamed.CallRepository3
import unnamed.ConversationApi
import unnamed.EngagementRepository
import unnamed.ConversationUpdatesApi
import unnamed.UserRepository
import unnamed.PhoneNumberUtils
import unnamed.Logger2
import unnamed.CallLogger
import unnamed.PermissionGateway
import unnamed.TeammateCallGateway
import unnamed.TextSink
import unnamed.CoroutineDispatchers
import unnamed.ContactRepository
import unnamed.AnalyticsCallGateway2
import unnamed.EventListener
import unnamed.AnalyticsMessagingGateway2
import unnamed.UriResolver
import unnamed.NotificationGateway
import unnamed.LocalContactDataSource
import unnamed.LocalContact
import unnamed.EngagementChange
import unnamed.EngagementPage
import unnamed.ConversationClosedEvent
import unnamed.ConversationReopenedEvent
import unnamed.MessageResentEvent
import unnamed.MessageSentEvent
import unnamed.ApiResult
import unnamed.TrackedCall
import unnamed.getOrNull
import unnamed.EngagementsUseCase
import unnamed.ConversationTrackingUseCase
import unnamed.MmsAttachmentOpenedEvent
import unnamed.MmsWarningDisplayedEvent

/**
 * Holds no mutable state of its own; every collaborator is passed to the constructor and used
 * directly from the methods.
 */
class ConversationDetailInteractor(
    private val conversationsRepository: ConversationUpdatesApi,
    private val conversationActionRepository: ConversationApi,
    private val engagementRepository: EngagementRepository,
    private val lineRepository: LineSource,
    private val userRepository: UserRepository,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val logger: Logger2,
    private val monitorGateway: CallLogger,
    private val permissionGateway: PermissionGateway,
    private val outboundCallRouter: TeammateCallGateway,
    private val callGateway: CallRepository3,
    private val localContactRepository: LocalContactDataSource,
    private val clipboardGateway: TextSink,
    private val dispatchers: CoroutineDispatchers,
    private val contactRepository: ContactRepository,
    private val analyticsCallGateway: AnalyticsCallGateway2,
    private val analyticsConversationGateway: EventListener,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway2,
    private val fileInfoRepository: UriResolver,
    private val notificationGateway: NotificationGateway,
) : ConversationUseCase,
    LineUseCase,
    BranchOutRepository,
    BranchOutUseCase,
    EngagementsUseCase,
    ConversationTrackingUseCase,
    LineDateRepository {

    /**
     * True only when the action repository reports success; the failure detail is discarded, and
     * markAsRead ignores even the boolean.
     */
    suspend fun markConversationAsRead(conversationId: ConversationId): Boolean {
        return conversationActionRepository.markConversationAsRead(conversationId).isSuccess
    }

    /**
     * Reads through userRepository.getCachedLines; getUserLines forwards here, while getLine goes
     * through lineRepository instead.
     */
    suspend fun getLines(): List<Line> {
        return userRepository.getCachedLines()
    }

    suspend fun getLineById(lineId: Int): Line? {
        return userRepository.getCachedLine(lineId)
    }

    suspend fun subscribeToConversationUpdate(
        conversationId: ConversationId,
        lastUpdate: Date?,
    ): Flow<ConversationUpdate> {
        // With no current user this returns a flow that completes at once, so collectors get no
        // updates and no error. Otherwise the user id is passed as a string along with the raw
        // conversation id.
        val user = userRepository.getCurrentUser() ?: return emptyFlow()
        return conversationsRepository.subscribeConversation(
            userId = user.userId.toString(),
            conversation = conversationId.id,
            lastUpdate = lastUpdate,
        )
    }

    /**
     * Wrapping in flow defers the suspend user lookup until collection, which lets this
     * non-suspend override return a Flow; each new collection repeats the lookup and the
     * subscription.
     */
    override fun observeConversationUpdates(conversationId: String, lastUpdate: Date?): Flow<ConversationUpdate> =
        flow { emitAll(subscribeToConversationUpdate(ConversationId(conversationId), lastUpdate)) }

    suspend fun fetchEngagements(
        conversationId: ConversationId,
        nextToken: String?,
    ): EngagementPage? {
        // Any failure from fetchMessages becomes null with nothing logged; nextToken is passed
        // through exactly as given.
        return engagementRepository.fetchMessages(conversationId.id, nextToken).getOrNull()
    }

    override suspend fun getCustomerServiceWindowClosingTime(lineId: LineId, phoneNumber: String): Date? {
        // On success returns the stored date; on failure it logs a warning naming the line and
        // phone and returns null, the same value a caller gets when no date exists.
        return when (val result = conversationsRepository.getLastUpdateDate(lineId.value, phoneNumber)) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> {
                logger.warning(
                    msg = "Failed to get customer service window closing time for line $lineId and phone $phoneNumber: ${result.message}",
                )
                null
            }
        }
    }

    suspend fun sendMessage(
        conversation: Conversation,
        messageId: String,
        attachments: List<Attachment>,
        text: String,
    ) {
        // Only records a MessageSentEvent; no message is transmitted here. The phone gets a plus
        // prefix, and hasContent is true for any non-empty text, including whitespace. Example:
        // with one image and one PDF attachment, hasAttachment and hasFileAttachment are both
        // true.
        analyticsMessagingGateway.track(
            MessageSentEvent(
                conversationId = conversation.id,
                phoneNumber = conversation.externalPhoneNumber.phoneNumber.ensurePlusPrefix(),
                lineId = conversation.line.id,
                attachments = attachments,
                hasAttachment = attachments.hasAttachmentWithoutFileInfo(),
                hasFileAttachment = attachments.hasFileInfoAttachment(),
                hasContent = text.isNotEmpty(),
                messageId = messageId,
            ),
        )
    }

    /**
     * Calls isImage once per attachment until a match is found, so the two scans may query the
     * same URI twice.
     */
    private fun List<Attachment>.hasAttachmentWithoutFileInfo(): Boolean = any {
        // True if at least one attachment is an image per isImage; an empty list gives false.
        fileInfoRepository.isImage(it.uri)
    }

    private fun List<Attachment>.hasFileInfoAttachment(): Boolean = any {
        // True if at least one attachment is not an image; a list holding only images gives false,
        // as does an empty list.
        !fileInfoRepository.isImage(it.uri)
    }

    fun copyToClipboard(text: String) {
        clipboardGateway.setText(text)
    }

    override suspend fun lookupConversationId(phoneNumber: String): String? {
        // Returns the number formatted to E.164 after forcing a plus prefix, so "15551234567" is
        // formatted as "+15551234567"; a formatting failure yields null.
        return phoneNumberGateway.formatToE164(phoneNumber.ensurePlusPrefix()).getOrNull()
    }

    override suspend fun branchOut(conversationId: ConversationId, lineId: LineId): ConversationId? {
        // On success the value from getMessages is returned as the ConversationId; on failure the
        // message is logged at error level and null follows.
        when (val result = conversationsRepository.getMessages(conversationId.id, lineId.value)) {
            is ApiResult.Failure -> logger.error(result.message)
            is ApiResult.Success -> return result.value
        }
        return null
    }

    override suspend fun getContactByPhoneNumber(phoneNumberAsId: String): Contact? = withContext(
        dispatchers.io,
    ) {
        // Runs the lookup on the IO dispatcher; a failed result becomes null.
        contactRepository.getContactWithId(phoneNumberAsId).getOrNull()
    }

    override suspend fun branchOutConversation(
        phoneNumber: String,
        conversationId: String,
        line: Line,
        shouldBranchOut: Boolean,
    ) {
        // When shouldBranchOut is false no messages are requested. A failure is only logged as a
        // warning and does not stop the call from being placed.
        if (shouldBranchOut) {
            when (val result = conversationsRepository.getMessages(conversationId, line.id.value)) {
                is ApiResult.Failure -> logger.warning(result.message)
                is ApiResult.Success -> {
                    // Nothing to do on success
                }
            }
        }
        // The line is saved before dialing, and the call gateway is told of an external outbound
        // call before dialing starts.
        userRepository.saveLine(line)
        callGateway.initiatingExternalOutboundCall()
        // The number goes both as the dial argument and in the extras map under the
        // outbound-number key.
        outboundCallRouter.dialPhoneNumber(
            phoneNumber,
            mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to phoneNumber),
        )
        logger.verbose(
            "Outbound call from conversation $conversationId with line ${line.id} to $phoneNumber",
            tags = setOf(defaultLogTag()),
        )

        // Call tracking and the monitor log need a current user; the dial above has already
        // happened either way.
        userRepository.getCurrentUser()?.let { user ->
            val lineInfo = permissionGateway.getLineInfo()
            trackPastConversationCall(ConversationId(conversationId), line.id, phoneNumber)
            val log =
                "Outbound call from conversation $conversationId with line ${line.id}  to $phoneNumber"
            monitorGateway.logDisplayInCallView(
                null,
                user = user,
                permissions = lineInfo,
                status = log,
                screen = "Conversation detail",
            )
        }
    }

    override suspend fun getConversation(conversationId: String): ApiResult<Conversation> {
        // Passes the repository's ApiResult through unchanged, failures included.
        return conversationsRepository.getConversation(conversationId)
    }

    private fun trackPastConversationCall(
        conversationId: ConversationId,
        lineId: LineId,
        phoneNumber: String,
    ) {
        // All values are fixed except number, conversation and line: outbound, external, regular
        // category, conversation location, not from search, and past-conversation dialing mode.
        // The positional null and false arguments go through as written.
        analyticsCallGateway.trackCallInitialized(
            fromSearch = false,
            call = TrackedCall(
                null,
                direction = "OUTBOUND",
                type = "EXTERNAL",
                false,
                toNumber = phoneNumber,
                callCategory = CallCategory.REGULAR,
                callLocation = CallLocation.CONVERSATION,
                null,
                conversationId = conversationId,
                lineId = lineId,
            ),
            dialingMode = DialingMode.PAST_CONVERSATION,
            contactCategory = null,
        )
    }

    override suspend fun closeConversation(conversation: Conversation): Boolean {
        // The analytics event is sent before the repository call, so it is recorded even when the
        // close fails. The screen is reported as CONVERSATION.
        analyticsConversationGateway.onEvent(
            ConversationClosedEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id,
                method = "click",
                fromScreen = "CONVERSATION",
            ),
        )
        // Rebuilds a ConversationId from conversation.id.value; the returned boolean reflects only
        // the repository's isSuccess.
        return conversationActionRepository.closeConversation(ConversationId(conversation.id.value)).isSuccess
    }

    override suspend fun reopenConversation(conversation: Conversation): Boolean {
        // Mirrors closeConversation, but the event reports the INBOX screen.
        analyticsConversationGateway.onEvent(
            ConversationReopenedEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id,
                method = "click",
                fromScreen = "INBOX",
            ),
        )
        return conversationActionRepository.reopenConversation(ConversationId(conversation.id.value)).isSuccess
    }

    override suspend fun getLocalContact(phoneNumber: String): LocalContact? {
        // Searches with both the given number and its national format, so a contact saved in
        // either form can match. A failed lookup or no matches gives null; several matches give
        // the first.
        val nationalPhoneNumber = phoneNumberGateway.formatNational(phoneNumber)
        return localContactRepository.findContactsByPhoneNumbers(
            phoneNumber,
            nationalPhoneNumber,
        ).getOrNull()?.firstOrNull()
    }

    override suspend fun copyConversationId(conversationId: String) {
        clipboardGateway.setText(conversationId)
    }

    suspend fun markNotificationAsRead(lineId: LineId, externalNumber: String) {
        // If the current user cannot be resolved as a success, nothing happens and nothing is
        // logged.
        userRepository.requireCurrentUserOrFailure().let { result ->
            if (result is ApiResult.Success) {
                val conversationId = ConversationId(
                    externalNumber = externalNumber,
                    lineId = lineId.value,
                    companyId = result.value.companyId,
                )
                // The notification is addressed by the hashCode of a ConversationId built from the
                // external number, the line value and the user's company id; callId is a fixed
                // constant.
                notificationGateway.cancelNotification(
                    conversationId = conversationId.hashCode(),
                    callId = 45876,
                )
            }
        }
    }

    fun subscribeToEngagementEvents(conversationId: String): Flow<EngagementChange> {
        // Each event is logged at verbose level as it passes; this side effect repeats for every
        // collector.
        return engagementRepository.observeMessages(
            conversationId = conversationId,
        ).onEach {
            logger.verbose("Engagement event received: $it")
        }
    }

    suspend fun resendMessage(conversation: Conversation, messageId: String) {
        // Unlike sendMessage, the phone number is sent without adding a plus prefix.
        analyticsMessagingGateway.track(
            MessageResentEvent(
                conversationId = conversation.id,
                phoneNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id,
                messageId = messageId,
            ),
        )
    }

    /**
     * The return type is inferred from getConversationsByPhone; getOrCreateConversation depends on
     * it being an ApiResult of Conversation.
     */
    suspend fun findConversationByLine(lineId: Int, phoneNumber: String) =
        conversationsRepository.getConversationsByPhone(lineId, phoneNumber)

    /**
     * Goes through lineRepository rather than the user cache, and turns a failure into null.
     */
    override suspend fun getLine(lineId: Int): Line? = lineRepository.getLine(lineId).getOrNull()

    override suspend fun getUserLines(): List<Line> = getLines()

    /**
     * Forwards to findConversationByLine with the line's numeric value; no other lookup is made.
     */
    override suspend fun getOrCreateConversation(lineId: LineId, externalPhoneNumber: String): ApiResult<Conversation> =
        findConversationByLine(lineId.value, externalPhoneNumber)

    override suspend fun markAsRead(idConversation: String) {
        markConversationAsRead(ConversationId(idConversation))
    }

    /**
     * Forwards to markNotificationAsRead, using phoneNumber as the external number.
     */
    override suspend fun refreshLineContact(lineId: LineId, phoneNumber: String) =
        markNotificationAsRead(lineId, phoneNumber)

    override suspend fun loadEngagements(conversationId: ConversationId, loadNextToken: String?): EngagementPage? =
        fetchEngagements(conversationId, loadNextToken)

    override fun observeEngagements(conversationId: String): Flow<EngagementChange> =
        subscribeToEngagementEvents(conversationId)

    override suspend fun copyMessage(text: String) = copyToClipboard(text)

    override suspend fun trackWarningClicked(conversationState: Conversation, messageId: String) {
        // Despite the method name, the tracked event is MmsWarningDisplayedEvent, with the id
        // rebuilt from conversationState.id.value.
        analyticsMessagingGateway.track(
            MmsWarningDisplayedEvent(
                conversationId = ConversationId(conversationState.id.value),
                externalNumber = conversationState.externalPhoneNumber.phoneNumber,
                lineId = conversationState.line.id,
                messageId = messageId,
            ),
        )
    }

    /**
     * The opened media are described by their kinds as read from their URIs; their MIME type is not known here.
     */
    override suspend fun trackMediaOpened(
        conversationState: Conversation,
        messageId: String,
        attachments: List<Attachment>,
        text: String,
    ) {
        // Each flag scans the list on its own, so one attachment can set several flags and an
        // empty list leaves all false. A PDF sets isDownloadable; mimeType is always null here.
        analyticsMessagingGateway.track(
            MmsAttachmentOpenedEvent(
                conversationId = ConversationId(conversationState.id.value),
                externalNumber = conversationState.externalPhoneNumber.phoneNumber,
                lineId = conversationState.line.id,
                attachments = attachments,
                isImage = attachments.any { fileInfoRepository.isImage(it.uri) },
                isVideo = attachments.any { fileInfoRepository.isVideo(it.uri) },
                isDownloadable = attachments.any { fileInfoRepository.isPdf(it.uri) },
                mimeType = null,
            ),
        )
    }
}
