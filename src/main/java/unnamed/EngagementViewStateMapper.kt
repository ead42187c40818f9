/*
 * Turns the domain engagement records of a conversation into the view-state objects a
 * conversation-detail timeline shows: system actions, calls, chat messages, branch-outs and date
 * separators. Each public map method picks one view-state subtype from a flag, an enum or a
 * runtime type, then fills it through shared private helpers. Those helpers resolve contact names,
 * format durations, classify attachments, map message content and build delivery statuses. The
 * mapper holds only its constructor dependencies and no mutable state, so calls are independent
 * and may come in any order. The call icon and call label helpers test the same conditions in the
 * same order, and a timeline call is dropped when either returns null.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.conversationdetail.ui.viewstate.MediaType
import com.garrotia.conversationdetail.ui.viewstate.MessageContentViewState.WhatsApp.Template
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.removeDiacritics
import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.transcription.CallTranscription
import com.garrotia.entity.workspace.Attachment
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.Format
import com.garrotia.entity.workspace.Status
import com.garrotia.entity.workspace.UndeliveredReason
import java.time.Clock
import java.time.Instant
import java.util.Date

/**
 * Implements EngagementMapper. Context supplies every localized string, and phoneNumberGateway is
 * used only to format external contacts' numbers. dateMapper formats displayed dates and
 * separators, fileInfoRepository classifies attachment URIs by media type, and clock supplies
 * "now" for the today label.
 */
