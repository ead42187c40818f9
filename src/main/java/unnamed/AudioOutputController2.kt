/*
 * Shows the gateway's available outputs and its current output through the presenter when awaited,
 * and routes audio to the chosen output when one is selected.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

internal class AudioOutputController2(
    private val audioGateway: AudioGateway,
    private val presenter: AudioOutputPresenter,
    private val audioOutputUseCase: AudioOutputCallback
) : Awaitable, RouteAudioUseCase {
    override suspend fun await() {
        presenter.presentOutputs(audioGateway.getAvailableOutputs(), audioGateway.getCurrentOutput())
    }

    override suspend fun selectAudioOutput(audioOutput: AudioOutput) {
        when (audioOutput) {
            AudioOutput.PHONE -> audioGateway.routeToPhone()
            AudioOutput.SPEAKER -> audioGateway.routeToSpeaker()
            AudioOutput.BLUETOOTH -> audioGateway.routeToBluetooth()
            AudioOutput.WIRED_HEADSET -> audioGateway.routeToWiredHeadset()
        }
        // Reached only after the routing call returns, so a routing call that throws skips this
        // notification.
        audioOutputUseCase.onOutputSelected(audioOutput)
    }
}
