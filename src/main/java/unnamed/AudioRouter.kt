/*
 * Routes audio: stop waits on the injected Awaitable, and setAudioOutput hands the chosen output
 * straight to the routing use case.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

class AudioRouter(
    private val getAudioOutputsUseCase: Awaitable,
    private val routeAudioUseCase: RouteAudioUseCase
) : AudioOutputController {

    override suspend fun stop() {
        getAudioOutputsUseCase.await()
    }

    override suspend fun setAudioOutput(audioOutput: AudioOutput) {
        routeAudioUseCase.selectAudioOutput(audioOutput)
    }
}
