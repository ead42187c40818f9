package unnamed

import com.garrotia.api.graphql.type.BaseMessageDirection
import com.garrotia.api.graphql.type.BaseMessageStatus
import com.garrotia.api.graphql.type.BaseMessageUndeliveredReason
import com.garrotia.api.graphql.type.MessageChannel
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.core.extensions.beforeQuery
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.ExternalAttachment
import com.garrotia.entity.workspace.Format
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import com.garrotia.entity.workspace.UndeliveredReason

import java.time.Clock

class RemoteActivityMapper(
    private val clock: Clock,
    private val teammateMapper: TeammateMapper,
    private val contactMapper: RemoteContactMapper,
    private val lineMapper: RemoteLineMapper,
    private val phoneCallMapper: RemotePhoneCallMapper
) : RemoteModelMapper {
    /**
     * conversationId is passed positionally and must remain the last constructor parameter.
     */
    override fun mapBranchOutChildEngagement(remote: BranchOutChildEngagementFragment): BranchOutChildEngagement = BranchOutChildEngagement(
        id = EngagementId(remote.engagementId),
        from = mapParticipant(remote.author.participant),
        timestamp = remote.createdAt,
        toLine = lineMapper.map(remote.target.participant.teammate.details.line),
        remote.conversationId
    )

    /**
     * isCustomer is true only when the author participant carries a customer.
     */
    override fun mapClosedEngagement(remote: ClosedEngagementFragment): CallHistoryEntry = CallHistoryEntry(
        id = EngagementId(remote.engagementId),
        from = mapParticipant(remote.author.participant),
        timestamp = remote.createdAt,
        isCustomer = remote.author.participant?.customer != null
    )

    override fun mapCallEngagement(remote: CallEngagement): TimelineEntry = with(remote.call.entity) {
        // The first non-null call fragment wins, in this order: regular, conference, missed
        // inbound, transferred. If none is present this throws IllegalArgumentException.
        val call = onRegularPhoneCall?.phoneCallFragment?.let { phoneCallMapper.mapRegularCall(it) }
            ?: onConferencePhoneCall?.conferencePhoneCallFragment?.let { phoneCallMapper.mapConferenceCall(it) }
            ?: onMissedInboundPhoneCall?.missedInboundPhoneCallFragment?.let { phoneCallMapper.mapMissedInboundCall(it) }
            ?: onTransferredPhoneCall?.transferredPhoneCallFragment?.let { phoneCallMapper.mapTransferredCall(it) }
            ?: throw IllegalArgumentException("Unknown call type")
        TimelineEntry(
            EngagementId(remote.engagementId),
            mapParticipant(remote.author.participant),
            remote.createdAt,
            call
        )
    }

    override fun mapBranchOutEngagement(remote: BranchOutEngagementFragment): ConversationCreatedEvent =
        ConversationCreatedEvent(
            EngagementId(remote.engagementId),
            mapParticipant(remote.author.participant),
            remote.createdAt,
            lineMapper.map(remote.newConversationID.participant.teammate.details.line),
            remote.target
        )

    override fun mapMessageEngagement(remote: MessageEngagementFragment): ChatMessage? = mapMessageFragment(remote)
    override fun mapReopenedEngagement(remote: ReopenedEngagementFragment): ReopenedEngagement =
        ReopenedEngagement(
            EngagementId(remote.engagementId),
            mapParticipant(remote.author.participant),
            remote.createdAt,
            remote.author.participant?.customer != null
        )

    /**
     * The assignee is stored as the participant and the author's teammate details as the assigner.
     * isCustomer checks the assignee, not the author.
     */
    override fun mapAssignEngagement(remote: AssignEngagementFragment): AssignEngagement = AssignEngagement(
        EngagementId(remote.engagementId),
        mapParticipant(remote.assignedTo.participant),
        remote.createdAt,
        remote.author.participant.teammate.details?.let { teammateMapper.map(it) },
        remote.assignedTo.participant.customer != null
    )

    /**
     * The teammate stored here is the one unassigned from. isCustomer checks the author.
     */
    override fun mapUnassignEngagement(remote: UnassignEngagementFragment): TypedMessage =
        TypedMessage(
            EngagementId(remote.engagementId),
            mapParticipant(remote.author.participant),
            remote.createdAt,
            remote.unassignedFrom.participant.teammate.details?.let { teammateMapper.map(it) },
            remote.author.participant.customer != null
        )

    /**
     * The suffix match ignores case, so ".OGG" also counts.
     */
    private fun ExternalAttachment.isAudioAttachment() =
        name.endsWith(".ogg", true) || name.endsWith(".opus", true)

    /**
     * A teammate with non-null details.info takes precedence over a contact. A null participant,
     * or one with neither, maps to null.
     */
    private fun mapParticipant(remote: Participant?): ContactData? = when {
        remote?.teammate?.details?.info != null -> teammateMapper.map(remote.teammate.details.info)
        remote?.contact != null -> contactMapper.map(remote.contact.contact)
        else -> null
    }

    /**
     * The `?: return null` inside the constructor arguments makes this whole function return null
     * when no body is recognised, so mapMessageEngagement yields null and no ChatMessage is built.
     */
    private fun mapMessageFragment(fragment: MessageEngagementFragment): ChatMessage? = ChatMessage(
        id = EngagementId(fragment.engagementId),
        from = mapParticipant(fragment.author.participant),
        timestamp = fragment.createdAt,
        messageBody = mapMessageBody(fragment.message.typename) ?: return null,
        isCustomer = fragment.author.participant.customer != null
    )

    /**
     * Any other constant, including ones added to the schema later, maps to UNKNOWN.
     */
    private fun mapDirection(remote: BaseMessageDirection) = when (remote) {
        BaseMessageDirection.RECEIVED -> Direction.RECEIVED
        BaseMessageDirection.SENT -> Direction.SENT
        else -> Direction.UNKNOWN
    }

    /**
     * Returns null when none of the listed message fragments is present. The template's base
     * fragment sits one level deeper, under whatsappTemplateFragment.
     */
    private fun mapMessageBody(remote: MessageEngagementFragment.Entity): MessageBody? {
        val baseMessageFragment =
            remote.onSmsMmsMessage?.baseMessageFragment
                ?: remote.onWhatsappTextMessage?.baseMessageFragment
                ?: remote.onWhatsappButtonMessage?.baseMessageFragment
                ?: remote.onWhatsappTemplateMessage?.whatsappTemplateFragment?.baseMessageFragment
                ?: remote.onWhatsappContactsMessage?.baseMessageFragment
                ?: remote.onWhatsappLocationMessage?.baseMessageFragment
                ?: remote.onWhatsappMediaMessage?.baseMessageFragment
                ?: remote.onWhatsappUnsupportedMessage?.baseMessageFragment
                ?: return null

        // Blank text counts as absent, so whitespace-only bodies fall through to the later content
        // branches.
        val text = baseMessageFragment.text.takeIf { it.isNotBlank() }
        // An empty list becomes null, so files is null rather than empty and the attachment
        // branches are skipped.
        val mediaDetails = baseMessageFragment.mediaDetails.takeIf { it.isNotEmpty() }
        val files = mediaDetails?.map { mediaDetail ->
            ExternalAttachment(
                id = mediaDetail.url.beforeQuery.hashCode().toString(),
                name = mediaDetail.name,
                url = mediaDetail.url,
                createdAt = clock.toDate()
            )
        }
        // Only SMS_MMS and WHATSAPP map to known channels. UNKNOWN matches no attachment or text
        // branch below.
        val channel = when (baseMessageFragment.channel) {
            MessageChannel.SMS_MMS -> MessagingChannel.NATIVE
            MessageChannel.WHATSAPP -> MessagingChannel.WHATSAPP
            else -> MessagingChannel.UNKNOWN
        }
        return MessageBody(
            id = baseMessageFragment.id,
            direction = mapDirection(baseMessageFragment.direction),
            status = mapStatus(baseMessageFragment.status, baseMessageFragment.hasUnsupportedContent),
            timestamp = baseMessageFragment.createdAt,
            channel = channel,
            undeliveredReason = mapUndeliveredReason(baseMessageFragment.undeliveredReason),
            content = when {
                remote.onWhatsappContactsMessage != null -> WhatsappContent.Contacts(text ?: "", "")
                remote.onWhatsappLocationMessage != null -> WhatsappContent.Location(text ?: "")
                remote.onWhatsappMediaMessage != null -> WhatsappContent.Media(
                    text ?: "",
                    text ?: "",
                    0f,
                    0f
                )
                files != null && channel == MessagingChannel.NATIVE -> NativeContent.Media(
                    text = text,
                    attachments = files
                )
                files != null && channel == MessagingChannel.WHATSAPP -> when {
                    // Exactly one .ogg or .opus file becomes Audio. Several files, even if all are
                    // audio, stay Attachments.
                    files.size == 1 && files.first().isAudioAttachment() -> WhatsappContent.Audio(audio = files.first())
                    else -> WhatsappContent.Attachments(text = text, attachments = files)
                }
                text != null && channel == MessagingChannel.NATIVE -> NativeContent.Text(text)
                text != null && channel == MessagingChannel.WHATSAPP -> WhatsappContent.Text(text = text)

                remote.onWhatsappTemplateMessage?.whatsappTemplateFragment != null -> WhatsappContent.Template(
                    components = remote.onWhatsappTemplateMessage.whatsappTemplateFragment.templateDetails.components.map { component ->
                        when {
                            component.onTemplateBodyComponent != null -> TemplateMediaComponent(
                                url = component.onTemplateBodyComponent.text,
                                format = when (component.onTemplateBodyComponent.format) {
                                    TemplateComponentFormat.IMAGE -> Format.IMAGE
                                    TemplateComponentFormat.DOCUMENT -> Format.DOCUMENT
                                    TemplateComponentFormat.VIDEO -> Format.VIDEO
                                    else -> Format.UNKNOWN
                                }
                            )
                            component.onTemplateHeaderTextComponent != null -> TemplateTextComponent(
                                component.onTemplateHeaderTextComponent.text
                            )
                            component.onTemplateFooterComponent != null -> WhatsappContent.Template.Component.Footer(
                                component.onTemplateFooterComponent.text
                            )
                            component.onTemplateHeaderMediaComponent != null -> WhatsappContent.Template.Component.HeaderMedia(url = component.onTemplateHeaderMediaComponent.url)
                            else -> WhatsappContent.Template.Component.Other
                        }
                    }
                )
                else -> MessageBody.Content.Empty
            }
        )
    }

    /**
     * Unsupported content overrides every status. A null flag counts as false.
     */
    fun mapStatus(status: BaseMessageStatus, hasUnsupportedContent: Boolean?): Status = when {
        hasUnsupportedContent == true -> Status.RECEIVED_UNSUPPORTED_CONTENT
        status == BaseMessageStatus.PENDING -> Status.PENDING
        status == BaseMessageStatus.DELIVERED -> Status.DELIVERED
        status == BaseMessageStatus.SENT -> Status.SENT
        status == BaseMessageStatus.READ -> Status.READ
        status == BaseMessageStatus.UNDELIVERED -> Status.UNDELIVERED
        status == BaseMessageStatus.RECEIVED -> Status.RECEIVED
        status == BaseMessageStatus.NOT_SENT -> Status.NOT_SENT
        else -> Status.UNKNOWN
    }

    /**
     * Null or unlisted reasons map to null. A2P10DLC_DAILYMESSAGE_CAP_REACHED maps to
     * DAILY_MESSAGE_CAP_REACHED under a different name.
     */
    private fun mapUndeliveredReason(errorReason: BaseMessageUndeliveredReason?) = when (errorReason) {
        BaseMessageUndeliveredReason.OPTED_OUT_RECIPIENT -> UndeliveredReason.OPTED_OUT_RECIPIENT
        BaseMessageUndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE -> UndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE
        BaseMessageUndeliveredReason.EXTERNAL_NUMBER_UNKNOWN -> UndeliveredReason.EXTERNAL_NUMBER_UNKNOWN
        BaseMessageUndeliveredReason.CARRIER_UNREACHABLE -> UndeliveredReason.CARRIER_UNREACHABLE
        BaseMessageUndeliveredReason.MESSAGE_FILTERED -> UndeliveredReason.MESSAGE_FILTERED
        BaseMessageUndeliveredReason.CARRIER_UNKNOWN_ERROR -> UndeliveredReason.CARRIER_UNKNOWN_ERROR
        BaseMessageUndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER -> UndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER
        BaseMessageUndeliveredReason.NUMBER_NOT_REGISTERED -> UndeliveredReason.NUMBER_NOT_REGISTERED
        BaseMessageUndeliveredReason.PENDING_NUMBER_REGISTRATION -> UndeliveredReason.PENDING_NUMBER_REGISTRATION
        BaseMessageUndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED -> UndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED
        BaseMessageUndeliveredReason.MEDIA_FILTERED -> UndeliveredReason.MEDIA_FILTERED
        BaseMessageUndeliveredReason.UNSUPPORTED_NUMBER -> UndeliveredReason.UNSUPPORTED_NUMBER
        BaseMessageUndeliveredReason.MMS_INVALID_CONTENT_TYPE -> UndeliveredReason.MMS_INVALID_CONTENT_TYPE
        BaseMessageUndeliveredReason.UNSUPPORTED_REGION -> UndeliveredReason.UNSUPPORTED_REGION
        BaseMessageUndeliveredReason.NOT_A_VALID_NUMBER -> UndeliveredReason.NOT_A_VALID_NUMBER
        BaseMessageUndeliveredReason.A2P10DLC_DAILYMESSAGE_CAP_REACHED -> UndeliveredReason.DAILY_MESSAGE_CAP_REACHED
        BaseMessageUndeliveredReason.DAILY_LIMIT_EXCEEDED -> UndeliveredReason.DAILY_LIMIT_EXCEEDED
        BaseMessageUndeliveredReason.INVALID_TEMPLATE_STATUS -> UndeliveredReason.INVALID_TEMPLATE_STATUS
        BaseMessageUndeliveredReason.MEDIA_FAILED_TO_DOWNLOAD -> UndeliveredReason.MEDIA_FAILED_TO_DOWNLOAD
        BaseMessageUndeliveredReason.TEMPLATE_NOT_FOUND -> UndeliveredReason.TEMPLATE_NOT_FOUND
        BaseMessageUndeliveredReason.WHATSAPP_ACCOUNT_LOCKED -> UndeliveredReason.WHATSAPP_ACCOUNT_LOCKED
        BaseMessageUndeliveredReason.CANNOT_ACCESS_MEDIA_FILE -> UndeliveredReason.CANNOT_ACCESS_MEDIA_FILE
        BaseMessageUndeliveredReason.CANNOT_GENERATE_SIGNED_URL -> UndeliveredReason.CANNOT_GENERATE_SIGNED_URL
        BaseMessageUndeliveredReason.RATE_LIMIT_EXCEEDED -> UndeliveredReason.RATE_LIMIT_EXCEEDED
        BaseMessageUndeliveredReason.SUB_STATUS_UNSPECIFIED -> UndeliveredReason.SUB_STATUS_UNSPECIFIED
        BaseMessageUndeliveredReason.FREEFORM_OUTSIDE_ALLOWED_WINDOW -> UndeliveredReason.FREEFORM_OUTSIDE_ALLOWED_WINDOW
        BaseMessageUndeliveredReason.META_CHOOSE_NOT_TO_DELIVER_MARKETING_MESSAGE -> UndeliveredReason.META_CHOOSE_NOT_TO_DELIVER_MARKETING_MESSAGE
        else -> null
    }
}
