/*
 * Reacts to call events by choosing an audio output and pushing it, always with the unmuted state,
 * to the participant audio controller. Each handler calls selectAudioOutput when its event
 * arrives, so the route reflects the devices connected at that moment. The handler decides which
 * controller update runs and whether a display name, a phone number or both are passed along.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

internal class AudioOutputRouter(
    private val presenter: ParticipantAudioController,
    private val audioGateway: AudioGateway
) : OnCallEventUseCase {

    override suspend fun onInternalOutboundCall(participantDisplayName: String) {
        presenter.updateParticipantNoPhone(
                participantDisplayName = participantDisplayName,
                isMuted = false,
                audioOutput = selectAudioOutput(),
        )
    }

    override suspend fun onInboundCall(participantDisplayName: String, phoneNumber: String) {
        val audioOutput = selectAudioOutput()

        // An inbound call with an empty phone number reports only the mute state and output, with
        // no participant name or number.
        if (phoneNumber.isEmpty()) {
            presenter.updateAudioOnly(
                    isMuted = false,
                    audioOutput = audioOutput,
            )
            return
        }

        presenter.updateParticipantAudio(
                participantDisplayName = participantDisplayName,
                isMuted = false,
                audioOutput = audioOutput,
                phoneNumber = phoneNumber,
        )
    }

    override suspend fun onExternalOutboundCall(participantDisplayName: String, phoneNumber: String) {
        presenter.updateParticipantPhone(
                participantDisplayName = participantDisplayName,
                isMuted = false,
                audioOutput = selectAudioOutput(),
                phoneNumber = phoneNumber,
        )
    }

    override suspend fun onConferenceInboundCall(phoneNumber: String) {
        presenter.updateAudio(
                isMuted = false,
                audioOutput = selectAudioOutput(),
                phoneNumber = phoneNumber,
        )
    }

    /**
     * Bluetooth takes priority over a wired headset, and the phone output is the fallback. For
     * example, with Bluetooth available and a headset plugged in, BLUETOOTH is returned.
     */
    fun selectAudioOutput(): AudioOutput = when {
        audioGateway.isBluetoothAvailable() -> AudioOutput.BLUETOOTH
        audioGateway.isWiredHeadsetConnected -> AudioOutput.WIRED_HEADSET
        else -> AudioOutput.PHONE
    }
}
