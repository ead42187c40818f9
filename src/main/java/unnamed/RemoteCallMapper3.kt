/*
 * Turns JSON push payloads into the app's call and message models. parsePayload decodes a call
 * with the JsonConverter, and parseAsync decodes a newly added message into a notification plus
 * cache item. Both hand each nested remote object to the public map/parse helpers, which turn raw
 * strings into enums, optional lists and formatted numbers. Shared inputs are the Context, used
 * for the hidden-number text, the Clock, used for fallback dates, and the phone number gateway,
 * used for formatting.
 */
package unnamed

import android.content.Context
import com.garrotia.api.rest.call.listing.model.RemoteAssignation
import com.garrotia.api.rest.call.listing.model.RemoteNote
import com.garrotia.api.rest.call.listing.model.RemoteNotes
import com.garrotia.api.rest.call.listing.model.RemoteTransfer
import com.garrotia.api.rest.call.listing.model.RemoteViaLine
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
import com.garrotia.service.api.model.graphql.RemoteAddMessageOutput
import com.garrotia.service.api.model.graphql.RemoteMessage
import java.text.SimpleDateFormat
import java.time.Clock
import java.util.TimeZone

internal class RemoteCallMapper3(
    val context: Context,
    val gson: JsonConverter,
    val clock: Clock,
    val phoneNumberGateway: PhoneNumberUtils
) : PayloadParser {

    /**
     * A null or unreadable createdAt makes SimpleDateFormat.parse throw, so the whole call fails
     * to map.
     */
    override suspend fun parsePayload(payload: String): Call3 {
        val callDto = gson.fromJson(payload, RemoteCallDto::class.java).call
        // The format is built anew on each call, so no SimpleDateFormat instance is shared between
        // parses. Its 'Z' is quoted text, not an offset, so only the UTC zone set next makes times
        // read as UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val missedReason = when (callDto.missedReason) {
            "out_of_opening_hours" -> MissedReason.OUT_OF_OPENING_HOURS
            "agents_did_not_answer" -> MissedReason.AGENTS_DID_NOT_ANSWER
            "abandoned_in_classic" -> MissedReason.ABANDONED_IN_CLASSIC
            "short_abandoned" -> MissedReason.SHORT_ABANDONED
            "abandoned_in_ivr" -> MissedReason.ABANDONED_IN_IVR
            "no_available_agent" -> MissedReason.NO_AVAILABLE_AGENT
            // A null reason means the call was not missed and stays null. Any other unlisted
            // string becomes UNKNOWN_REASON.
            null -> null
            else -> MissedReason.UNKNOWN_REASON
        }

        val mappedTags = mapTags(callDto.tagList)

        // A queue callback is any tag whose description contains "queue_callback". A null tag list
        // or a null description gives false.
        val isQueueCallback =
                mappedTags?.find { tag -> tag.description.orEmpty().contains("queue_callback") } != null

        // Only a direction of exactly "inbound" is INBOUND; any other value becomes OUTBOUND. The
        // recording URL falls back to the voicemail URL. A missing note count or duration becomes
        // 0. lastNoteAuthorId is null unless lastAuthorName parses as an Int.
        return Call3(
            id = callDto.id.toInt(),
            createdAt = dateFormat.parse(callDto.createdAt),
            recordingUrl = callDto.proxiedRecordUrl ?: callDto.proxiedVoicemailUrl,
            type = parseCallType(callDto.type),
            line = mapLineInfo(callDto.via),
            caller = mapContact(callDto.from),
            direction = if (callDto.direction == "inbound") CallDirection.INBOUND else CallDirection.OUTBOUND,
            participants = callDto.participants?.map { mapParticipant(it) },
            archivedAt = callDto.archivedAt?.run { dateFormat.parse(this) },
            contact = callDto.assigned?.run { mapRemoteNumber(this) },
            callee = mapContact(callDto.to),
            state = parseCallState(callDto.state),
            missedReason = missedReason,
            notesCount = callDto.notes?.count ?: 0,
            lastNoteAuthorId = callDto.notes?.lastAuthorName?.toIntOrNull(),
            notes = mapNotes(callDto.notes),
            callUuid = callDto.callUUID.orEmpty(),
            tags = mappedTags,
            transfer = mapTransfer(callDto.transfer),
            duration = callDto.duration ?: 0,
            queueCallback = isQueueCallback
        )
    }

    /**
     * mapMessageContent throws for a message with no text or attachments, or with an unknown
     * channel. Such a push therefore fails before any notification is built.
     */
    override fun parseAsync(payload: String): PushMessage {
        val messageDto = gson.fromJson(payload, RemoteAddMessageOutput::class.java)
        val cacheItem = messageDto.message.run { mapMessageContent(this) }

        // The interlocutor's names, company and picture and the line's country code are never
        // filled here, and the push counts as one unread message.
        val conversationNotification = ConversationNotification(
            id = ConversationId(messageDto.message.conversation.id),
            firstName = null,
            lastName = null,
            externalNumber = messageDto.message.conversation.externalLine.phoneNumber,
            lineName = messageDto.message.conversation.line.name,
            interlocutorCompany = null,
            lineId = LineId.parse(messageDto.lineID),
            interlocutorName = null,
            lineCountryCode = null,
            date = DateFormatter2.parseDate(messageDto.message.createdAt),
            unreadMessageCount = 1,
            pictureUrl = null,
            lastMessage = null
        )

        return PushMessage(conversationNotification, cacheItem)
    }

    /**
     * The "anonymous" placeholder becomes the localized hidden-number text. A null number becomes
     * an empty string.
     */
    fun resolveNumber(number: String?): String {
        return when (number) {
            null -> ""
            "anonymous" -> context.getString(R.string.phone_hidden)
            else -> number
        }
    }

    /**
     * Assignee and assigner ids both 0 mean no assignment, and null is returned.
     */
    fun mapRemoteNumber(remote: RemoteAssignation): CallContact? {
        // Only both ids 0 gives null. For example, assignedTo 5 and assignedBy 0 gives teammateId
        // "5" with phoneNumber "0". The assigner id goes into phoneNumber as a string.
        return if (remote.assignedBy == 0 && remote.assignedTo == 0) null
        else CallContact(
            teammateId = remote.assignedTo.toString(),
            phoneNumber = remote.assignedBy.toString()
        )
    }

    /**
     * Every state other than the three listed, including null-free unknown values, collapses to
     * DONE.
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
     * A null or unrecognised type counts as CALLED.
     */
    fun parseCallType(callType: String?): CallType {
        return when (callType) {
            "missed" -> CallType.MISSED
            "voicemail" -> CallType.VOICEMAIL
            else -> CallType.CALLED
        }
    }

    /**
     * A missing channel means a native message. Any other non-null string becomes UNKNOWN, which
     * mapMessageContent then rejects by throwing.
     */
    fun parseMessagingChannel(channel: String?): MessagingChannel {
        return when (channel) {
            "whatsapp" -> MessagingChannel.WHATSAPP
            null -> MessagingChannel.NATIVE
            else -> MessagingChannel.UNKNOWN
        }
    }

    fun mapNote(remote: RemoteNote): Note {
        // A note without an id aborts the mapping of the whole note list that contains it.
        if (remote.id == null) {
            throw IllegalArgumentException("A note should have an ID")
        } else {
            return Note(
                id = remote.id,
                content = remote.content,
                callId = remote.callId,
                userId = remote.userId,
                createdAt = remote.createdAt?.let(DateFormatter2::parseDate)
            )
        }
    }

    fun mapNotes(notes: RemoteNotes?): List<Note>? {
        // Notes keep their remote order.
        val mapped = buildList {
            notes?.notes?.forEach {
                add(mapNote(it))
            }
        }

        // A null container, a null list and an empty list all come back as null rather than an
        // empty list.
        return mapped.takeIf { it.isNotEmpty() }
    }

    /**
     * Anonymous contacts skip the dialing format. Otherwise phoneNumber holds the raw number and
     * displayName the number formatted for dialing.
     */
    fun mapContact(remote: RemotePusherCallActor): CallActor {
        // The number is formatted before the branch, so both outcomes carry it as fallbackNumber.
        // A null number is formatted as "".
        val formatted = phoneNumberGateway.formatInternational(remote.getNumber().orEmpty())
        // Anonymity is decided by the caller name, not the number.
        return if (remote.getCallerName() == "anonymous") {
            CallActor(
                phoneNumber = "anonymous",
                displayName = "anonymous",
                contactInfo = null,
                contactId = remote.getUserId(),
                fallbackNumber = formatted
            )
        } else {

            // The dialing format takes the formatted number with a leading plus ensured.
            val contactName = phoneNumberGateway.formatForDialing(
                phoneNumber = formatted.ensurePlusPrefix(),
                defaultCountryIsoCode = null
            )
            // phoneNumber stays the raw remote value and may be null.
            CallActor(
                phoneNumber = remote.getNumber(),
                displayName = contactName,
                contactInfo = null,
                contactId = remote.getUserId(),
                fallbackNumber = formatted
            )
        }
    }

    /**
     * An unlisted or null state maps to a null participant state.
     */
    fun mapParticipant(remote: RemoteDto): Participant {
        val state = when (remote.state) {
            "started" -> ParticipantState.STARTED
            "initiated" -> ParticipantState.INITIATED
            "ended" -> ParticipantState.ENDED
            "ringing" -> ParticipantState.RINGING
            "answering" -> ParticipantState.ANSWERING
            "creating" -> ParticipantState.CREATING
            else -> null
        }

        // A null flags value means not held, not active and not owner.
        return Participant(
            callId = remote.callId?.toString().orEmpty(),
            from = resolveNumber(remote.from),
            to = resolveNumber(remote.to),
            userId = remote.userId.orEmpty(),
            contactNumber = resolveNumber(remote.contactNumber),
            holdStatus = if (remote.flags?.contains("held") == true) {
                HoldStatus.HELD
            } else {
                HoldStatus.UNHOLD
            },
            isTeammate = remote.callId != null,
            isActive = remote.flags?.contains("active") ?: false,
            isOwner = remote.flags?.contains("owner") ?: false,
            state = state
        )
    }

    /**
     * The unsupported-content flag wins over the status. For example, status "received" with the
     * flag true gives RECEIVED_UNSUPPORTED_CONTENT. A null flag counts as false.
     */
    fun mapStatus(status: String?, hasUnsupportedContent: Boolean?): Status {
        return when {
            hasUnsupportedContent == true -> Status.RECEIVED_UNSUPPORTED_CONTENT
            status == "received" -> Status.RECEIVED
            else -> Status.UNKNOWN
        }
    }

    fun mapTags(tags: List<RemotePusherTag>?): List<Tag>? {
        // A null list stays null, and tag order is kept.
        return tags?.map { tag -> Tag(tag.tagId, tag.name, tag.color, tag.description) }
    }

    fun mapTransfer(remoteTransfer: RemoteTransfer?): CallTransfer? {
        if (remoteTransfer == null) return null

        // Internal transfers take priority, and only the first entry of each list is read. For
        // example, one internal and one external give INTERNAL with that teammate's id. When both
        // lists are empty, the result is null.
        return if (remoteTransfer.internals.isNotEmpty()) {
            CallTransfer(
                teammateId = remoteTransfer.internals[0].id.toString(),
                transferType = TransferType.INTERNAL
            )
        } else if (remoteTransfer.externals.isNotEmpty()) {
            CallTransfer(
                phoneNumber = remoteTransfer.externals[0].destination,
                transferType = TransferType.EXTERNAL
            )
        } else null
    }

    fun mapLineInfo(remote: RemoteViaLine): ViaLine {
        return ViaLine(
            id = LineId(remote.id),
            name = remote.name,
            number = remote.number
        )
    }

    /**
     * Every message mapped here is marked RECEIVED. When createdAt can't be parsed, sentAt falls
     * back to the clock's current time.
     */
    fun mapMessageContent(remote: RemoteMessage): CacheItem {
        val channel = parseMessagingChannel(remote.channel)
        return CacheItem(
            id = remote.id,
            direction = Direction.RECEIVED,
            status = mapStatus(remote.status, remote.hasUnsupportedContent),
            sentAt = DateFormatter2.parseDate(remote.createdAt) ?: clock.toDate(),
            channel = channel,
            content = if (!remote.attachments.isNullOrEmpty()) {
                // If attachments are present, media content is built even when the text is blank.
                // The blank text is then dropped to null.
                val attachments = remote.attachments
                    .map {
                        // The id is the hashCode of url.beforeQuery() as a string, and the remote
                        // attachment id becomes the name. The date is the clock's current time,
                        // not the message time.
                        ExternalAttachment(
                            id = it.url.beforeQuery().hashCode().toString(),
                            name = it.id,
                            url = it.url,
                            date = clock.toDate()
                        )
                    }

                when (channel) {
                    MessagingChannel.NATIVE -> NativeContent.Media(
                        text = remote.text.takeUnless { msg -> msg.isBlank() },
                        medias = attachments
                    )

                    MessagingChannel.WHATSAPP -> WhatsAppContent.Media(
                        text = remote.text.takeUnless { msg -> msg.isBlank() },
                        medias = attachments
                    )

                    else -> throw NullPointerException()
                }
            } else if (!remote.text.isBlank()) {
                // Plain text content is used only when there are no attachments and the text is
                // not blank. A message with neither throws.
                when (channel) {
                    MessagingChannel.NATIVE -> NativeContent.Text(
                        text = remote.text
                    )

                    MessagingChannel.WHATSAPP -> WhatsAppContent.Text(
                        text = remote.text
                    )

                    else -> throw NullPointerException()
                }
            } else {
                throw NullPointerException()
            }
        )
    }

    companion object
}
