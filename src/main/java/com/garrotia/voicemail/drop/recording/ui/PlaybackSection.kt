/*
 * Draws a recording's playback panel from a PlaybackViewState: an info card with the duration
 * text, a description and a play/pause button, then a progress slider beneath it. PlaybackSection
 * is the only public entry; it passes view-state fields down to the two private composables and
 * turns their bare callbacks into calls that carry viewState.recording. All three extend
 * ColumnScope, so they must be called inside a Column, and the children stack in call order.
 */
package com.garrotia.voicemail.drop.recording.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import unnamed.AppTheme
import unnamed.FilledButton
import unnamed.ButtonTheme
import unnamed.Icon
import unnamed.PlaybackViewState
import unnamed.R
import unnamed.Slider
import com.garrotia.design.compose.extended.player.inboxPlayerStyle
import unnamed.Text
import unnamed.withColor

/**
 * The icon and its test tag both follow isPlaying, so a playing recording shows pause and a
 * stopped one shows play; the card only reports taps through onClick and never changes playback
 * state itself.
 */
@Composable
private fun ColumnScope.PlaybackInfo(
    duration: String,
    isPlaying: Boolean = true,
    isLimitReached: Boolean = false,
    onClick: () -> Unit,
) {
    // Merging descendants makes accessibility services treat the duration, description and button
    // as one node.
    Column(
        modifier = Modifier
            .background(
                color = AppTheme.colors.background.primary,
                shape = RoundedCornerShape(AppTheme.dimensions.radius.medium),
            )
            .padding(AppTheme.dimensions.spacing.medium)
            .testTag("playback-info")
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
    ) {
        Text(
            text = duration,
            modifier = Modifier.testTag("playback-duration"),
            style = AppTheme.typography.title.withColor(
                color = AppTheme.colors.text.primary,
            ),
        )
        // Swaps to the limit-reached string whenever isLimitReached is set, otherwise shows the
        // normal playback description.
        Text(
            text = if (isLimitReached) {
                stringResource(id = R.string.playback_limit_reached_description)
            } else {
                stringResource(id = R.string.playback_description)
            },
            modifier = Modifier.testTag("playback-description"),
            style = AppTheme.typography.body.withColor(
                color = AppTheme.colors.text.secondary,
            ),
            textAlign = TextAlign.Center,
        )

        FilledButton(
            onClick = onClick,
            modifier = Modifier
                .testTag("playback-action")
                .semantics(mergeDescendants = true) {},
            theme = ButtonTheme.Info.primary(),
            content = {
                Icon(
                    painter = painterResource(
                        id = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                    ),
                    modifier = Modifier
                        .testTag(if (isPlaying) "playback-pause" else "playback-play"),
                )
            },
        )
    }
}

/**
 * The thumb position is elapsed divided by duration, so elapsed 30000 over duration 60000 draws it
 * at 0.5. Drags are held in local time state, and only the final value reaches onPositionChange,
 * so a seek fires once per gesture rather than on every movement.
 */
@Composable
private fun ColumnScope.PlaybackProgress(
    elapsed: Long,
    duration: Long,
    onPositionChange: (Long) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background.primary,
                shape = RoundedCornerShape(AppTheme.dimensions.radius.medium),
            )
            .padding(
                horizontal = AppTheme.dimensions.spacing.medium,
                vertical = AppTheme.dimensions.spacing.large,
            )
            .semantics(mergeDescendants = true) {},
    ) {
        // Position picked while dragging, reported once the drag ends
        var time by remember { mutableLongStateOf(0L) }

        Slider(
            // 0 / 0 gives NaN; show an empty bar then
            value = (elapsed.toFloat() / duration.toFloat()).takeUnless { it.isNaN() } ?: 0f,
            onValueChange = remember(duration) { { playback ->
                time = (duration * playback).toLong()
            } },
            modifier = Modifier.testTag("playback-progress"),
            track = inboxPlayerStyle().track,
            thumb = inboxPlayerStyle().thumb,
            onValueChangeFinished = remember(onPositionChange) { { onPositionChange(time) } },
        )
    }
}

@Composable
fun ColumnScope.PlaybackSection(
    viewState: PlaybackViewState,
    onPlayback: (String) -> Unit,
    movePlaybackTo: (String, Long) -> Unit,
) {
    PlaybackInfo(
        duration = viewState.durationText,
        isPlaying = viewState.isPlaying,
        isLimitReached = viewState.isLimitReached,
        onClick = remember(viewState, onPlayback) {
            { onPlayback(viewState.recording) }
        },
    )
    PlaybackProgress(
        elapsed = viewState.elapsed,
        duration = viewState.duration,
        onPositionChange = remember(viewState, movePlaybackTo) {
            { playback -> movePlaybackTo(viewState.recording, playback) }
        },
    )
}
