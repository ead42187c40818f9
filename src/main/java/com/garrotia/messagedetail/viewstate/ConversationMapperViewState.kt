/*
 * Turns conversation data (messages, drafts, the conversation record and an optional people
 * record) into Android view states for a message detail screen. Each non-draft message in
 * mapConversationItems goes through mapMessage, which takes its text, status line, failure text,
 * undelivered warning, contextual action and media from separate helpers. Draft mapping drops
 * unreadable local files and builds a size label from byte totals through formatAttachmentsLimit,
 * formatSizeLimit and formatSize. Some helpers resolve strings through the Context, while
 * getUndeliveredReasonText and getFailedStatusText return resource ids for the caller to resolve.
 */
package com.garrotia.messagedetail.viewstate

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import com.garrotia.core.extensions.normalizePhoneNumber
import com.garrotia.core.extensions.recipientName
import com.garrotia.core.extensions.timeZoneId
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.Status
import com.garrotia.entity.workspace.UndeliveredReason
import java.util.Date
import unnamed.ContextualActionViewState
import unnamed.DateMapper
import unnamed.ContextualActionViewStateMapper
import unnamed.ConversationViewStateMapper
import unnamed.DraftMedia
import unnamed.MediaViewState
import unnamed.MessageMedia
import unnamed.MessageViewState
import unnamed.ExternalContact
import unnamed.Contact
import unnamed.ExternalContactPeopleView
import unnamed.Message
import unnamed.Conversation
import unnamed.DraftMessageViewState
import unnamed.FileMediaViewState
import unnamed.ConversationStatusViewState
import unnamed.Drawables
import unnamed.Strings
import unnamed.MessageStatusViewState
import unnamed.FileInfoRepository
import unnamed.TextActionIntent
import unnamed.DraftMediaViewState
import unnamed.People
import unnamed.UserPeopleView
import unnamed.ConversationItemViewState
import unnamed.ConversationHeaderViewState
import unnamed.UriUtils
import unnamed.PhoneNumberGateway
import unnamed.MilestoneViewState
import unnamed.ConversationViewState
import unnamed.ContactPeopleView
import unnamed.ImageMediaViewState
import unnamed.User

/**
 * The Context resolves every localized string here and is also passed to UriUtils when checking
 * whether draft files are readable.
 */
