/*
 * Builds the conversation composer's view state from a conversation, its draft, the user's lines
 * and the WhatsApp permission, and turns errors, attachments and WhatsApp templates into values
 * the UI can show. buildComposerState is the main path: it finds the selected line and derives
 * from it the warning and channel options, then adds the customer service window countdown,
 * attachment items, a size label and a header naming the contact. All text comes from the Android
 * context's resources, and every time check reads the injected clock. Members of
 * LineViewStateMapper are delegated to the injected lineViewStateMapper.
 */
package unnamed

import android.content.Context
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.conversationdetail.ui.viewstate.hasWhatsAppCapability
import com.garrotia.conversationdetail.ui.viewstate.isMmsAvailable
import com.garrotia.conversationdetail.ui.viewstate.isSmsAvailable
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.design.compose.extended.template.MediaHeaderComponent
import com.garrotia.design.compose.extended.template.ResultFormat
import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.design.compose.extended.template.Text as TextResult
import com.garrotia.entity.AttachmentConfiguration
import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.conversation.FileCountExceededException
import com.garrotia.entity.conversation.FileSizeExceededException
import com.garrotia.entity.conversation.InvalidPhoneNumberException
import com.garrotia.entity.conversation.LimitType
import com.garrotia.entity.conversation.LineExceededMessageLimitException
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.Format
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.Locale

