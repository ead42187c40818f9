/*
 * Suspending updates of mute state and audio output, sometimes with a participant name and a phone
 * number.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

interface ParticipantAudioController {
    suspend fun updateAudio(isMuted: Boolean, audioOutput: AudioOutput, phoneNumber: String)

    suspend fun updateAudioOnly(isMuted: Boolean, audioOutput: AudioOutput)

    suspend fun updateParticipantNoPhone(participantDisplayName: String, isMuted: Boolean, audioOutput: AudioOutput)

    suspend fun updateParticipantPhone(participantDisplayName: String, isMuted: Boolean, audioOutput: AudioOutput, phoneNumber: String)

    /**
     * Unlike updateParticipantPhone, the phone number here may be null.
     */
    suspend fun updateParticipantAudio(participantDisplayName: String, isMuted: Boolean, audioOutput: AudioOutput, phoneNumber: String?)
}
