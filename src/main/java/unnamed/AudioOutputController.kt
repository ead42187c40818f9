/*
 * Suspending audio control: stopping output and switching to a chosen AudioOutput.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

interface AudioOutputController {

    suspend fun stop()
    suspend fun setAudioOutput(audioOutput: AudioOutput)
}
