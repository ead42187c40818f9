package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * Routes the call's audio to the output the user picked.
 */
interface RouteAudioUseCase {
    suspend fun selectAudioOutput(audioOutput: AudioOutput)
}
