/*
 * Declares a suspending call that switches playback to the given AudioOutput.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

interface AudioOutputPlayer {
  suspend fun switchAudioOutput(audioOutput: AudioOutput)
}
