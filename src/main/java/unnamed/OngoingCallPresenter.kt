package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * Shows the ongoing-call notification for the other party of the call.
 */
interface OngoingCallPresenter {
    suspend fun showContact(
        call: Call,
        phoneNumber: String,
        contactResponse: ContactInfo?,
        isMuted: Boolean,
        outputAudio: AudioOutput,
    )
}
