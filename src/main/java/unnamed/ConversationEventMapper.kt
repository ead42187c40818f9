/*
 * Turns conversation, voice-note and MMS tracking inputs for a user into analytics events of two
 * shapes. One shape is an untyped TrackingEvent: an event name plus a mutable map that starts with
 * commonMapper's user payload. The other is a typed event object that starts with
 * commonMapper.mapTrackingCommonPayload and adds fields copied from the incoming event, usually
 * its toSummary() result. Screen locations go through commonMapper.getScreenSource, with two
 * exceptions: messageFailedEvent stores location as given, and opened_from first tries the fixed
 * route table in toScreenName. The class keeps no state of its own besides commonMapper.
 */
package unnamed

import com.garrotia.entity.conversation.computeAttachmentsFormat
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.analytics.Location.Location as ScreenSource

/**
 * commonMapper is the single source of the user payload, the common payload and screen-source
 * lookups for every method here.
 */
internal class RealConversationEventMapper(
    val commonMapper: TrackingPayloadMapper
) : EventMapper2 {

    /**
     * The line id makes a round trip here: LineId(lineId).asString() produces a string that
     * buildConversationAttributes parses back with toInt, so asString must give a plain decimal
     * number or toInt throws NumberFormatException. The location key is always the screen source
     * of "/conversation", whatever the inputs.
     */
    override fun conversationOpenedEvent(
        userId: Int,
        conversationId: String?,
        externalNumber: String,
        lineId: Int,
        openedFrom: String?,
        fromScreen: String?
    ): TrackingEvent =
        TrackingEvent(
            EVENT_CONVERSATION_OPENED,
            mutableMapOf<String, Any?>().apply {
                // The user payload goes in first, so any later put with the same key replaces the
                // value it supplied.
                putAll(commonMapper.mapUserPayload(userId = userId))
                // When conversationId is null, buildConversationAttributes leaves the
                // conversation_id key out of the map rather than storing null.
                putAll(
                    buildConversationAttributes(
                        conversationId = conversationId,
                        externalNumber = externalNumber,
                        lineId = LineId(lineId).asString()
                    )
                )
                // Known routes become lowercase enum names, for example "/history" becomes
                // "call_history". Any other value, including null, is passed to getScreenSource.
                put("opened_from", toScreenName(openedFrom))
                put("location", commonMapper.getScreenSource("/conversation"))
            }
        )

    /**
     * This mapper and the four voice-note mappers below share one shape: the common payload plus
     * the event's conversation summary. They differ only in the result type.
     */
    override fun mapVoiceNoteRecordingPlayback(userId: Int, event: VoiceNoteRecordingPlaybackEvent): VoiceNoteRecordingPlayback =
        VoiceNoteRecordingPlayback(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary()
        )

    override fun mapVoiceNoteRecordingDeleted(userId: Int, event: VoiceNoteRecordingDeletedEvent): VoiceNoteRecordingDeleted =
        VoiceNoteRecordingDeleted(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary()
        )

    override fun mapVoiceNoteRecordingReplayToggle(userId: Int, event: VoiceNoteRecordingReplayToggleEvent): VoiceNoteRecordingReplayToggle =
        VoiceNoteRecordingReplayToggle(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary()
        )

    override fun mapVoiceNoteRecordingStopped(userId: Int, event: VoiceNoteRecordingStoppedEvent): VoiceNoteRecordingStopped =
        VoiceNoteRecordingStopped(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary()
        )

    override fun mapVoiceNoteRecordingStarted(userId: Int, event: VoiceNoteRecordingStartedEvent): VoiceNoteRecordingStarted =
        VoiceNoteRecordingStarted(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary()
        )

    /**
     * Only initiatedFrom is translated, through getScreenSource. The funnel id, dialer flag and
     * new-conversation flag are copied as they are.
     */
    override fun mapConversationCreationFunnelCompleted(
        userId: Int,
        event: ConversationCreationFunnelCompletedEvent
    ): ConversationCreationFunnelCompleted =
        ConversationCreationFunnelCompleted(
            common = commonMapper.mapTrackingCommonPayload(userId = userId),
            conversation = event.toSummary(),
            funnelId = event.funnelId,
            dialerUsed = event.dialerUsed,
            initiatedFrom = commonMapper.getScreenSource(event.initiatedFrom),
            isNewConversation = event.isNewConversation
        )

    /**
     * number_id is stored here as the raw Int, without the LineId round trip used by
     * conversationOpenedEvent, and conversation_id is always present.
     */
    override fun messageSentEvent(
        userId: Int,
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        fromScreen: String?
    ): TrackingEvent =
        TrackingEvent(
            EVENT_MESSAGE_SENT,
            mutableMapOf<String, Any?>().apply {
                putAll(commonMapper.mapUserPayload(userId))
                put("location", commonMapper.getScreenSource(fromScreen))
                put("number_id", lineId)
                put("conversation_id", conversationId)
                put("external_number", externalNumber)
            }
        )

    /**
     * The map has no conversation or line keys, only the user payload, location and
     * external_number.
     */
    override fun conversationAttemptFailedEvent(
        userId: Int,
        externalNumber: String,
        fromScreen: String?
    ): TrackingEvent =
        TrackingEvent(
            EVENT_CONVERSATION_UNSUCCESSFULLY_ATTEMPTED,
            mutableMapOf<String, Any?>().apply {
                putAll(commonMapper.mapUserPayload(userId))
                put("location", commonMapper.getScreenSource(fromScreen))
                put("external_number", externalNumber)
            }
        )

    /**
     * location comes from the caller as the value to report and is sent as given.
     */
    override fun messageFailedEvent(
        userId: Int,
        conversationId: String,
        errorCode: String?,
        errorMessage: String,
        location: String
    ): TrackingEvent =
        TrackingEvent(
            EVENT_MESSAGE_FAILED,
            mutableMapOf<String, Any?>().apply {
                putAll(commonMapper.mapUserPayload(userId))
                put("location", location)
                put("conversation_id", conversationId)
                // error_code may be null. Because the map accepts Any?, the key is then present
                // with a null value, unlike conversation_id in buildConversationAttributes, which
                // is skipped.
                put("error_code", errorCode)
                put("error_message", errorMessage)
            }
        )

    /**
     * The completed event and the started event below copy the same attachment fields from their
     * inputs and differ only in the result type.
     */
    override fun mapMmsCreationFunnelCompleted(userId: Int, event: MmsCreationFunnelCompletedEvent): MmsCreationFunnelCompleted =
        MmsCreationFunnelCompleted(
            common = commonMapper.mapTrackingCommonPayload(userId),
            conversation = event.toSummary(),
            funnelId = event.funnelId,
            hasCaption = event.hasCaption,
            hasAttachment = event.hasAttachment,
            numberOfFilesAttached = event.numberOfFilesAttached,
            numberOfPhotosAttached = event.numberOfPhotosAttached,
            attachmentsFormat = event.attachmentsFormat,
            totalAttachmentSize = event.totalAttachmentSize,
        )

    override fun mapMmsFunnelStarted(userId: Int, event: MmsCreationFunnelStartedEvent): MmsCreationFunnelStarted =
        MmsCreationFunnelStarted(
            common = commonMapper.mapTrackingCommonPayload(userId),
            conversation = event.toSummary(),
            funnelId = event.funnelId,
            hasCaption = event.hasCaption,
            hasAttachment = event.hasAttachment,
            numberOfFilesAttached = event.numberOfFilesAttached,
            numberOfPhotosAttached = event.numberOfPhotosAttached,
            attachmentsFormat = event.attachmentsFormat,
            totalAttachmentSize = event.totalAttachmentSize,
        )

    override fun mapMmsCreationFunnelAttachmentTypeSelected(
        userId: Int,
        event: MmsAttachmentTypeSelectedEvent
    ): MmsCreationFunnelAttachmentTypeSelected =
        MmsCreationFunnelAttachmentTypeSelected(
            common = commonMapper.mapTrackingCommonPayload(userId),
            conversation = event.toSummary(),
            funnelId = event.funnelId,
            selectedType = event.selectedType
        )

    /**
     * The same attachment fields as the funnel events, plus failureReason, go into a type whose
     * parameters have different names: userIdentity takes the common payload and number takes the
     * summary.
     */
    override fun mapAttachmentAdditionFailed(
        userId: Int,
        event: MmsAttachmentAdditionFailedEvent
    ): MmsCreationFailureEvent =
        MmsCreationFailureEvent(
            userIdentity = commonMapper.mapTrackingCommonPayload(userId),
            number = event.toSummary(),
            funnelId = event.funnelId,
            failureReason = event.failureReason,
            hasCaption = event.hasCaption,
            hasAttachment = event.hasAttachment,
            nFileAttached = event.numberOfFilesAttached,
            nPhotoAttached = event.numberOfPhotosAttached,
            attachmentFormat = event.attachmentsFormat,
            totalAttachmentSize = event.totalAttachmentSize,
        )

    /**
     * Carries no conversation summary, only the common payload and the attachment id.
     */
    override fun mapAttachmentRemoved(
        userId: Int,
        event: AttachmentRemovedEvent
    ): AttachmentRemoved =
        AttachmentRemoved(
            common = commonMapper.mapTrackingCommonPayload(userId),
            attachmentId = event.attachmentId
        )

    /**
     * The mms field comes from toMediaDetails below, which reads the attachment list and flags on
     * the event.
     */
    override fun mapMmsAttachmentOpened(
        userId: Int,
        event: MmsAttachmentOpenedEvent
    ): MmsAttachmentOpened =
        MmsAttachmentOpened(
            common = commonMapper.mapTrackingCommonPayload(userId),
            conversation = event.toSummary(),
            mms = event.toMediaDetails()
        )

    override fun mapMmsWarningDisplayed(
        userId: Int,
        event: MmsWarningDisplayedEvent
    ): MmsWarningDisplayed =
        MmsWarningDisplayed(
            common = commonMapper.mapTrackingCommonPayload(userId),
            conversation = event.toSummary(),
            messageId = event.messageId
        )

    /**
     * lineId is parsed with toInt, so "42" becomes 42, while a non-numeric string throws
     * NumberFormatException. The result is a read-only map that holds two or three entries.
     */
    fun buildConversationAttributes(
        conversationId: String?,
        externalNumber: String,
        lineId: String,
    ): Map<String, Any> = buildMap {
        put("number_id", lineId.toInt())
        put("external_number", externalNumber)
        if (conversationId != null) {
            put("conversation_id", conversationId)
        }
    }

    fun MessageAttachments.toMediaDetails(): MmsData {
        val attachmentType = this.mimeType
        val isDownloadable = this.isDownloadable
        val isVideo = this.isVideo
        // quantity is the attachment count, so an empty list gives 0.
        val quantity = this.attachments.size
        val format = this.attachments.computeAttachmentsFormat()
        val isImage = this.isImage
        // size is always null here, whatever the attachments are.
        return MmsData(
            attachmentType = attachmentType,
            isDownloadable = isDownloadable,
            isVideo = isVideo,
            quantity = quantity,
            format = format,
            size = null,
            isImage = isImage
        )
    }

    /**
     * Matching is by exact string. For example, "/dialer" gives "dialer_screen", while "/dialer/"
     * falls through to getScreenSource. Only opened_from in conversationOpenedEvent uses this
     * table.
     */
    fun toScreenName(screen: String?): String {
        return when (screen) {
            "/history" -> ScreenSource.CALL_HISTORY.name.lowercase()
            "/call-details" -> ScreenSource.CALL_DETAIL.name.lowercase()
            "/dialer" -> ScreenSource.DIALER_SCREEN.name.lowercase()
            "/people" -> ScreenSource.PEOPLE.name.lowercase()
            "/notification" -> ScreenSource.NOTIFICATION.name.lowercase()
            "/call-ended" -> ScreenSource.CALL_ENDED.name.lowercase()
            else -> commonMapper.getScreenSource(screen)
        }
    }

    /**
     * These names are the first argument of the TrackingEvent objects built by the four untyped
     * event methods.
     */
    companion object {
        private const val EVENT_CONVERSATION_OPENED = "aw_conversation_opened"
        private const val EVENT_CONVERSATION_UNSUCCESSFULLY_ATTEMPTED = "conversation_unsuccessfully_attempted"
        private const val EVENT_MESSAGE_SENT = "message_sent"
        private const val EVENT_MESSAGE_FAILED = "message_failed"
    }
}
