/*
 * View model that relays audio-output lists from the presenter to the UI and sends user actions to
 * the controller. It attaches itself to the presenter as the collector when constructed and
 * detaches when cleared. Controller calls run on the IO dispatcher, and each call returns its Job.
 */
package com.garrotia.incall.audio.output

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.audio.AudioOutput
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AudioOutputController
import unnamed.AudioOutputItem
import unnamed.AudioOutputPresenter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.OutputCollector

internal class AudioOutputViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val controller: AudioOutputController,
    private val presenter: AudioOutputPresenter,
) : ViewModel(), OutputCollector {

    val outputList = MutableLiveData<List<AudioOutputItem>>()

    init {
        presenter.attach(this)
    }

    override fun onCleared() {
        presenter.detach()
    }
    override fun collectOutputs(outputList: List<AudioOutputItem>) {
        // postValue lets this run off the main thread; if several lists are posted before the main
        // thread handles them, only the last one is delivered.
        this.outputList.postValue(outputList)
    }

    /**
     * When the view reports ready, this calls the controller's stop.
     */
    fun onViewReady(): Job = viewModelScope.launch(dispatchers.io) {
        controller.stop()
    }

    fun onAudioOutputClicked(audioOutput: AudioOutput): Job = viewModelScope.launch(dispatchers.io) {
        controller.setAudioOutput(audioOutput)
    }
}
