/*
 * Turns call audio and participant changes into an ongoing-call notification and passes it to a
 * registered sink. Each update method asks the mapper for a notification state, has the display
 * build a notification from it, and forwards the result to the delegate. If the display returns
 * null or no delegate is set, nothing is shown. setDelegate must be called before the updates for
 * them to have any effect.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

class CallAudioNotifier(
    private val notificationView: CallNotificationDisplay,
    private val mapper: NotificationMapper,
): ParticipantAudioController, AudioStateListener {
    /**
     * Held until clearDelegate is called. While it is null, every update still maps and builds a
     * notification but then drops it.
     */
    private var delegate: NotificationSink? = null

    override fun clearDelegate() {
        delegate = null
    }

    override suspend fun updateParticipantAudio(
        participantDisplayName: String,
        isMuted: Boolean,
        audioOutput: AudioOutput,
        phoneNumber: String?
    ) {
        // Unlike the phone-specific variants, phoneNumber may be null here, and it is passed
        // straight to the mapper.
        val notificationState = mapper.mapParticipantState(participantDisplayName, isMuted, audioOutput, phoneNumber)
        val notification = notificationView.displayOngoingCallNotification(notificationState, true)
        notification?.let { delegate?.show(it)  }
    }

    override suspend fun updateAudio(
        isMuted: Boolean,
        audioOutput: AudioOutput,
        phoneNumber: String
    ) {
        // There is no single participant in this case, so the fixed label "Conference" stands in
        // as the display name.
        val notificationState = mapper.mapParticipantState("Conference", isMuted, audioOutput, phoneNumber)
        val notification = notificationView.displayOngoingCallNotification(notificationState, true)
        notification?.let { delegate?.show(it)  }
    }

    override fun setDelegate(delegate: NotificationSink) {
        this.delegate = delegate
    }

    override suspend fun updateAudioOnly(
        isMuted: Boolean,
        audioOutput: AudioOutput
    ) {
        // Uses the audio-only mapping, so no name or phone number goes into the state.
        val state = mapper.mapAudioState(
            isMuted, audioOutput
        )
        val notification = notificationView.displayOngoingCallNotification(state, true)
        notification?.let { delegate?.show(it)  }
    }

    override suspend fun updateParticipantPhone(
        participantDisplayName: String,
        isMuted: Boolean,
        audioOutput: AudioOutput,
        phoneNumber: String
    ) {
        val state = mapper.mapParticipantState(
            name = participantDisplayName,
            isMuted = isMuted,
            audioRoute = audioOutput,
            phoneNumberId = phoneNumber
        )
        val notification = notificationView.displayOngoingCallNotification(state, true)
        notification?.let { delegate?.show(it)  }
    }

    override suspend fun updateParticipantNoPhone(
        participantDisplayName: String,
        isMuted: Boolean,
        audioOutput: AudioOutput
    ) {
        // Leaves out phoneNumberId, so the mapper's own default for it applies.
        val state = mapper.mapParticipantState(name = participantDisplayName, isMuted = isMuted, audioRoute = audioOutput)
        val notification = notificationView.displayOngoingCallNotification(state, true)
        notification?.let { delegate?.show(it)  }
    }
}