class ConversationMapperViewState(
    val phoneNumberGateway: PhoneNumberGateway,
    val dateMapper: DateMapper,
    val contextualActionViewStateMapper: ContextualActionViewStateMapper,
    val fileInfoRepository: FileInfoRepository,
    val context: Context,
) : ConversationViewStateMapper {

    /**
     * Each field comes from one helper. A message with no media counts as SMS for text formatting,
     * and a null or blank sender number becomes null.
     */
    override fun mapMessage(message: Message): MessageViewState {
        return MessageViewState(
            date = message.date,
            id = message.id,
            text = formatMessageText(message.text, message.medias.isEmpty()),
            isSent = message.direction == Direction.SENT,
            senderPhoneNumber = message.senderPhoneNumber.takeUnless { it.isNullOrBlank() },
            isSuccessful = message.status.isSuccessful(),
            status = buildMessageStatus(message),
            errorStatusText = getFailedStatusText(message.status),
            warningStatusDescription = getUndeliveredReasonText(message.undeliveredReason),
            actions = getContextualActions(message.text),
            mediaViewStates = mapMedias(message.medias),
        )
    }

    /**
     * A blank text-only message shows the unavailable placeholder. Blank text on a message that
     * has media stays blank.
     */
    fun formatMessageText(text: String, isSMS: Boolean): String {
        return if (isSMS && text.isBlank()) context.getString(Strings.message_unavailable) else text
    }

    /**
     * The list holds at most one action, and blank text gets none.
     */
    fun getContextualActions(text: String): List<ContextualActionViewState> = if (text.isNotBlank()) {
        listOf(createContextualAction(text))
    } else {
        emptyList()
    }

    /**
     * The intent carries the raw message text together with a localized label. The actual mapping
     * is left to contextualActionViewStateMapper.
     */
    fun createContextualAction(text: String) = contextualActionViewStateMapper.map(
        title = context.getString(Strings.message_action_title),
        intent = TextActionIntent(text, context.getString(Strings.message_action_label)),
    )

    override fun mapConversationItems(
        messages: List<Message>,
        milestones: List<Date>,
    ): List<ConversationItemViewState> {
        // Drafts are dropped, and milestones are appended after all messages without sorting, so
        // ordering is up to the consumer. For example, three messages (one draft) plus one
        // milestone give three items.
        return messages.filter { it.status != Status.DRAFT }.map { message ->
            mapMessage(message)
        } + milestones.map { date ->
            MilestoneViewState(date)
        }
    }

    override fun mapDraftMessage(
        message: Message,
        draftMedias: List<DraftMedia>,
        maxAttachmentsSize: Int?,
        maxNumberOfFiles: Int?,
    ): DraftMessageViewState {
        // Null sizes are skipped, and unreadable drafts still count. For sizes 2_000_000, null and
        // 500_000 the total is 2_500_000.
        val totalSizeInBytes = draftMedias.mapNotNull { media -> media.size }.sum()
        // maxNumberOfAttachments is the remaining slot count: 10 allowed with 3 drafts gives 7. A
        // null limit stays null.
        return DraftMessageViewState(
            text = message.text,
            medias = draftMedias.mapNotNull { media ->
                val localUri = media.uri
                // Media with no uri or an unreadable one is left out of medias but still counts
                // toward the total size and the remaining slot count.
                if (localUri != null && UriUtils.isReadable(context = context, uri = Uri.parse(localUri))) {
                    DraftMediaViewState(
                        media.id,
                        localUri,
                        media.mimeType,
                        media.size,
                        media.fileName,
                    )
                } else {
                    null
                }
            },
            attachmentsLimit = formatAttachmentsLimit(
                maxSize = maxAttachmentsSize,
                totalSize = totalSizeInBytes,
            ),
            maxNumberOfAttachments = maxNumberOfFiles?.minus(draftMedias.size),
        )
    }

    /**
     * A fresh draft has no size label, and its whole file allowance is still available.
     */
    override fun mapEmptyDraft(maxNumberOfFiles: Int?): DraftMessageViewState {
        return DraftMessageViewState(
            text = "",
            medias = emptyList(),
            attachmentsLimit = null,
            maxNumberOfAttachments = maxNumberOfFiles,
        )
    }

    override fun mapConversationViewState(
        conversation: Conversation,
        people: People?,
        isMmsEnabled: Boolean,
    ): ConversationViewState {
        // The number is normalized first, then formatted by the gateway.
        val formattedPhoneNumber = conversation
            .phoneNumber
            .normalizePhoneNumber()
            .run {
                phoneNumberGateway.formatPhoneNumber(this, null)
            }
        // Name, avatar and company fields prefer the conversation's value and fall back to the
        // people record. contactView depends on the people subtype, and null or any other subtype
        // gives null. When the conversation has no recipient, recipientName receives a lambda
        // yielding the formatted number.
        return ConversationViewState(
            conversationId = conversation.id,
            header = ConversationHeaderViewState(
                contactView = when (people) {
                    is Contact -> ContactPeopleView(people.id)
                    is ExternalContact -> ExternalContactPeopleView(people.id)
                    is User -> UserPeopleView(people.id)
                    else -> null
                },
                senderPhoneNumber = formattedPhoneNumber,
                senderFirstName = conversation.firstName ?: people?.firstName,
                senderLastName = conversation.lastName ?: people?.lastName,
                matchedNumber = conversation.recipient ?: people?.recipientName { formattedPhoneNumber },
                senderAvatarUrl = conversation.avatarUrl ?: people?.avatarUrl,
                senderCompanyName = conversation.companyName ?: people?.companyName,
                timeZoneId = people?.timeZoneId(),
            ),
            status = ConversationStatusViewState(
                status = conversation.status.orEmpty(),
                isMMSEnabled = isMmsEnabled,
            ),
        )
    }

    /**
     * Status checks run before the received-failure check. SENT gives " • " plus the sent text,
     * while PENDING gives the bare separator. A received unsuccessful message with text shows the
     * unavailable text. Anything else, such as a successful received message, gives "".
     */
    fun getStatusSuffix(message: Message): String = when {
        message.status == Status.PENDING -> " • "

        message.status == Status.SENT -> " • ${context.getString(Strings.status_sent)}"
        message.status == Status.DELIVERED -> " • ${context.getString(Strings.status_delivered)}"
        message.status == Status.NOT_SENT -> " • ${context.getString(Strings.status_not_sent)}"
        message.status == Status.UNDELIVERED -> " • ${context.getString(Strings.status_undelivered)}"
        isReceivedFailedWithText(message) -> " • ${context.getString(Strings.message_unavailable)}"

        else -> ""
    }

    /**
     * A sent message counts as failed whenever its status is not successful, whatever that status
     * is.
     */
    fun isSentFailed(message: Message): Boolean =
        !message.status.isSuccessful() && message.direction == Direction.SENT

    /**
     * A failed send shows only the failure text and the failed icon, with no date. Otherwise the
     * text is the short date plus the status suffix, and the icon appears only for sent messages.
     * isSending is true only while PENDING.
     */
    fun buildMessageStatus(message: Message) = when {
        isSentFailed(message) -> MessageStatusViewState(
            text = if (message.status == Status.UNDELIVERED) {
                context.getString(Strings.message_undelivered)
            } else {
                context.getString(Strings.message_not_sent)
            },
            sentIcon = Drawables.ic_message_failed,
        )

        else -> MessageStatusViewState(
            text = "${dateMapper.formatDate(date = message.date, isShort = true)}${getStatusSuffix(message)}",
            sentIcon = when (message.direction) {
                Direction.SENT -> message.status.getStatusIcon()
                else -> null
            },
            isSending = message.status == Status.PENDING,
        )
    }

    /**
     * Matches received messages that were not successful but still carry non-blank text.
     */
    fun isReceivedFailedWithText(message: Message): Boolean = message.run {
        direction == Direction.RECEIVED &&
                !status.isSuccessful() &&
                !text.isBlank()
    }

    /**
     * Only SENT and DELIVERED have an icon, so a pending or failed status gives null here.
     */
    fun Status.getStatusIcon(): Int? = when (this) {
        Status.SENT -> Drawables.ic_message_sent
        Status.DELIVERED -> Drawables.ic_message_delivered
        else -> null
    }

    /**
     * A media item needs a local uri or a url, or it is dropped. The type check uses the non-empty
     * local uri when present and the url otherwise. Both raw values are still passed to the view
     * state.
     */
    fun mapMedias(medias: List<MessageMedia>): List<MediaViewState> = medias.mapNotNull {
        if ((!it.localUri.isNullOrEmpty() || !it.url.isNullOrEmpty())) {
            val uri = it.localUri?.takeUnless { localUri -> localUri.isEmpty() } ?: it.url ?: return@mapNotNull null
            if (fileInfoRepository.isImage(uri)) {
                ImageMediaViewState(
                    url = it.url,
                    localUri = it.localUri,
                    attachmentId = it.attachmentId,
                )
            } else {
                FileMediaViewState(
                    url = it.url,
                    localUri = it.localUri,
                    attachmentId = it.attachmentId,
                )
            }
        } else {
            null
        }
    }

    /**
     * Null or unlisted reasons give null, so no warning description is shown.
     */
    @StringRes
    fun getUndeliveredReasonText(reason: UndeliveredReason?): Int? = when (reason) {
        UndeliveredReason.OPTED_OUT_RECIPIENT -> Strings.undelivered_reason_opted_out_recipient
        UndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE -> Strings.undelivered_reason_external_number_unreachable
        UndeliveredReason.EXTERNAL_NUMBER_UNKNOWN -> Strings.undelivered_reason_external_number_unknown
        UndeliveredReason.CARRIER_UNREACHABLE -> Strings.undelivered_reason_carrier_unreachable
        UndeliveredReason.MESSAGE_FILTERED -> Strings.undelivered_reason_message_filtered
        UndeliveredReason.CARRIER_UNKNOWN_ERROR -> Strings.undelivered_reason_carrier_unknown_error
        UndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER -> Strings.undelivered_reason_sender_not_provisioned_on_carrier
        UndeliveredReason.NUMBER_NOT_REGISTERED -> Strings.undelivered_reason_number_not_registered
        UndeliveredReason.PENDING_NUMBER_REGISTRATION -> Strings.undelivered_reason_pending_number_registration
        UndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED -> Strings.undelivered_reason_from_number_not_mms_enabled
        UndeliveredReason.MEDIA_FILTERED -> Strings.undelivered_reason_media_filtered
        UndeliveredReason.UNSUPPORTED_NUMBER -> Strings.undelivered_reason_unsupported_number
        UndeliveredReason.MMS_INVALID_CONTENT_TYPE -> Strings.undelivered_reason_mms_invalid_content_type
        UndeliveredReason.UNSUPPORTED_REGION -> Strings.undelivered_reason_unsupported_region
        UndeliveredReason.NOT_A_VALID_NUMBER -> Strings.undelivered_reason_not_a_valid_number
        UndeliveredReason.DAILY_MESSAGE_CAP_REACHED -> Strings.undelivered_reason_daily_message_cap_reached
        else -> null
    }

    /**
     * Only NOT_SENT and UNDELIVERED produce error text; every other status gives null.
     */
    @StringRes
    fun getFailedStatusText(status: Status): Int? = when (status) {
        Status.NOT_SENT -> Strings.status_not_sent
        Status.UNDELIVERED -> Strings.status_undelivered
        else -> null
    }

    /**
     * The label is hidden when there is no limit or the total exceeds it, and a total equal to the
     * limit is still shown. Because the total is at most an Int here, toInt cannot overflow. With
     * limit 5_000_000 and total 2_500_000 this calls formatSizeLimit(2_500_000, 5_000_000).
     */
    fun formatAttachmentsLimit(maxSize: Int?, totalSize: Long): String? = if (
        maxSize == null || totalSize > maxSize) {
        null
    } else {
        formatSizeLimit(totalSize.toInt(), maxSize)
    }

    /**
     * The current size is shown with one decimal and the maximum with none. Both are passed as
     * arguments to the attachments_size_limit format string.
     */
    fun formatSizeLimit(size: Int, maxAttachmentsSize: Int): String = context.getString(
        Strings.attachments_size_limit, formatSize(size, DECIMAL_PLACE_ONE),
        formatSize(maxAttachmentsSize, DECIMAL_PLACE_ZERO),
    )

    // Sizes are given in bytes and shown in megabytes.
    fun formatSize(size: Int, decimalPlace: Int): String {
        // 2_500_000 bytes gives 2.5.
        val formattedSize = (size.toFloat() / BYTE_CONVERSION)

        // Whole megabytes print as integers, so 5_000_000 gives "5". Other sizes are formatted
        // with the requested precision in the default locale, so 2_500_000 at one decimal gives
        // "2.5". At zero decimals, 1_600_000 rounds to "2".
        return if ((size % BYTE_CONVERSION.toInt()) > 0) {
            "%.${decimalPlace}f".format(formattedSize)
        } else {
            formattedSize.toInt().toString()
        }
    }

    companion object {
        const val DECIMAL_PLACE_ZERO = 0
        const val DECIMAL_PLACE_ONE = 1
        /**
         * A megabyte here is 1_000_000 bytes, not 1_048_576.
         */
        const val BYTE_CONVERSION = 1_000_000F
    }
}
