package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * Side of the audio output presenter that the view model attaches to and the output use case
 * reports the available outputs to.
 */
interface AudioOutputPresenter {
    fun attach(collector: OutputCollector)

    fun detach()

    fun presentOutputs(outputs: List<AudioOutput>, currentOutput: AudioOutput)
}
