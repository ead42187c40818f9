/*
 * Switches a playing voice-note state to the paused state, keeping display name, duration, elapsed
 * time and amplitude bars; any other current state is left unchanged.
 */
package com.garrotia.conversationdetail.ui.composer

import unnamed.Op1Extension
import unnamed.RecordingMedia
import unnamed.VoiceNoteRecordingPaused
import unnamed.VoiceNoteRecordingPlaying

/**
 * Extracted logic for onMediaPlayerPaused
 */
internal suspend fun ComposerViewModel.onMediaPlayerPausedBlock(media: Op1Extension) {
    // A pause from media that is not a RecordingMedia never counts as current, whatever its id.
    val isCurrentMedia = media is RecordingMedia && currentMediaId == media.id
    val currentState = viewState.value
    if (currentState is VoiceNoteRecordingPlaying) {
        // Progress is only kept when the paused media is the current recording
        val newProgress = if (isCurrentMedia) currentState.progress else 0f

        viewState.emit(
            VoiceNoteRecordingPaused(
                displayName = currentState.displayName,
                duration = currentState.duration,
                elapsed = currentState.elapsed,
                progress = newProgress,
                amplitudeBars = currentState.amplitudeBars
            )
        )
    }
}
