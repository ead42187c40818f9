/*
 * Maps each raw voice recorder state to a view state and emits it on the view model's view-state
 * flow before acting on it. A VoiceRecordingStopped state cancels the recording job and may
 * trigger a pending voice-note send.
 */
package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector
import unnamed.VoiceRecorderState
import unnamed.VoiceRecordingStopped

internal class VoiceRecordingStateCollector(
    private val viewModel: ComposerViewModel,
) : FlowCollector<VoiceRecorderState> {
    override suspend fun emit(value: VoiceRecorderState) = handleRecordingState(value)

    suspend fun handleRecordingState(state: VoiceRecorderState) {
        val mappedState = viewModel.voiceNoteRecordingMapper.map(state)
        viewModel.viewStateOf.emit(mappedState)
        when (mappedState) {
            is VoiceRecordingStopped -> {
                viewModel.voiceRecordingJob?.cancel()
                // A send requested while recording is carried out once the recording has stopped.
                if (viewModel.isVoiceNoteSendingFor) {
                    // The flag is cleared before sending, so a later stopped state does not send
                    // the same note a second time.
                    viewModel.isVoiceNoteSendingFor = false
                    viewModel.onVoiceRecordingSend()
                }
            }
            else -> {
            }
        }
    }
}
