package unnamed

import android.content.Context
import com.garrotia.core.extensions.beforeQuery
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.ParticipantState
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import com.garrotia.entity.history.TransferType
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.ExternalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import java.text.SimpleDateFormat
import java.time.Clock
import java.util.TimeZone

/**
 * Maps JSON push payloads into call and conversation models; all dates are read as UTC.
 */
internal class RemoteCallMapper3(
    val context: Context,
    val gson: JsonConverter,
    val clock: Clock,
    val phoneNumberGateway: PhoneNumberUtils
) : PayloadParser {

    override suspend fun parsePayload(payload: String): Call3 {
        val callDto = gson.fromJson(payload, RemoteCallDto::class.java).call
        // SimpleDateFormat is not thread-safe, so a new one is built per call. The quoted 'Z' is
        // matched as a literal, not read as an offset, hence the explicit UTC zone;
        // "2021-03-04T10:20:30.123Z" parses as 10:20:30.123 UTC. A createdAt that does not match
        // throws ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // A null reason stays null. Any unrecognised string becomes UNKNOWN_REASON rather than
        // failing.
        val missedReason = when (callDto.missedReason) {
            "out_of_opening_hours" -> MissedReason.OUT_OF_OPENING_HOURS
            "agents_did_not_answer" -> MissedReason.AGENTS_DID_NOT_ANSWER
            "abandoned_in_classic" -> MissedReason.ABANDONED_IN_CLASSIC
            "short_abandoned" -> MissedReason.SHORT_ABANDONED
            "abandoned_in_ivr" -> MissedReason.ABANDONED_IN_IVR
            "no_available_agent" -> MissedReason.NO_AVAILABLE_AGENT
            null -> null
            else -> MissedReason.UNKNOWN_REASON
        }

        val mappedTags = mapTags(callDto.tags)

        // Substring match, so any tag whose description contains "queue_callback" counts; null
        // tags give false.
        val isQueueCallback =
                mappedTags?.find { tag -> tag.description.contains("queue_callback") } != null

        // The recording URL falls back to the voicemail URL. A missing duration or note count
        // becomes 0. Any direction other than "inbound", including null, is OUTBOUND.
        return Call3(
            id = callDto.id,
            numberId = LineId(callDto.numberId),
            createdAt = dateFormat.parse(callDto.createdAt),
            recordingUrl = callDto.proxiedRecordUrl ?: callDto.proxiedVoicemailUrl,
            type = parseCallType(callDto.type),
            line = mapLineInfo(callDto.via),
            from = mapContact(callDto.from),
            direction = if (callDto.direction == "inbound") CallDirection.INBOUND else CallDirection.OUTBOUND,
            participants = callDto.participants?.map { mapParticipant(it) },
            archivedAt = callDto.archivedAt?.run { dateFormat.parse(this) },
            assignedTo = callDto.assigned?.run { mapRemoteNumber(this) },
            to = mapContact(callDto.to),
            callState = parseCallState(callDto.state),
            missedReason = missedReason,
            notesCount = callDto.notes?.count ?: 0,
            lastNoteAuthorId = callDto.notes?.lastAuthor,
            notes = mapNotes(callDto.notes),
            remoteId = callDto.callUuid.orEmpty(),
            tags = mappedTags,
            transfer = mapTransfer(callDto.transfers),
            duration = callDto.duration ?: 0,
            queueCallback = isQueueCallback
        )
    }

    /**
     * mapMessageContent throws when the message has neither text nor attachments, so this throws
     * too.
     */
    override fun parseAsync(payload: String): ParsedConversation {
        val messageDto = gson.fromJson(payload, RemoteMessageEnvelope::class.java)
        val cacheItem = messageDto.message.run { mapMessageContent(this) }

        // Sender name, picture, number and company are never filled here, and countryCode is
        // always 1.
        val conversationNotification = ConversationNotification(
            callerId = formatCallerId(messageDto.message.conversation.id),
            senderName = null,
            senderPictureUrl = null,
            senderId = messageDto.message.conversation.sender.id,
            lineName = messageDto.message.conversation.sender.line?.name,
            companyId = null,
            lineId = LineId.from(messageDto.lineId),
            message = messageDto.message.conversation.preview.text.orEmpty(),
            senderNumber = null,
            timestamp = DateFormatter2.parseIsoDate(messageDto.message.createdAt),
            countryCode = 1,
            webrtcData = null,
            messageContent = cacheItem
        )

        return ParsedConversation(conversationNotification, cacheItem)
    }

    /**
     * null becomes an empty string, and "anonymous" becomes the localized hidden-number label.
     */
    fun resolveNumber(number: String?): String {
        return when (number) {
            null -> ""
            "anonymous" -> context.getString(R.string.phone_hidden)
            else -> number
        }
    }

    /**
     * A country code and national number both 0 mean no number, and null is returned.
     */
    fun mapRemoteNumber(remote: RemoteCaller): CallContact? {
        return if (remote.countryCode == 0 && remote.nationalNumber == 0) null
        else CallContact(
            nationalNumber = remote.nationalNumber.toString(),
            countryCode = remote.countryCode.toString()
        )
    }

    /**
     * Every unknown state, not just a finished one, maps to DONE.
     */
    fun parseCallState(callState: String): CallState {
        return when (callState) {
            "initial" -> CallState.INITIAL
            "answering" -> CallState.ANSWERING
            "answered" -> CallState.ANSWERED
            else -> CallState.DONE
        }
    }

    /**
     * null and unknown types both map to CALLED.
     */
    fun parseCallType(callType: String?): CallType {
        return when (callType) {
            "missed" -> CallType.MISSED
            "voicemail" -> CallType.VOICEMAIL
            else -> CallType.CALLED
        }
    }

    /**
     * A missing channel means native messaging. An unknown non-null channel is UNKNOWN, which
     * mapMessageContent rejects.
     */
    fun parseMessagingChannel(channel: String?): MessagingChannel {
        return when (channel) {
            "whatsapp" -> MessagingChannel.WHATSAPP
            null -> MessagingChannel.NATIVE
            else -> MessagingChannel.UNKNOWN
        }
    }

    /**
     * Throws IllegalArgumentException when the ID is null. A missing createdAt stays null.
     */
    fun mapNote(remote: RemoteNote): Note {
        if (remote.noteId == null) {
            throw IllegalArgumentException("A note should have an ID")
        } else {
            return Note(
                noteId = remote.noteId,
                content = remote.content,
                callId = remote.callId,
                createdBy = remote.userId,
                createdAt = remote.createdAt?.let(DateFormatter2::parseIsoDate)
            )
        }
    }

    /**
     * Returns null, not an empty list, when there are no notes. A single note without an ID fails
     * the whole mapping.
     */
    fun mapNotes(notes: RemotePinpointNotes?): List<Note>? {
        val mapped = buildList {
            notes?.notes?.forEach {
                add(mapNote(it))
            }
        }

        return mapped.takeIf { it.isNotEmpty() }
    }

    /**
     * Anonymous contacts skip the name lookup. Otherwise name holds the raw number and identifier
     * holds the looked-up name.
     */
    fun mapContact(remote: RemoteContact): CallActor {
        val formatted = phoneNumberGateway.formatNumber(remote.number)
        return if (remote.name == "anonymous") {
            CallActor(
                name = "anonymous",
                identifier = "anonymous",
                pictureUrl = null,
                companyId = remote.contactNumber,
                formattedNumber = formatted
            )
        } else {

            // The lookup uses the formatted number with a leading plus ensured.
            val contactName = phoneNumberGateway.resolveContactName(
                countryCode = ensurePlusPrefix(formatted),
                nationalNumber = null
            )
            CallActor(
                name = remote.number,
                identifier = contactName,
                pictureUrl = null,
                companyId = remote.contactNumber,
                formattedNumber = formatted
            )
        }
    }

    fun mapParticipant(remote: RemotePinpointParticipant): Participant {
        // Unknown participant states map to null instead of failing.
        val state = when (remote.state) {
            "started" -> ParticipantState.STARTED
            "initiated" -> ParticipantState.INITIATED
            "ended" -> ParticipantState.ENDED
            "ringing" -> ParticipantState.RINGING
            "answering" -> ParticipantState.ANSWERING
            "creating" -> ParticipantState.CREATING
            else -> null
        }

        // A null tags value means not held, not active and not owner.
        return Participant(
            callSid = remote.callSid.orEmpty(),
            from = resolveNumber(remote.from),
            to = resolveNumber(remote.to),
            userId = remote.userId.orEmpty(),
            tags = remote.groupCallRouterId?.toString(),
            holdStatus = if (remote.tags?.contains("held") == true) {
                HoldStatus.HELD
            } else {
                HoldStatus.UNHOLD
            },
            isGroupCallRouter = remote.groupCallRouterId != null,
            isActive = remote.tags?.contains("active") ?: false,
            isOwner = remote.tags?.contains("owner") ?: false,
            state = state
        )
    }

    fun mapStatus(status: String?, hasUnsupportedContent: Boolean?): Status {
        return when {
            // Unsupported content takes precedence over whatever status string arrives.
            hasUnsupportedContent == true -> Status.RECEIVED_UNSUPPORTED_CONTENT
            status == "received" -> Status.RECEIVED
            else -> Status.UNKNOWN
        }
    }

    fun mapTags(tags: List<RemotePinpointTag>?): List<Tag>? {
        return tags?.map { tag -> Tag(tag.id, tag.name, tag.color, tag.description) }
    }

    /**
     * Internal transfers win over external ones, and only the first entry is used. With both lists
     * empty the result is null.
     */
    fun mapTransfer(remoteTransfer: RemotePinpointTransfer?): CallTransfer? {
        if (remoteTransfer == null) return null

        return if (remoteTransfer.internals.isNotEmpty()) {
            CallTransfer(
                teammateId = remoteTransfer.internals[0].teammateId.toString(),
                transferType = TransferType.INTERNAL
            )
        } else if (remoteTransfer.externals.isNotEmpty()) {
            CallTransfer(
                phoneNumber = remoteTransfer.externals[0].phoneNumber,
                transferType = TransferType.EXTERNAL
            )
        } else null
    }

    fun mapLineInfo(remote: RemotePinpointViaLine): ViaLine {
        return ViaLine(
            id = LineId(remote.id),
            name = remote.name,
            number = remote.number
        )
    }

    /**
     * Incoming messages are always marked RECEIVED.
     */
    fun mapMessageContent(remote: RemoteMessageContent): CacheItem {
        val channel = parseMessagingChannel(remote.channel)
        return CacheItem(
            id = remote.id,
            direction = Direction.RECEIVED,
            status = mapStatus(remote.status, remote.hasUnsupportedContent),
            timestamp = DateFormatter2.parseIsoDate(remote.createdAt),
            channel = channel,
            payload = if (!remote.attachments.isNullOrEmpty()) {
                // Blank text next to attachments becomes a null message.
                val attachments = remote.attachments!!
                    .map {
                        // The id is the hash of the URL before its query, so URLs that differ only
                        // in their query get the same id.
                        ExternalAttachment(
                            attachmentId = beforeQuery(it.url).hashCode().toString(),
                            remoteId = it.id,
                            url = it.url,
                            expiration = expirationTime(clock)
                        )
                    }

                // Only NATIVE and WHATSAPP are handled; UNKNOWN throws NullPointerException.
                when (channel) {
                    MessagingChannel.NATIVE -> TextContent.AttachmentContent(
                        message = remote.text.takeUnless { msg -> msg.isBlank() },
                        attachments = attachments
                    )

                    MessagingChannel.WHATSAPP -> WhatsAppContent.AttachmentContent(
                        message = remote.text.takeUnless { msg -> msg.isBlank() },
                        attachments = attachments
                    )

                    else -> throw NullPointerException()
                }
            } else if (!remote.text.isBlank()) {
                when (channel) {
                    MessagingChannel.NATIVE -> TextContent.Plain(
                        message = remote.text
                    )

                    MessagingChannel.WHATSAPP -> WhatsAppContent.Plain(
                        message = remote.text
                    )

                    else -> throw NullPointerException()
                }
            } else {
                // Reached when there are no attachments and the text is blank.
                throw NullPointerException()
            }
        )
    }

    companion object
}
