/*
 * Renders a voicemail as a WorkspacePlayer row with a playback-speed chip on its right.
 * VoicemailPlayer receives the display state separately from the PlayerViewState. The
 * PlayerViewState supplies the elapsed time, duration, audio URL and the item that identifies the
 * recording. User actions are not handled here; they are forwarded with that item to the three
 * callbacks, so the caller drives playback and passes new states back in. VoicemailSpeedControl
 * can also be used on its own and reports taps through the same speed callback.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.design.compose.extended.player.WorkspacePlayer
import com.garrotia.design.compose.extended.player.inboxPlayerStyle
import unnamed.PlayerId as PlaybackItem
import unnamed.Player as PlayerViewState
import unnamed.TractorTheme
import androidx.compose.material3.ripple

@Composable
internal fun VoicemailPlayer(
    state: PlayerState,
    playerViewState: PlayerViewState,
    onPlayPausePlayerClicked: (PlaybackItem, String) -> Unit,
    onRecordingPositionMoved: (position: Int, PlaybackItem) -> Unit,
    onTogglePlaybackSpeedClicked: (PlaybackItem) -> Unit,
) {
    // The background comes before the padding, so the horizontal spacing sits inside the rounded
    // surface. The test tag embeds the state's string form so tests can tell the states apart.
    WorkspacePlayer(
        elapsed = playerViewState.timeCode,
        duration = playerViewState.duration,
        state = state,
        playerStyle = inboxPlayerStyle(),
        modifier = Modifier
            .background(TractorTheme.colors.surface.secondary, TractorTheme.shapes.medium)
            .padding(horizontal = TractorTheme.dimens.spacing.medium)
            .testTag("conversation-voicemail-state-$state"),
        // Seeking is only enabled once a duration is known
        onPositionChanged = { position ->
            if (playerViewState.duration > 0) onRecordingPositionMoved(position.toInt(), playerViewState.item)
        },
        onStatePressed = { currentState ->
            when (currentState) {
                // PLAYING, PAUSED and FINISHED all forward the same play/pause callback with the
                // item and audio URL. The callback is not told which state was pressed, and any
                // other state ignores the press.
                PlayerState.PLAYING -> onPlayPausePlayerClicked(playerViewState.item, playerViewState.audioUrl)
                PlayerState.PAUSED, PlayerState.FINISHED -> onPlayPausePlayerClicked(playerViewState.item, playerViewState.audioUrl)
                else -> Unit
            }
        },
        rightAction = {
            VoicemailSpeedControl(
                playerViewState = playerViewState,
                onTogglePlaybackSpeedClicked = onTogglePlaybackSpeedClicked,
            )
        },
    )
}

@Composable
fun VoicemailSpeedControl(
    playerViewState: PlayerViewState,
    onTogglePlaybackSpeedClicked: (PlaybackItem) -> Unit,
) {
    // The 32dp width fixes the chip's size, and the background, placed before it in the chain,
    // fills that whole width. wrapContentSize then centres the label inside it. The ripple is
    // unbounded, and the interaction source is remembered so it survives recomposition.
    Text(
        text = playerViewState.playbackSpeedLabel,
        style = TractorTheme.typography.caption,
        color = TractorTheme.colors.content.primary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .background(TractorTheme.colors.accent.base, TractorTheme.shapes.medium)
            .clickable(
                indication = ripple(false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onTogglePlaybackSpeedClicked(playerViewState.item) },
            )
            .width(32.dp)
            .wrapContentSize()
            .testTag("voicemail-speed"),
    )
}
