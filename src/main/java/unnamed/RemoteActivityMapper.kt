/*
 * Converts GraphQL engagement fragments into timeline domain objects for calls, branch-outs,
 * reopens, closures, assignments, unassignments and chat messages. Every mapper except
 * mapAssignEngagement resolves the author through mapParticipant, and lines, teammates, contacts
 * and calls are handed to the injected mappers. Message engagements flow from mapEngagementMessage
 * through mapMessageFragment into mapMessageBody. That method picks the first present base message
 * fragment, maps direction, status, undelivered reason and channel, then chooses one content type.
 * No state is shared between calls beyond the injected collaborators, so the methods can be called
 * in any order.
 */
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

/**
 * The clock is read only when dating attachments in mapMessageBody, and phoneCallMapper is used
 * only by mapEngagement.
 */
class RemoteActivityMapper(
    private val clock: Clock,
    private val teammateMapper: TeammateMapper,
    private val contactMapper: ContactMapper2,
    private val lineMapper: RemoteLineMapper,
    private val phoneCallMapper: RemoteMapper2
) : RemoteModelMapper {
    /**
     * The parent conversation id is passed positionally and must remain the last constructor parameter.
     */
    override fun mapBranchOutChildEngagement(remote: BranchOutChildEngagementFragment): BranchOutChildEngagement = BranchOutChildEngagement(
        id = remote.engagementId,
        from = mapParticipant(remote.author.engagementAuthorFragment),
        createdAt = remote.createdAt,
        toLine = lineMapper.map(remote.target.line.lineResolverFragment.entity.onLine),
        remote.parentConversationID
    )

    /**
     * The last flag (is customer) is true only when the author is a contact.
     */
    override fun mapClosedEngagement(remote: ClosedEngagementFragment): CallHistoryEntry = CallHistoryEntry(
        remote.engagementId,
        mapParticipant(remote.author.engagementAuthorFragment),
        remote.createdAt,
        remote.author.engagementAuthorFragment?.phoneContactResolverFragment?.entity != null
    )

    /**
     * with(remote.call.entity) makes the on* call variants below resolve against the call entity,
     * so the chain reads each variant directly.
     */
    override fun mapEngagement(remote: CallEngagementFragment): TimelineEntry = with(remote.call.entity) {
        // Variants are tried in the order regular, conference, missed inbound, transferred; the
        // first non-null fragment wins, and an entity matching none throws
        // IllegalArgumentException instead of producing an entry.
        val call = onRegularPhoneCall?.phoneCallFragment?.let { phoneCallMapper.mapPhoneCall(it) }
            ?: onConferencePhoneCall?.conferencePhoneCallFragment?.let { phoneCallMapper.mapConferenceCall(it) }
            ?: onMissedInboundPhoneCall?.missedInboundPhoneCallFragment?.let { phoneCallMapper.mapMissedInboundCall(it) }
            ?: onTransferredPhoneCall?.transferredPhoneCallFragment?.let { phoneCallMapper.mapTransferredCall(it) }
            ?: throw IllegalArgumentException("Unknown call type")
        // Built positionally as id, participant, creation time and mapped call.
        TimelineEntry(
            remote.engagementId,
            mapParticipant(remote.author.engagementAuthorFragment),
            remote.createdAt,
            call
        )
    }

    /**
     * The target line is mapped through lineMapper and the new conversation id goes last, whereas
     * mapBranchOutChildEngagement carries the parent conversation id in that position.
     */
    override fun mapEngagementBranchOut(remote: BranchOutEngagementFragment): ConversationCreatedEvent =
        ConversationCreatedEvent(
            remote.engagementId,
            mapParticipant(remote.author.engagementAuthorFragment),
            remote.createdAt,
            lineMapper.map(remote.target.line.lineResolverFragment.entity.onLine),
            remote.newConversationID
        )

    /**
     * Null when the message entity has no recognised body, so callers must handle a missing
     * ChatMessage.
     */
    override fun mapEngagementMessage(remote: MessageEngagementFragment): ChatMessage? = mapMessageFragment(remote)
    /**
     * Same shape as mapClosedEngagement: the flag checks only for a resolved contact, so an author
     * resolving to both a teammate and a contact is stored as the teammate yet flagged as
     * customer.
     */
    override fun mapEngagementReopen(remote: ConversationReopenedEngagementFragment): Entity2 =
        Entity2(
            remote.engagementId,
            mapParticipant(remote.author.engagementAuthorFragment),
            remote.createdAt,
            remote.author.engagementAuthorFragment?.phoneContactResolverFragment?.entity != null
        )

    /**
     * The assignee is stored as the participant and the author's teammate details as the assigner.
     * isCustomer checks the assignee, not the author: the assignee resolves to a teammate only, never a customer.
     */
    override fun mapAssignEngagement(remote: AssignEngagementFragment): AssignEngagement = AssignEngagement(
        remote.engagementId,
        remote.assignedTo.phoneTeammateResolverFragment.entity?.onPhoneTeammate?.let { teammateMapper.toTeammate(it) },
        remote.createdAt,
        remote.author.engagementAuthorFragment.phoneTeammateResolverFragment?.entity?.onPhoneTeammate?.let { teammateMapper.toTeammate(it) },
        false
    )

    /**
     * The author is the participant and the teammate being unassigned is the fourth argument, null
     * when that entity is not a phone teammate; the last flag is true only when the author
     * resolves to a contact.
     */
    override fun mapEngagementUnassign(remote: UnassignEngagementFragment): TypedMessage =
        TypedMessage(
            remote.engagementId,
            mapParticipant(remote.author.engagementAuthorFragment),
            remote.createdAt,
            remote.unassignedFrom.phoneTeammateResolverFragment.entity?.onPhoneTeammate?.let { teammateMapper.toTeammate(it) },
            remote.author.engagementAuthorFragment.phoneContactResolverFragment?.entity != null
        )

    /**
     * Case-insensitive suffix check on the file name: "Note.OGG" and "a.opus" match, while
     * "a.ogg.txt" and "a.oga" do not.
     */
    private fun ExternalAttachment.isAudioAttachment() =
        name.endsWith(".ogg", true) || name.endsWith(".opus", true)

    /**
     * A resolved teammate takes precedence over a contact. A null author, or one with neither,
     * maps to null.
     */
    private fun mapParticipant(remote: EngagementAuthorFragment?): ContactData? = when {
        // The non-null check smart-casts remote, so both branches read the nested fragments
        // without further null handling.
        remote?.phoneTeammateResolverFragment?.entity?.onPhoneTeammate != null -> teammateMapper.toTeammate(remote.phoneTeammateResolverFragment.entity.onPhoneTeammate)
        remote?.phoneContactResolverFragment?.entity != null -> contactMapper.toExternalResult(remote.phoneContactResolverFragment.entity)
        else -> null
    }

    /**
     * The `?: return null` inside the constructor arguments makes this whole function return null
     * when no body is recognised, so mapEngagementMessage yields null and no ChatMessage is built.
     */
    private fun mapMessageFragment(fragment: MessageEngagementFragment): ChatMessage? { return ChatMessage(
        id = fragment.engagementId,
        sender = mapParticipant(fragment.author.engagementAuthorFragment),
        createdAt = fragment.createdAt,
        message = mapMessageBody(fragment.message.entity) ?: return null,
        isHidden = false
    ) }

    /**
     * Any value other than RECEIVED or SENT maps to UNKNOWN instead of failing.
     */
    private fun mapDirection(remote: BaseMessageDirection) = when (remote) {
        BaseMessageDirection.RECEIVED -> Direction.RECEIVED
        BaseMessageDirection.SENT -> Direction.SENT
        else -> Direction.UNKNOWN
    }

    /**
     * Returns null only when none of the eight message variants is present. Every variant shares
     * the same base fields, and the template variant reaches them through
     * whatsappTemplateFragment. The content is then decided by which variant is set, the channel,
     * and whether text or files exist.
     */
    private fun mapMessageBody(remote: MessageEngagementFragment.Entity): CacheItem? {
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

        // Blank text becomes null, so a message whose text is only spaces counts as having no text
        // and falls through to the template or Unsupported branches.
        val text = baseMessageFragment.text.takeIf { it.isNotBlank() }
        // An empty media list becomes null, so files is either null or non-empty and the files !=
        // null branches never see an empty list.
        val mediaDetails = baseMessageFragment.mediaDetails.takeIf { it.isNotEmpty() }
        // Each attachment id is the string form of the hashCode of mediaDetail.url.beforeQuery(),
        // so details with equal results share an id. The date comes from the injected clock at
        // mapping time, not from the message's createdAt.
        val files = mediaDetails?.map { mediaDetail ->
            ExternalAttachment(
                id = mediaDetail.url.beforeQuery().hashCode().toString(),
                name = mediaDetail.fileName,
                url = mediaDetail.url,
                date = clock.toDate()
            )
        }
        // SMS_MMS becomes NATIVE, WHATSAPP stays WHATSAPP, and anything else is UNKNOWN, which
        // none of the text or files branches below accepts.
        val channel = when (baseMessageFragment.channel) {
            MessageChannel.SMS_MMS -> MessagingChannel.NATIVE
            MessageChannel.WHATSAPP -> MessagingChannel.WHATSAPP
            else -> MessagingChannel.UNKNOWN
        }
        // Status uses hasUnsupportedContent as an override, and undeliveredReason may be null.
        return CacheItem(
            id = baseMessageFragment.messageId,
            direction = mapDirection(baseMessageFragment.direction),
            status = mapStatus(baseMessageFragment.status, baseMessageFragment.hasUnsupportedContent),
            undeliveredReason = mapUndeliveredReason(baseMessageFragment.undeliveredReason),
            sentAt = baseMessageFragment.createdAt,
            channel = channel,
            content = when {
                // Contacts and location messages are checked first and always become Text, with ""
                // when text is missing, so any attached files are dropped for them.
                remote.onWhatsappContactsMessage != null -> WhatsAppContent.Text(text ?: "")
                remote.onWhatsappLocationMessage != null -> WhatsAppContent.Text(text ?: "")
                // Media messages always become Media, even with no files (an empty list) or null
                // text.
                remote.onWhatsappMediaMessage != null -> WhatsAppContent.Media(
                    text,
                    files.orEmpty()
                )
                // SMS or MMS with files becomes Media, with the text kept alongside and possibly
                // null.
                files != null && channel == MessagingChannel.NATIVE -> NativeContent.Media(
                    text = text,
                    medias = files
                )
                files != null && channel == MessagingChannel.WHATSAPP -> when {
                    // Exactly one .ogg or .opus file becomes a VoiceNote. Several files, even if all are
                    // audio, stay Media.
                    files.size == 1 && files.first().isAudioAttachment() -> WhatsAppContent.VoiceNote(attachment = files.first())
                    else -> WhatsAppContent.Media(text = text, medias = files)
                }
                // Text-only messages reach these branches. For example, an SMS with blank text and
                // no media matches nothing here and ends as Unsupported.
                text != null && channel == MessagingChannel.NATIVE -> NativeContent.Text(text)
                text != null && channel == MessagingChannel.WHATSAPP -> WhatsAppContent.Text(text = text)

                // A template is reached only when the base fragment has neither text nor files;
                // with non-blank text it has already become WhatsAppContent.Text above. Component
                // kinds other than body, header media, header text and footer return null and are
                // dropped by mapNotNull.
                remote.onWhatsappTemplateMessage?.whatsappTemplateFragment != null -> WhatsAppContent.Template(
                    components = remote.onWhatsappTemplateMessage.whatsappTemplateFragment.templateDetails.components.mapNotNull { component ->
                        when {
                            component.onTemplateBodyComponent != null -> WhatsAppContent.Template.Component.Body(
                                component.onTemplateBodyComponent.text
                            )
                            // Image, document and video keep their format; any other format
                            // becomes Format.UNKNOWN.
                            component.onTemplateHeaderMediaComponent != null -> HeaderMediaComponent(
                                url = component.onTemplateHeaderMediaComponent.url,
                                format = when (component.onTemplateHeaderMediaComponent.format) {
                                    TemplateComponentFormat.IMAGE -> Format.IMAGE
                                    TemplateComponentFormat.DOCUMENT -> Format.DOCUMENT
                                    TemplateComponentFormat.VIDEO -> Format.VIDEO
                                    else -> Format.UNKNOWN
                                }
                            )
                            component.onTemplateHeaderTextComponent != null -> HeaderTextComponent(
                                component.onTemplateHeaderTextComponent.text
                            )
                            component.onTemplateFooterComponent != null -> WhatsAppContent.Template.Component.Footer(
                                component.onTemplateFooterComponent.text
                            )
                            else -> null
                        }
                    }
                )
                else -> CacheItem.Content.Unsupported
            }
        )
    }

    /**
     * The unsupported-content flag wins over the status: (READ, true) gives
     * RECEIVED_UNSUPPORTED_CONTENT, while (READ, null) or (READ, false) gives READ. Unlisted
     * statuses give UNKNOWN.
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
     * A null reason or any value not listed maps to null rather than to an UNKNOWN entry.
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
        // The only entry whose domain name differs from the remote name.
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