class ConversationComposerMapper(
    private val context: Context,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val clock: Clock,
    private val lineViewStateMapper: LineViewStateMapper,
) : ComposerMapper, LineViewStateMapper by lineViewStateMapper {

    /**
     * Picks a message for each known exception type. Unknown exceptions, and file count errors
     * with no configuration, fall back to the default file validation message. For size errors
     * with no configuration, the size argument is null.
     */
    override fun getAttachmentErrorMessage(error: Throwable, configuration: AttachmentConfiguration?) =
        when (error) {
            is InvalidPhoneNumberException -> context.getString(R.string.message_error_message_npai)
            is FileCountExceededException -> configuration?.let {
                // The quantity chooses the plural form and is also the format argument, so a limit
                // of 5 files gives the plural text filled with 5.
                context.resources.getQuantityString(
                    R.plurals.file_validation_error_exceeding_limit,
                    it.maxNumberOfFiles,
                    it.maxNumberOfFiles,
                )
            }
                ?: context.getString(R.string.conversation_detail_composer_file_validation_error_default)
            is FileSizeExceededException -> context.getString(
                R.string.group_conversation_detail_message_error_message_size_exceeded,
                configuration?.totalSizeLimit?.formatMegabytesRounded(),
                context.getString(R.string.common_unit_mb),
            )
            is LineExceededMessageLimitException -> when (error.limitType) {
                // This when has no else branch, so adding a LimitType value requires a new branch
                // here.
                LimitType.HOURLY -> context.getString(R.string.limit_exceeded_message_body_hourly)
                LimitType.DAILY -> context.getString(R.string.limit_exceeded_message_body_daily)
                LimitType.MONTHLY -> context.getString(R.string.limit_exceeded_message_body_monthly)
            }
            else -> context.getString(R.string.conversation_detail_composer_file_validation_error_default)
        }

    /**
     * The SMS and MMS warnings come from the selected line only. canSendMessages looks at every
     * line.
     */
    override suspend fun buildComposerState(
        conversation: Conversation,
        draft: ComposedMessage?,
        isAbleToSendWhatsApp: Boolean,
        lines: List<ComposerLineViewState>,
        isLoadingCustomerServiceWindow: Boolean,
    ): ComposerViewState {
        // True when the conversation's own line is among the given lines, which feeds
        // isUserOwnedLine.
        val isSelectedLineBelongsToUser = lines.any { it.id == conversation.line.id }
        // The first line flagged as selected, or null when none is flagged.
        val selectedLine = lines.find { it.isSelected }
        // The SMS warning takes priority and is also used when no line is selected. The MMS
        // warning shows only for a selected line that can send SMS but has no MMS.
        val disabledMessage = when {
            selectedLine == null || !selectedLine.canSendSmsToPhoneNumber -> R.string.composer_you_cannot_send_sms_to_contact
            !selectedLine.isMmsAvailable() -> R.string.composer_you_cannot_send_mms_to_contact
            else -> null
        }
        // Null when there is no window or it has already closed.
        val customerServiceWindowClosingTime = formatTimeUntil(conversation.customerServiceWindowClosingTime)
        val channelOptions: List<ChannelItem> = buildChannelOptions(selectedLine, isAbleToSendWhatsApp)

        // Any line qualifies, so messages can be allowed while the selected line still shows a
        // warning.
        val canSendMessages = lines.any { line ->
            line.canSendSmsToPhoneNumber || (line.hasWhatsAppCapability() && isAbleToSendWhatsApp)
        }
        // Only a media draft yields attachments, and only a text draft yields messageText. Any
        // other draft gives empty text and no attachments. The size label uses the conversation's
        // line limit, not the selected line's limit.
        val mediaAttachments = (draft as? ComposedMessage.MediaMessage)?.medias
        return ComposerViewState(
            messageText = (draft as? ComposedMessage.Text)?.text.orEmpty(),
            customerServiceWindowClosingTime = customerServiceWindowClosingTime,
            warningMessage = disabledMessage,
            smsPlaceholder = getConversationHeader(conversation),
            attachments = ComposerAttachments(
                attachments = toAttachments(mediaAttachments),
                formattedFilesSize = formatAttachmentsSize(mediaAttachments, conversation.line),
                isDropMediaAreaVisible = false,
            ),
            channels = channelOptions,
            lines = lines,
            isUserOwnedLine = isSelectedLineBelongsToUser,
            canSendMessages = canSendMessages,
            isLoadingCustomerServiceWindow = isLoadingCustomerServiceWindow,
        )
    }

    /**
     * A null list maps to an empty list. Image, audio, video and PDF files each set their own
     * fields, and every other media type, images included, gets the generic file icon.
     */
    override fun toAttachments(attachments: List<LocalAttachment>?): List<AttachmentItem> = attachments?.map {
        AttachmentItem(
            originalFile = it,
            id = it.id,
            uri = it.uri,
            name = it.name,
            isImage = it.mediaType == LocalAttachment.MediaType.IMAGE,
            size = it.size,
            icon = when (it.mediaType) {
                LocalAttachment.MediaType.AUDIO -> R.drawable.ic_audio
                LocalAttachment.MediaType.VIDEO -> R.drawable.ic_video
                LocalAttachment.MediaType.PDF -> R.drawable.ic_pdf
                else -> R.drawable.ic_file
            },
            mediaType = it.mediaType,
        )
    }.orEmpty()

    /**
     * Keeps the template id and maps each component to its composed counterpart, in the same
     * order.
     */
    override fun toComposedMessage(template: TemplateResult): ComposedMessage = ComposedMessage.WhatsAppTemplate(
        template.id,
        template.components.mapNotNull { templateComponent ->
            when (templateComponent) {
                is MediaHeaderComponent -> ComposedMessage.WhatsAppTemplate.Component.Header.Media(
                    templateComponent.link,
                    when (templateComponent.format) {
                        ResultFormat.IMAGE -> Format.IMAGE
                        ResultFormat.VIDEO -> Format.VIDEO
                        ResultFormat.DOCUMENT -> Format.DOCUMENT
                        // Media headers of unknown format are dropped from the component list
                        // rather than sent with no format.
                        ResultFormat.UNKNOWN -> return@mapNotNull null
                    },
                )
                is TextResult -> ComposedMessage.WhatsAppTemplate.Component.Header.Text(
                    templateComponent.preview,
                    templateComponent.values,
                )
                is TemplateResult.ResultComponent.Body -> ComposedMessage.WhatsAppTemplate.Component.Body(
                    templateComponent.preview,
                    templateComponent.values,
                )
                is TemplateResult.ResultComponent.Footer -> ComposedMessage.WhatsAppTemplate.Component.Footer(
                    templateComponent.preview,
                )
            }
        },
    )

    /**
     * Returns null when there are no attachments, when their total is 0 bytes, or when the line
     * has no MMS size limit. For example, 1,500,000 bytes with a 5,000,000 limit gives the
     * used-size string filled with "1.5" and "5".
     */
    override fun formatAttachmentsSize(attachments: List<LocalAttachment>?, line: Line): String? {
        val totalSize = attachments?.sumOf { attachedFile -> attachedFile.size }
        val totalSizeLimit = line.mmsConfiguration?.totalSizeLimit
        return if (totalSize != null && totalSize > 0 && totalSizeLimit != null) {
            formatSizeRange(totalSize, totalSizeLimit)
        } else {
            null
        }
    }

    /**
     * Uses decimal megabytes (1,000,000 bytes). Whole values print with no decimals, so 2,000,000
     * gives "2", and 2,345,678 with one decimal place gives "2.3" in the default locale.
     */
    fun formatMegabytes(size: Long, decimalPlace: Int): String {
        val mega = 1_000_000f
        // Float division keeps the fraction that the remainder check above decides whether to
        // show.
        val sizeInMegabytes = size / mega
        return if (size % 1_000_000 > 0) {
            "%.${decimalPlace}f".format(sizeInMegabytes)
        } else {
            sizeInMegabytes.toInt().toString()
        }
    }

    /**
     * The used size is shown with one decimal and the limit with none.
     */
    fun formatSizeRange(size: Long, maxAttachmentsSize: Int): String =
        context.getString(
            R.string.conversation_detail_composer_used_file_size,
            formatMegabytes(size, decimalPlace = 1),
            formatMegabytes(maxAttachmentsSize.toLong(), decimalPlace = 0),
        )

    /**
     * @param closingTime closing time of the customer service window, or null if there is none.
     */
    override fun formatTimeUntil(closingTime: Date?): String? {
        // Reading the injected clock keeps this check testable, and the Date is converted to an
        // Instant to compare with it.
        val current = clock.instant()
        val closingInstant = closingTime?.let { Instant.ofEpochMilli(it.time) }
        // Only the time still remaining is shown, so a missing or past closing time yields null.
        return when {
            // here, we only show remaining time until closing CSW
            closingInstant == null || current.isAfter(closingInstant) -> null
            else -> {
                val timeUntilClose = Duration.between(current, closingInstant)
                // toHours and toMinutes truncate, so 1 h 59 min shows as 1 hour and 59 min 30 s
                // shows as 59 minutes.
                val hours = timeUntilClose.toHours().toInt()
                val minutes = timeUntilClose.toMinutes().toInt()
                when {
                    // Covers a closing time exactly equal to now, which isAfter above does not
                    // exclude.
                    timeUntilClose.isNegative || timeUntilClose.isZero -> null
                    hours >= 1 -> context.resources.getQuantityString(R.plurals.conversation_csw_closing_in_hours, hours, hours)
                    // Anything under two minutes, including under one minute such as 30 s, shows
                    // as 1 minute, so the countdown never reads 0.
                    minutes <= 1 -> context.resources.getQuantityString(R.plurals.conversation_csw_closing_in_minutes, 1, 1)
                    else -> context.resources.getQuantityString(R.plurals.conversation_csw_closing_in_minutes, minutes, minutes)
                }
            }
        }
    }

    /**
     * Returns an empty list without a selected line. Otherwise the native SMS/MMS entry, when
     * present, comes before the WhatsApp entry.
     */
    fun buildChannelOptions(
        line: ComposerLineViewState?,
        isAbleToSendWhatsApp: Boolean,
    ): List<ChannelItem> {
        if (line == null) return emptyList()
        return buildList {
            if (line.isSmsAvailable() || line.isMmsAvailable()) {
                // One native entry stands for both SMS and MMS. It uses the MMS icon and label
                // whenever MMS is available, and it is enabled only if the line can send SMS to
                // this number.
                add(
                    ChannelItem(
                        channel = MessagingChannel.NATIVE,
                        isEnabled = line.canSendSmsToPhoneNumber,
                        isSupported = line.canSendSmsToPhoneNumber,
                        icon = if (line.isMmsAvailable()) R.drawable.ic_mms else R.drawable.ic_sms,
                        contentDescription = if (line.isMmsAvailable()) {
                            context.getString(R.string.message_channel_mms)
                        } else {
                            context.getString(R.string.message_channel_sms)
                        },
                    ),
                )
            }
            if (line.hasWhatsAppCapability()) {
                // WhatsApp is enabled only when the line lacks SMS and sending is allowed.
                // Supported depends on the permission alone, and the unsupported text is set only
                // when it is missing.
                add(
                    ChannelItem(
                        channel = MessagingChannel.WHATSAPP,
                        isEnabled = line.isSmsAvailable().not() && isAbleToSendWhatsApp,
                        isSupported = isAbleToSendWhatsApp,
                        icon = R.drawable.ic_whatsapp,
                        contentDescription = context.getString(R.string.conversation_detail_lines_dropdown_content_description),
                        unsupportedDescription = if (isAbleToSendWhatsApp) null else context.getString(R.string.conversation_detail_whatsapp_create_conversation_failure_description),
                    ),
                )
            }
        }
    }

    /**
     * Rounds to whole decimal megabytes in the default locale, so 10,000,000 gives "10". It is
     * used for the size-exceeded error.
     */
    fun Int.formatMegabytesRounded(): String {
        val mega = 1_000_000f
        val sizeInMegabytes = this / mega
        return "%.0f".format(Locale.getDefault(), sizeInMegabytes)
    }

    /**
     * Fields are tried in order: full name, then first and last name joined and trimmed, then
     * company, then the formatted phone number, then an empty string. If the external party is not
     * a ContactInfo, only the empty string remains.
     */
    fun getContactDisplayName(conversation: Conversation): String {
        val external = conversation.external as? ContactInfo
        val name = when {
            !external?.name.isNullOrBlank() -> external?.name.orEmpty()
            !external?.firstName.isNullOrBlank() || !external?.lastName.isNullOrBlank() ->
                "${external?.firstName.orEmpty()} ${external?.lastName.orEmpty()}".trim()
            !external?.company.isNullOrBlank() -> external?.company.orEmpty()
            else -> null
        }
        if (name != null) return name
        // without any name, fall back to the formatted phone number
        return ((external as? Contact)?.phoneNumber ?: (external as? ExternalContact)?.phoneNumber)
            ?.let { phoneNumberGateway.formatForDialing(phoneNumber = it.ensurePlusPrefix(), defaultCountryIsoCode = null) }
            .orEmpty()
    }

    /**
     * Used as the composer placeholder, filled with the contact's display name.
     */
    fun getConversationHeader(conversation: Conversation): String =
        context.getString(R.string.conversation_detail_header, getContactDisplayName(conversation))
}
