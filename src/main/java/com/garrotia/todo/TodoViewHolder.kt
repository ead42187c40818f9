package com.garrotia.todo

import com.garrotia.design.item.player.ItemPlayer
import unnamed.PlaybackSpeedCallback
import unnamed.PlaybackState
import unnamed.PlayerCallback
import unnamed.RecordingPositionCallback
import unnamed.Strings
import unnamed.TodoCardView
import unnamed.TodoIcons

/**
 * Used to configure a voicemail todo.
 *
 * @param todoCard The [TodoCardView] to configure.
 * @param callId The call id of the call associated to the [todoCard].
 * @param recordUrl The voicemail recording url associated to the [todoCard].
 * @param playerInitialization Callback used to initialize the player with the call id and the recording url.
 * @param voicemailTranscriptionViewState The transcription state for the [todoCard].
 * @param onTranscriptionDisplayed Callback to be invoked when the transcription is displayed.
 */
private fun configureVoicemailLogic(
    todoCard: TodoCardView,
    callId: Int,
    recordUrl: String,
    playerInitialization: (callId: Int, recordUrl: String) -> Unit,
    voicemailTranscriptionViewState: ItemPlayer.Transcription?,
    onTranscriptionDisplayed: (callId: Int) -> Unit
) {
    // The player is initialized on every configuration, so each bind hands the current call id and
    // recording url to the caller before the header and transcription listener are set.
    playerInitialization(callId, recordUrl)
    todoCard.setHeader(TodoIcons.callIcon, TodoIcons.callColor, Strings.voicemailTitle)
    todoCard.setTranscriptionDisplayedListener(voicemailTranscriptionViewState) {
        onTranscriptionDisplayed(callId)
    }
}

/**
 * Rebinds every player control from one PlaybackState. The click, speed and seek listeners capture
 * this state, so they are replaced on each dispatch and always report the values of the latest
 * update.
 */
internal fun TodoCardView.dispatchPlayerUpdate(
    state: PlaybackState,
    playerCallback: PlayerCallback,
    playbackSpeedCallback: PlaybackSpeedCallback,
    recordingPositionMovedCallback: RecordingPositionCallback,
) {
    // Only visibility depends on availability; the other fields below are bound either way.
    if (state.isAvailable) showPlayerControls() else hidePlayerControls()
    setLeftButton(state.leftButtonText, if (state.isPlaying) Strings.playingLabel else Strings.pausedLabel)
    setLeftButtonOnClickListener {
        // The position sent is the one held in the state at dispatch time, not read back from the
        // card.
        playerCallback.onPlayerAction(state.callId, state.recordUrl, state.position, playerId)
    }
    setPlaybackSpeedListener { playbackSpeedCallback.onPlaybackSpeedChanged(state.callId) }
    setProgress(state.progress)
    setMaxProgress(state.maxProgress)
    setPlayingStatus(state.isPlaying)
    setPlaybackTime(state.currentTime, state.totalTime)
    setPlaybackSpeed(state.playbackSpeed)
    setPlaybackInfoVisibility(state.isInfoVisible)
    setOnProgressChangedListener {
        recordingPositionMovedCallback.onRecordingPositionMoved(it, state.callId)
    }
}
