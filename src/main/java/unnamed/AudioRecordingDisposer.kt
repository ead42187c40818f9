package unnamed

import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig

/**
 * Starts and stops voice note recording and sends one analytics event for each conversation
 * callback.
 */
class AudioRecordingDisposer(
    private val audioRecordRepository: AudioRecordRepository,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway2
) : SuspendingTask, VoiceNoteRecordingTracker {

    /**
     * Recording always uses the voice note configuration; capture states come back as a flow.
     */
    override fun start(): Flow2<CaptureState> {
        return audioRecordRepository.startRecording(AudioRecordingConfig.VoiceNoteConfig)
    }

    /**
     * Running this task stops the recording.
     */
    override suspend fun execute() {
        audioRecordRepository.stop()
    }

    /**
     * Each event carries the same three fields: conversation id, peer number and line id.
     */
    override suspend fun onConversationStarted(conversation: Conversation) {
        analyticsMessagingGateway.send(
            VoiceNoteRecordingStartedEvent(
                conversationId = conversation.id,
                peerPhoneNumber = conversation.externalPhoneNumber.number,
                lineId = conversation.line.id
            )
        )
    }

    /**
     * The deleted event is sent when the conversation ends.
     */
    override suspend fun onConversationEnded(conversation: Conversation) {
        analyticsMessagingGateway.send(
            VoiceNoteRecordingDeletedEvent(
                conversationId = conversation.id,
                peerPhoneNumber = conversation.externalPhoneNumber.number,
                lineId = conversation.line.id
            )
        )
    }

    /**
     * The transferred event uses the same fields as the other three events.
     */
    override suspend fun onConversationTransferred(conversation: Conversation) {
        analyticsMessagingGateway.send(
            VoiceNoteRecordingTransferredEvent(
                conversationId = conversation.id,
                peerPhoneNumber = conversation.externalPhoneNumber.number,
                lineId = conversation.line.id
            )
        )
    }

    /**
     * The closed event is kept apart from the ended event, which sends a deleted event.
     */
    override suspend fun onConversationClosed(conversation: Conversation) {
        analyticsMessagingGateway.send(
            VoiceNoteRecordingClosedEvent(
                conversationId = conversation.id,
                peerPhoneNumber = conversation.externalPhoneNumber.number,
                lineId = conversation.line.id
            )
        )
    }
}
