/*
 * Starts voice-note recordings, stops them, and reports recording and playback actions to
 * analytics. start hands back the repository's stream of capture states using the voice-note
 * configuration, and execute stops the repository's recording, so start comes before execute
 * within one session. The four tracking methods share one pattern: each builds an event from the
 * conversation's id, external phone number and line id and sends it through the messaging gateway.
 */
package unnamed

import com.garrotia.voicemail.drop.recording.data.AudioRecordRepository
import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig

class AudioRecordingDisposer(
    private val audioRecordRepository: AudioRecordRepository,
    private val analyticsMessagingGateway: AnalyticsMessagingGateway2
) : SuspendingTask, VoiceNoteTrackingUseCase {

    override fun start(): Flow2<CaptureState> {
        // The caller collects this flow to follow the capture; nothing is kept in this class.
        return audioRecordRepository.startRecording(AudioRecordingConfig.VoiceNote)
    }

    override suspend fun execute() {
        audioRecordRepository.stop()
    }

    override suspend fun trackRecordingStarted(conversation: Conversation) {
        // The conversation id is rewrapped as a ConversationId from its raw value; the other three
        // trackers build their events the same way.
        analyticsMessagingGateway.track(
            VoiceNoteRecordingStartedEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id
            )
        )
    }

    override suspend fun trackRecordingDeleted(conversation: Conversation) {
        analyticsMessagingGateway.track(
            VoiceNoteRecordingDeletedEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id
            )
        )
    }

    override suspend fun trackRecordingStopped(conversation: Conversation) {
        analyticsMessagingGateway.track(
            VoiceNoteRecordingStoppedEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id
            )
        )
    }

    override suspend fun trackPlaybackToggled(conversation: Conversation) {
        analyticsMessagingGateway.track(
            VoiceNoteRecordingReplayToggleEvent(
                conversationId = ConversationId(conversation.id.value),
                externalNumber = conversation.externalPhoneNumber.phoneNumber,
                lineId = conversation.line.id
            )
        )
    }
}