class EngagementViewStateMapper(
    private val context: Context,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val dateMapper: DateFormatter,
    private val fileInfoRepository: UriResolver,
    private val clock: Clock,
) : EngagementMapper {
    /**
     * The pending flag chooses the variant. A pending engagement becomes the system-reopened
     * state, which carries no name. Any other engagement names its reopener, taken from payload
     * through resolveContactName, so a null or unrecognized payload yields an empty name. Both
     * variants use the ACTIONS source.
     */
    override fun mapPending(engagement: Entity2): Keyed =
        when {
            engagement.pending -> {
                ConversationReopenedBySystemEngagementViewState(
                    id = engagement.id,
                    date = engagement.createdAt,
                    source = EngagementSource.ACTIONS,
                )
            }

            else -> {
                ConversationReopenedEngagementViewState(
                    id = engagement.id,
                    createdAt = engagement.createdAt,
                    reopener = resolveContactName(engagement.payload),
                    source = EngagementSource.ACTIONS,
                )
            }
        }

    /**
     * When isCustomer is true only the channel (the assignee's name) is shown. Otherwise the state
     * also names the user, resolved from assignedBy. Both names go through resolveContactName, so
     * a null party becomes an empty string rather than an error.
     */
    override fun mapMessage(engagement: AssignEngagement): Keyed =
        if (engagement.isCustomer) {
            MessageEngagementChannelViewState(
                id = engagement.id,
                date = engagement.createdAt,
                source = EngagementSource.ACTIONS,
                channel = resolveContactName(engagement.assignee),
            )
        } else {
            MessageEngagementUserViewState(
                id = engagement.id,
                date = engagement.createdAt,
                source = EngagementSource.ACTIONS,
                user = resolveContactName(engagement.assignedBy),
                channel = resolveContactName(engagement.assignee),
            )
        }

    /**
     * An enabled entry maps to the voicemail state, which carries only id and date. A disabled
     * entry maps to the closed state, whose closer name is resolved from channel.
     */
    override fun mapCallHistory(engagement: CallHistoryEntry): Keyed =
        if (engagement.enabled) {
            VoicemailEngagementViewState(
                id = engagement.id,
                date = engagement.createdAt,
                source = EngagementSource.ACTIONS,
            )
        } else {
            ConversationClosedEngagementViewState(
                id = engagement.id,
                date = engagement.createdAt,
                closer = resolveContactName(engagement.channel),
                source = EngagementSource.ACTIONS,
            )
        }

    @Suppress("detekt.CyclomaticComplexMethod")
    override fun mapTimelineCall(engagement: TimelineEntry): CallEngagementViewState? {
        val call = engagement.call
        // Only INBOUND maps to the INBOUND source; every other direction value is treated as
        // OUTBOUND.
        val source =
            if (call.direction == PhoneCallDirection.INBOUND) {
                EngagementSource.INBOUND
            } else {
                EngagementSource.OUTBOUND
            }
        // The playable URL depends on the runtime subtype. Conference, regular and transferred
        // calls expose a recording, and a missed inbound call exposes its voicemail. Any other
        // subtype gets null, so no player is offered.
        val url =
            when (call) {
                is ConferencePhoneCall -> call.proxiedRecordingUrl
                is PhoneCall -> call.proxiedRecordingUrl
                is TransferredCall -> call.proxiedRecordingUrl
                is MissedInboundPhoneCall -> call.proxiedVoicemailUrl
                else -> null
            }
        // callStatusLabel and callTypeIcon check identical conditions in identical order, so they
        // return null for the same calls. These early returns keep unrecognized call types out of
        // the timeline.
        val callStatus = callStatusLabel(call) ?: return null
        val drawableResource = callTypeIcon(call) ?: return null

        return CallEngagementViewState(
            id = engagement.id,
            date = engagement.createdAt,
            source = source,
            displayedDate = dateMapper.formatWithZone(engagement.call.createdAt, true),
            author =
                if (source == EngagementSource.OUTBOUND && engagement.counterpart is Teammate) {
                    // An author is shown only for outbound calls whose counterpart is a Teammate;
                    // inbound calls and non-teammate counterparts get an empty author.
                    engagement.counterpart.name.orEmpty()
                } else {
                    ""
                },
            callId = call.callId,
            lineId = call.line.id,
            icon = drawableResource,
            title = callStatus,
            duration =
                if (call.status != PhoneCallStatus.IN_PROGRESS) {
                    // No duration is shown while the call is in progress. Example: a finished call
                    // lasting 3725 seconds is passed on to formatDuration, which gives 1 h 2 min 5
                    // s.
                    formatDuration(call.duration)
                } else {
                    ""
                },
            playerUrl = url,
            nbOfTags = call.tags.size.takeIf { it > 0 },
            nbOfNotes = call.notes.size.takeIf { it > 0 },
            mood =
                call.transcriptions?.callTranscription?.sentiment?.let {
                    // The mood stays null if transcriptions, callTranscription or sentiment is
                    // missing at any level of the chain.
                    mapSentiment(it)
                },
            canNavigateToCall = call.status != PhoneCallStatus.IN_PROGRESS,
            callType = call.type,
        )
    }

    /**
     * Builds the day header placed between engagements. It is labelled with the localized "today"
     * string when the date falls on the current day, and with dateMapper's formatting otherwise.
     * Diacritics are stripped from the label in both cases. The id is a fixed value rather than
     * one derived from the date.
     */
    override fun createDateSeparator(date: Date): DateEngagementViewState {
        // Reading "now" from the injected clock lets tests pin the current time and zone.
        val now = clock.instant()
        // Converts the legacy Date to an Instant so dateMapper.isSameDay can compare it with the
        // clock's instant.
        val dateInstant = Instant.ofEpochMilli(date.time).atZone(clock.zone).toInstant()
        val label =
            if (dateMapper.isSameDay(dateInstant, now)) {
                context.getString(R.string.date_engagement_today)
            } else {
                dateMapper.format(date)
            }
        return DateEngagementViewState(
            date = date,
            source = EngagementSource.ACTIONS,
            id = "",
            label = label.removeDiacritics(),
        )
    }

    /**
     * The isActive flag chooses the variant. Active entries show only the status name, while
     * inactive ones also name the user; both names go through resolveContactName.
     */
    override fun mapTypedMessage(engagement: TypedMessage): Keyed =
        if (engagement.isActive) {
            VoiceEngagementViewState(
                id = engagement.id,
                date = engagement.createdAt,
                source = EngagementSource.ACTIONS,
                status = resolveContactName(engagement.status),
            )
        } else {
            VoiceEngagementUserViewState(
                id = engagement.id,
                date = engagement.createdAt,
                source = EngagementSource.ACTIONS,
                user = resolveContactName(engagement.user),
                status = resolveContactName(engagement.status),
            )
        }

    /**
     * Records that a new conversation was created on a line. The view state carries the line's
     * name and the new conversation's id for navigation.
     */
    override fun mapConversationCreated(engagement: ConversationCreatedEvent): BranchOutEngagementViewState =
        BranchOutEngagementViewState(
            id = engagement.id,
            date = engagement.createdAt,
            source = EngagementSource.ACTIONS,
            line = engagement.line.name,
            newConversationId = engagement.newConversationId,
        )

    /**
     * Names the target line (toLine). The navigation id is filled from parentConversationId, so it
     * points at the parent conversation.
     */
    override fun mapSystem(engagement: BranchOutChildEngagement): TeamEngagementViewState =
        TeamEngagementViewState(
            id = engagement.id,
            date = engagement.createdAt,
            source = EngagementSource.ACTIONS,
            name = engagement.toLine.name,
            newConversationId = engagement.parentConversationId,
        )

    /**
     * Only RECEIVED messages count as INBOUND; everything else is OUTBOUND. That source also
     * decides which branch mapDeliveryStatus takes.
     */
    override fun mapChatMessage(engagement: ChatMessage): MessageEngagementViewState {
        val message = engagement.message
        val source =
            if (message.direction == Direction.RECEIVED) {
                EngagementSource.INBOUND
            } else {
                EngagementSource.OUTBOUND
            }
        return MessageEngagementViewState(
            id = engagement.id,
            date = engagement.createdAt,
            source = source,
            author =
                if (engagement.isHidden) {
                    // Hidden engagements replace the sender's name with a fixed localized label,
                    // so the sender is never resolved for them.
                    context.getString(R.string.conversation_detail_hidden_chat)
                } else {
                    resolveContactName(engagement.sender)
                },
            displayedDate = dateMapper.formatWithZone(message.sentAt, true),
            status = mapDeliveryStatus(message, source),
            messageId = message.id,
            channel = message.channel,
            content = mapMessageContent(message.content),
        )
    }

    /**
     * Keeps the size and order of the input list. Each URI is tested as image, video, audio, then
     * PDF, and the first match wins, so a URI the resolver reports as both image and video is
     * shown as a picture. URIs matching none become OTHER.
     */
    private fun mapAttachments(attachments: List<Attachment>) =
        attachments.map {
            MediaViewState(
                attachment = it,
                type =
                    when {
                        fileInfoRepository.isImage(it.uri) -> MediaType.PICTURE
                        fileInfoRepository.isVideo(it.uri) -> MediaType.VIDEO
                        fileInfoRepository.isAudio(it.uri) -> MediaType.AUDIO
                        fileInfoRepository.isPdf(it.uri) -> MediaType.PDF
                        else -> MediaType.OTHER
                    },
            )
        }

    /**
     * Splits a count of seconds into hours, minutes and seconds, and picks the coarsest format
     * whose leading unit is non-zero. Examples: 3600 gives hours 1, minutes 0, seconds 0; 125
     * gives the minutes format with 2 and 5; 45 and 0 use the seconds format.
     */
    private fun formatDuration(duration: Int): String {
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60

        return when {
            hours > 0 -> context.getString(R.string.calls_detail_call_duration_hours_format, hours.toString(), minutes.toString(), seconds.toString())
            minutes > 0 -> context.getString(R.string.calls_detail_call_duration_minutes_format, minutes.toString(), seconds.toString())
            else -> context.getString(R.string.calls_detail_call_duration_seconds_format, seconds.toString())
        }
    }

    /**
     * Checks IN_PROGRESS first, so a call still running gets the in-progress icon whatever its
     * type. Several types share icons: both answered inbound kinds, both transfer kinds, and both
     * callback kinds. Unlisted types return null, which makes mapTimelineCall drop the call.
     */
    @DrawableRes
    fun callTypeIcon(call: PhoneCallInfo): Int? =
        when {
            call.status == PhoneCallStatus.IN_PROGRESS -> R.drawable.ic_call_in_progress
            call.type == PhoneCallType.OUTBOUND_ANSWERED -> R.drawable.ic_call_outbound_answered
            call.type == PhoneCallType.INBOUND_ANSWERED -> R.drawable.ic_call_inbound_answered
            call.type == PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED -> R.drawable.ic_call_inbound_answered
            call.type == PhoneCallType.CONFERENCE -> R.drawable.ic_call_conference
            call.type == PhoneCallType.EXTERNAL_TRANSFER ||
                call.type == PhoneCallType.INTERNAL_TRANSFER -> R.drawable.ic_call_transfer

            call.type == PhoneCallType.OUTBOUND_MISSED -> R.drawable.ic_call_outbound_missed
            call.type == PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED -> R.drawable.ic_call_voicemail_dropped
            call.type == PhoneCallType.INBOUND_MISSED -> R.drawable.ic_call_inbound_missed
            call.type == PhoneCallType.OUTBOUND_FOLLOW_UP -> R.drawable.ic_call_outbound_follow_up
            call.type == PhoneCallType.INBOUND_MISSED_VOICEMAIL -> R.drawable.ic_call_inbound_missed_voicemail
            call.type == PhoneCallType.INBOUND_CALLBACK_REQUEST ||
                call.type == PhoneCallType.INBOUND_CALLED_BACK -> R.drawable.ic_call_callback

            else -> null
        }

    /**
     * The when covers all three sentiment values with no else. Each value pairs its icon with its
     * localized insight label.
     */
    fun mapSentiment(sentiment: CallTranscription.Sentiment): EngagementMood =
        when (sentiment) {
            CallTranscription.Sentiment.POSITIVE -> EngagementMood(R.drawable.ic_sentiment_positive, context.getString(R.string.calls_insights_call_sentiment_positive))
            CallTranscription.Sentiment.NEGATIVE -> EngagementMood(R.drawable.ic_sentiment_negative, context.getString(R.string.calls_insights_call_sentiment_negative))
            CallTranscription.Sentiment.NEUTRAL -> EngagementMood(R.drawable.ic_sentiment_neutral, context.getString(R.string.calls_insights_call_sentiment_neutral))
        }

    /**
     * Contact and LocalContact prefer name and otherwise join firstName and lastName with a space.
     * Teammate uses its name or an empty string. External contacts get a label or a formatted
     * number. A null contact or any other subtype yields an empty string, so callers never receive
     * null.
     */
    private fun resolveContactName(contact: ContactData?): String {
        val contactName =
            when (contact) {
                is Contact -> contact.name ?: "${contact.firstName} ${contact.lastName}"
                is LocalContact -> contact.name ?: "${contact.firstName} ${contact.lastName}"
                is Teammate -> contact.name.orEmpty()
                is ExternalContact -> {
                    when {
                        // The Intercom check comes first, so an Intercom contact shows this label
                        // even when it has a phone number.
                        contact.source == ExternalContact.Source.INTERCOM -> context.getString(R.string.conversation_detail_external_contact_intercom_contact_label)
                        // The anonymous label needs both an empty number and the ANONYMOUS source.
                        // An anonymous contact with a number falls through and is formatted like
                        // any other number, after a leading plus sign is ensured.
                        contact.phoneNumber.isEmpty() && contact.source == ExternalContact.Source.ANONYMOUS -> context.getString(R.string.conversation_detail_external_contact_anonymous_contact_label)
                        else -> phoneNumberGateway.formatInternational(contact.phoneNumber.ensurePlusPrefix())
                    }
                }
                else -> ""
            }

        return contactName
    }

    @Suppress("detekt.CyclomaticComplexMethod")
    fun callStatusLabel(call: PhoneCallInfo): String? =
        when {
            call.status == PhoneCallStatus.IN_PROGRESS -> context.getString(R.string.engagement_in_progress_message_status)
            call.type == PhoneCallType.OUTBOUND_ANSWERED -> context.getString(R.string.engagement_calls_status_outbound_answered)
            call.type == PhoneCallType.INBOUND_ANSWERED -> context.getString(R.string.engagement_calls_status_inbound_answered)
            call.type == PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED -> context.getString(R.string.engagement_calls_status_inbound_external_transfer)
            call.type == PhoneCallType.CONFERENCE -> context.getString(R.string.engagement_calls_status_conference)
            call.type == PhoneCallType.EXTERNAL_TRANSFER ||
                call.type == PhoneCallType.INTERNAL_TRANSFER -> context.getString(R.string.engagement_calls_status_transfer)

            call.type == PhoneCallType.OUTBOUND_MISSED -> context.getString(R.string.engagement_calls_status_outbound_missed)
            call.type == PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED -> context.getString(R.string.engagement_calls_status_outbound_answered)
            call.type == PhoneCallType.INBOUND_MISSED -> context.getString(R.string.engagement_calls_status_inbound_missed)
            call.type == PhoneCallType.OUTBOUND_FOLLOW_UP -> context.getString(R.string.engagement_calls_status_outbound_follow_up)
            call.type == PhoneCallType.INBOUND_MISSED_VOICEMAIL -> context.getString(R.string.engagement_call_status_inbound_missed_voicemail)
            call.type == PhoneCallType.INBOUND_CALLBACK_REQUEST ||
                call.type == PhoneCallType.INBOUND_CALLED_BACK -> {
                // Both callback types start from the same "callback requested" label, which may
                // get a caller suffix below.
                val label = context.getString(R.string.engagement_call_status_inbound_callback_requested)
                val caller = resolveContactName(call.caller)
                // When the caller resolves to a non-empty name, the result is the label, a " - "
                // separator, then either the fallback-agent string or the caller string formatted
                // with the name. An empty name leaves the bare label.
                if (!caller.isNullOrEmpty()) {
                    // "fallback" marks a callback handled by the fallback agent rather than a named caller
                    val displayName =
                        when (caller) {
                            "fallback" -> context.getString(R.string.engagement_call_status_fallback_agent)
                            else -> context.getString(R.string.engagement_call_status_caller, caller)
                        }
                    "$label - $displayName"
                } else {
                    label
                }
            }

            else -> null
        }

    /**
     * Requires both conditions: the message was received and its status marks unsupported content.
     * An outbound message with that status does not qualify.
     */
    private fun isUnsupportedReceived(message: CacheItem): Boolean =
        message.direction ==
            Direction.RECEIVED && message.status == Status.RECEIVED_UNSUPPORTED_CONTENT

    /**
     * Maps each content subtype to its display model. Native media becomes MMS content and native
     * text becomes SMS content. WhatsApp media, templates, text and voice notes each get their own
     * model, and any other subtype becomes Unsupported.
     */
    private fun mapMessageContent(content: CacheItem.Content): TextElement =
        when (content) {
            is NativeContent.Media -> {
                MmsContent(
                    content.text,
                    mapAttachments(content.medias),
                )
            }
            is NativeContent.Text -> {
                // Blank native text, whether empty or whitespace only, is replaced with the
                // localized unsupported-message string so the bubble is never empty.
                SmsContent(content.text.takeUnless { it.isBlank() } ?: context.getString(R.string.whatsapp_unsupported_message))
            }
            is WhatsAppContent.Media -> {
                MediaContent(content.text, mapAttachments(content.medias))
            }
            is WhatsAppContent.Template -> {
                mapTemplateContent(content)
            }
            is WhatsAppContent.Text -> {
                WhatsAppTextContent(content.text)
            }
            is WhatsAppContent.VoiceNote -> {
                // The voice note's single attachment is classified through mapAttachments as a
                // one-element list, so first() always finds an element.
                AttachmentContent(
                    mapAttachments(listOf(content.attachment)).first(),
                )
            }
            else -> MessageContent.Unsupported
        }

    /**
     * SENT has its own icon, and DELIVERED and READ share one. PENDING and every other status map
     * to null, so the SendingStatus branch below gets a null drawable.
     */
    private fun deliveryStatusIcon(status: Status): Int? =
        when (status) {
            Status.SENT -> R.drawable.ic_message_sent
            Status.DELIVERED,
            Status.READ,
            -> R.drawable.ic_message_delivered
            else -> null
        }

    /**
     * Branches are tested in order and the first match wins. Unsuccessful outbound messages fail
     * first. Unsuccessful inbound messages fail only when they carry media. Pending outbound
     * messages are then shown as sending. Everything else gets the default status, with an icon
     * only for outbound messages.
     */
    fun mapDeliveryStatus(
        message: CacheItem,
        source: EngagementSource,
    ): DeliveryStatusViewState {
        // medias() returns null for text-only and template content, so hasMedia is true only when
        // an attachment list exists and is non-empty.
        val hasMedia = message.content.medias().isNullOrEmpty() == false
        return when {
            // The headline distinguishes UNDELIVERED from any other failed status, which shows as
            // "not sent". The subtitle pairs the status text with the reason text, and either may
            // be null.
            !message.status.isSuccessful() && source == EngagementSource.OUTBOUND -> {
                FailedDeliveryStatus(
                    text =
                        if (message.status == Status.UNDELIVERED) {
                            context.getString(R.string.engagement_channel_message_status_undelivered)
                        } else {
                            context.getString(R.string.engagement_channel_message_status_not_sent)
                        },
                    drawable = R.drawable.ic_message_error,
                    subtitle =
                        DeliveryFailure(
                            subtitleRes = statusFailureText(message.status),
                            failureRes = undeliveredReasonText(message.undeliveredReason),
                        ),
                )
            }
            // inbound media that could not be received
            !message.status.isSuccessful() &&
                source == EngagementSource.INBOUND &&
                hasMedia ->
                ReceptionFailedDeliveryStatus(
                    text = unsupportedContentLabel(message),
                    drawable = R.drawable.ic_message_error,
                    DeliveryFailure(R.string.engagement_channel_message_media_not_received, R.string.engagement_channel_message_media_not_received_description),
                )
            // An outbound message still pending is being sent.
            message.status == Status.PENDING && source == EngagementSource.OUTBOUND ->
                SendingStatus(
                    text = unsupportedContentLabel(message),
                    drawable = deliveryStatusIcon(message.status),
                )
            else -> {
                // spin is true whenever the status is PENDING and none of the earlier branches
                // matched.
                DefaultDeliveryStatus(
                    text = unsupportedContentLabel(message),
                    drawable = if (source == EngagementSource.OUTBOUND) deliveryStatusIcon(message.status) else null,
                    spin = message.status == Status.PENDING,
                )
            }
        }
    }

    /**
     * Returns the unsupported-message label only for received messages with unsupported content
     * that still have non-blank text or at least one attachment. In all other cases it returns an
     * empty string.
     */
    private fun unsupportedContentLabel(message: CacheItem): String =
        if (isUnsupportedReceived(message) && message.content.hasContent()) {
            context.getString(R.string.whatsapp_unsupported_message)
        } else {
            ""
        }

    /**
     * Maps each listed reason to a string resource. A null reason or an unlisted value returns
     * null, which leaves DeliveryFailure without a reason text.
     */
    private fun undeliveredReasonText(reason: UndeliveredReason?): Int? =
        when (reason) {
            UndeliveredReason.OPTED_OUT_RECIPIENT -> R.string.engagement_undelivered_reason_opted_out_recipient
            UndeliveredReason.EXTERNAL_NUMBER_UNKNOWN -> R.string.engagement_undelivered_reason_external_number_unknown
            UndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE -> R.string.engagement_undelivered_reason_external_number_unreachable
            UndeliveredReason.CARRIER_UNKNOWN_ERROR -> R.string.engagement_undelivered_reason_carrier_unknown_error
            UndeliveredReason.CARRIER_UNREACHABLE -> R.string.engagement_undelivered_reason_carrier_unreachable
            UndeliveredReason.NUMBER_NOT_REGISTERED -> R.string.engagement_undelivered_reason_number_not_registered
            UndeliveredReason.PENDING_NUMBER_REGISTRATION -> R.string.engagement_undelivered_reason_pending_number_registration
            UndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER -> R.string.engagement_undelivered_reason_sender_not_provisioned_on_carrier
            UndeliveredReason.MESSAGE_FILTERED -> R.string.engagement_undelivered_reason_message_filtered
            UndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED -> R.string.engagement_undelivered_reason_from_number_not_mms_enabled
            UndeliveredReason.MEDIA_FILTERED -> R.string.engagement_undelivered_reason_media_filtered
            UndeliveredReason.UNSUPPORTED_NUMBER -> R.string.engagement_undelivered_reason_unsupported_number
            UndeliveredReason.MMS_INVALID_CONTENT_TYPE -> R.string.engagement_undelivered_reason_mms_invalid_content_type
            UndeliveredReason.UNSUPPORTED_REGION -> R.string.engagement_undelivered_reason_unsupported_region
            UndeliveredReason.NOT_A_VALID_NUMBER -> R.string.engagement_undelivered_reason_not_a_valid_number
            UndeliveredReason.DAILY_MESSAGE_CAP_REACHED -> R.string.engagement_undelivered_reason_daily_message_cap_reached
            UndeliveredReason.DAILY_LIMIT_EXCEEDED -> R.string.engagement_undelivered_reason_daily_limit_exceeded
            UndeliveredReason.INVALID_TEMPLATE_STATUS -> R.string.engagement_undelivered_reason_invalid_template_status
            UndeliveredReason.MEDIA_FAILED_TO_DOWNLOAD -> R.string.engagement_undelivered_reason_media_failed_to_download
            UndeliveredReason.TEMPLATE_NOT_FOUND -> R.string.engagement_undelivered_reason_template_not_found
            UndeliveredReason.CANNOT_ACCESS_MEDIA_FILE -> R.string.engagement_undelivered_reason_cannot_access_media_file
            UndeliveredReason.CANNOT_GENERATE_SIGNED_URL -> R.string.engagement_undelivered_reason_cannot_generate_signed_url
            UndeliveredReason.WHATSAPP_ACCOUNT_LOCKED -> R.string.engagement_undelivered_reason_whatsapp_account_locked
            UndeliveredReason.RATE_LIMIT_EXCEEDED -> R.string.engagement_undelivered_reason_rate_limit_exceeded
            UndeliveredReason.META_CHOOSE_NOT_TO_DELIVER_MARKETING_MESSAGE -> R.string.engagement_undelivered_reason_meta_choose_not_to_deliver_marketing_message
            UndeliveredReason.FREEFORM_OUTSIDE_ALLOWED_WINDOW -> R.string.engagement_undelivered_reason_freeform_outside_allowed_window
            else -> null
        }

    /**
     * Only NOT_SENT and UNDELIVERED have a failure subtitle; every other status gives null.
     */
    fun statusFailureText(status: Status): Int? =
        when (status) {
            Status.NOT_SENT -> R.string.engagement_channel_message_failure_not_sent
            Status.UNDELIVERED -> R.string.engagement_channel_message_failure_undelivered
            else -> null
        }

    /**
     * True when the text is present and not blank, or the attachment list is non-empty. A voice
     * note always counts because medias() wraps its attachment. A template never counts, because
     * both text() and medias() return null for it.
     */
    private fun CacheItem.Content.hasContent(): Boolean =
        text()?.isBlank()?.not() == true ||
            medias()?.isNotEmpty() == true

    /** The text of a content that carries one. */
    private fun CacheItem.Content.text(): String? =
        when (this) {
            is NativeContent.Text -> text
            is NativeContent.Media -> text
            is WhatsAppContent.Text -> text
            is WhatsAppContent.Media -> text
            else -> null
        }

    /** The attachments of a content that carries some. */
    private fun CacheItem.Content.medias(): List<Attachment>? =
        when (this) {
            is NativeContent.Media -> medias
            is WhatsAppContent.Media -> medias
            is WhatsAppContent.VoiceNote -> listOf(attachment)
            else -> null
        }

    /**
     * Maps the template's components one to one and keeps their order. Header media, header text,
     * body and footer carry their content across. Any other component becomes Unsupported, so the
     * output list is always as long as the input.
     */
    private fun mapTemplateContent(content: WhatsAppContent.Template): Template {
        return Template(
            content.components.map { component ->
                when (component) {
                    is HeaderMediaComponent -> {
                        Template.Component.Header.Media(
                            url = component.url,
                            format =
                                when (component.format) {
                                    // This when has no else, so a new Format value will not
                                    // compile here until it is mapped.
                                    Format.IMAGE -> Template.Component.Header.Media.Format.IMAGE
                                    Format.VIDEO -> Template.Component.Header.Media.Format.VIDEO
                                    Format.DOCUMENT -> Template.Component.Header.Media.Format.DOCUMENT
                                    Format.UNKNOWN -> Template.Component.Header.Media.Format.UNKNOWN
                                },
                        )
                    }
                    is HeaderTextComponent -> Template.Component.Header.Text(component.text)
                    is WhatsAppContent.Template.Component.Body -> Template.Component.Body(component.text)
                    is WhatsAppContent.Template.Component.Footer -> Template.Component.Footer(component.text)
                    else -> Template.Component.Unsupported
                }
            },
        )
    }

    companion object
}
