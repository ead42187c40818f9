/*
 * Declares how messaging analytics input becomes tracked events. The first four methods build a
 * generic TrackingEvent from plain fields. Each later method takes one typed input event and
 * returns its matching typed result, covering MMS, voice-note, attachment and
 * conversation-creation events. Every method takes the user's id first, so a caller needs it
 * before mapping anything.
 */
package unnamed

/**
 * Maps messaging analytics input for a user to what the tracker sends; RealConversationEventMapper
 * carries these names.
 */
interface EventMapper2 {
    /**
     * conversationId, openedFrom and fromScreen may be null here, while the external number and
     * line id are required.
     */
    fun conversationOpenedEvent(userId: Int, conversationId: String?, externalNumber: String, lineId: Int, openedFrom: String?, fromScreen: String?): TrackingEvent

    fun messageSentEvent(userId: Int, conversationId: String, lineId: Int, externalNumber: String, fromScreen: String?): TrackingEvent

    fun conversationAttemptFailedEvent(userId: Int, externalNumber: String, fromScreen: String?): TrackingEvent

    /**
     * Only errorCode may be null; unlike messageSentEvent, this takes no line id or external
     * number but does take a location.
     */
    fun messageFailedEvent(userId: Int, conversationId: String, errorCode: String?, errorMessage: String, location: String): TrackingEvent

    /**
     * From here on, each method pairs one input event type with the result type named after it.
     */
    fun mapMmsFunnelStarted(userId: Int, event: MmsCreationFunnelStartedEvent): MmsCreationFunnelStarted

    fun mapMmsCreationFunnelCompleted(userId: Int, event: MmsCreationFunnelCompletedEvent): MmsCreationFunnelCompleted

    fun mapMmsCreationFunnelAttachmentTypeSelected(userId: Int, event: MmsAttachmentTypeSelectedEvent): MmsCreationFunnelAttachmentTypeSelected

    fun mapAttachmentAdditionFailed(userId: Int, event: MmsAttachmentAdditionFailedEvent): MmsCreationFailureEvent

    fun mapVoiceNoteRecordingDeleted(userId: Int, event: VoiceNoteRecordingDeletedEvent): VoiceNoteRecordingDeleted

    fun mapVoiceNoteRecordingPlayback(userId: Int, event: VoiceNoteRecordingPlaybackEvent): VoiceNoteRecordingPlayback

    fun mapVoiceNoteRecordingReplayToggle(userId: Int, event: VoiceNoteRecordingReplayToggleEvent): VoiceNoteRecordingReplayToggle

    fun mapVoiceNoteRecordingStopped(userId: Int, event: VoiceNoteRecordingStoppedEvent): VoiceNoteRecordingStopped

    fun mapVoiceNoteRecordingStarted(userId: Int, event: VoiceNoteRecordingStartedEvent): VoiceNoteRecordingStarted

    fun mapConversationCreationFunnelCompleted(userId: Int, event: ConversationCreationFunnelCompletedEvent): ConversationCreationFunnelCompleted

    fun mapAttachmentRemoved(userId: Int, event: AttachmentRemovedEvent): AttachmentRemoved

    fun mapMmsAttachmentOpened(userId: Int, event: MmsAttachmentOpenedEvent): MmsAttachmentOpened

    fun mapMmsWarningDisplayed(userId: Int, event: MmsWarningDisplayedEvent): MmsWarningDisplayed
}
