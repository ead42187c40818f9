/*
 * Draws the call's recording player from a PlayerViewState and routes the user's seek, play, speed
 * and share gestures back through PlayerActions. The player's mode is picked from the view state's
 * loading and playing flags. The play and share callbacks both pass a call type that is worked out
 * once per composition from whether the recording is a voicemail.
 */
package com.garrotia.calldetail.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.garrotia.calldetail.R
import com.garrotia.design.compose.extended.player.Player
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.entity.history.CallType
import unnamed.IconComposable
import unnamed.PlainText
import unnamed.PlayerActions
import unnamed.PlayerSheetState
import unnamed.PlayerTranscriptionViewState
import unnamed.PlayerViewState
import unnamed.TractorTheme

/**
 * The player sheet's header: the recording's player with its speed and share, and the transcription's
 * note under it. The sheet itself ([sheetState]) moves by dragging (BottomSheet).
 */
@Composable
internal fun drawPlayer(
    state: PlayerViewState,
    playerActions: PlayerActions,
    transcription: PlayerTranscriptionViewState?,
    sheetState: PlayerSheetState,
) {
    // Computed once and shared by the play and share callbacks, so both report the same type: a
    // voicemail recording gives VOICEMAIL, and any other recording gives CALLED.
    val recordingType = if (state.isVoicemail) CallType.VOICEMAIL else CallType.CALLED
    Column(
        modifier = Modifier
            .padding(horizontal = TractorTheme.dimens.spacing.medium)
            .testTag("call-detail-player"),
    ) {
        // Elapsed time comes from progress widened to Long; positions the user drags to come back
        // as Long and are narrowed with toInt before they reach onRecordingPositionMoved.
        Player(
            elapsed = state.progress.toLong(),
            duration = state.duration,
            state = when {
                // Loading is checked before playing, so a state that is both loading and playing
                // shows LOADING. Only when neither flag is set does the player show PAUSED.
                state.isLoading -> PlayerState.LOADING
                state.isPlaying -> PlayerState.PLAYING
                else -> PlayerState.PAUSED
            },
            onPositionChanged = { playerActions.onRecordingPositionMoved(it.toInt()) },
            onStatePressed = { playerActions.onPlayPausePlayerClicked(state.audioUrl, state.mediaUrl, recordingType) },
            rightAction = {
                PlainText(
                    text = state.speedText,
                    modifier = Modifier.clickable { playerActions.onTogglePlaybackSpeedClicked() },
                    style = TractorTheme.typography.caption,
                )
                // Shares the recording's link (PlayerViewModel.onSharePlayerButtonClicked).
                IconComposable(
                    painter = painterResource(R.drawable.ic_share),
                    modifier = Modifier.testTag("call-detail-player-share").clickable { playerActions.onSharePlayerButtonClicked(recordingType) },
                    contentDescription = "",
                )
            },
            playerInfo = transcription?.playerInfo,
        )
    }
}
