/*
 * Draws a voice-note recorder card whose changing parts all come from one VoiceNoteRecordingState
 * value. The top row holds an audio visualizer and a timer, and the bottom row holds delete,
 * record-action and send buttons spread to the edges. Private extension functions turn the state
 * into the timer text, the middle button's icon and its test tag, while clicks go straight to
 * VoiceNoteActionCallbacks. Visualizer drags pass through an adapter to the optional
 * SeekCallbacks. The color and button-theme helpers read TractorTheme, so they can only be called
 * during composition.
 */
package com.garrotia.conversationdetail.ui.composer.voicenote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.audiovisualizer.AudioVisualizer
import unnamed.AlertHost
import unnamed.ButtonDimens
import unnamed.ButtonTheme
import unnamed.Colors
import unnamed.DragCallbacks
import unnamed.DrawableRes
import unnamed.DurationProvider
import unnamed.FilledButton
import unnamed.Icon
import unnamed.IconTint
import unnamed.PlainText
import unnamed.SeekCallbacks
import unnamed.TractorTheme
import unnamed.VoiceNoteActionCallbacks
import unnamed.VoiceNoteRecording
import unnamed.VoiceNoteRecordingFinished
import unnamed.VoiceNoteRecordingPaused
import unnamed.VoiceNoteRecordingPlaying
import unnamed.VoiceNoteRecordingState
import unnamed.toAudioVisualizerState

/**
 * Despite its name, this value sets button size: both themes use it as size, and the circular
 * theme also uses it as minWidth so the delete and record buttons stay 36dp square before the
 * circle shape is applied.
 */
private val buttonPadding = 36.dp

/**
 * VoiceNoteRecorder composable.
 *
 * Displays:
 * - Audio visualizer
 * - Timer showing the current duration
 * - Three buttons: delete, stop/play/pause, and send
 *
 * @param state Current recording state.
 * @param actionCallbacks Receives delete, record (stop/play/pause) and send clicks.
 * @param modifier Optional modifier.
 * @param seekCallbacks Receives drag events from the audio visualizer, if set.
 */
@Composable
fun VoiceNoteRecorder(
    state: VoiceNoteRecordingState,
    actionCallbacks: VoiceNoteActionCallbacks,
    modifier: Modifier = Modifier,
    seekCallbacks: SeekCallbacks? = null,
) {
    // The rounded background is drawn on the whole card, and the test tag lets UI tests find the
    // card as one node.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = getRecorderBackgroundColor(),
                shape = RoundedCornerShape(TractorTheme.dimens.radius.large),
            )
            .testTag("voice-note-recorder"),
    ) {
        // This row has no bottom padding because the Spacer below sets the gap between the two
        // rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TractorTheme.dimens.spacing.medium,
                    top = TractorTheme.dimens.spacing.medium,
                    end = TractorTheme.dimens.spacing.medium,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Audio visualizer; drag events are forwarded to seekCallbacks
            AudioVisualizer(
                state = state.toAudioVisualizerState(),
                seekCallbacks = object : DragCallbacks {
                    // The adapter maps the visualizer's DragCallbacks onto SeekCallbacks, and the
                    // safe calls make every drag a no-op when no seekCallbacks were passed.
                    override fun onDragStart() {
                        seekCallbacks?.onDragStart()
                    }

                    override fun onDrag(progress: Float) {
                        // The visualizer's onDrag is renamed to onSeek here, and progress is
                        // forwarded unchanged without clamping or scaling.
                        seekCallbacks?.onSeek(progress)
                    }

                    override fun onDragEnd() {
                        seekCallbacks?.onDragEnd()
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(20.dp)
                    .testTag("audio-visualizer"),
            )

            // Timer
            PlainText(
                text = state.timerText(),
                modifier = Modifier
                    .widthIn(min = 48.dp)
                    .testTag("voice-note-timer"),
                color = TractorTheme.colors.content.primary,
                textAlign = TextAlign.End,
                style = TractorTheme.typography.body,
            )
        }

        // The gap uses the medium spacing token, so it matches the top row's start, top and end
        // padding.
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))

        // Action buttons: Delete | Stop/Play/Pause | Send
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TractorTheme.dimens.spacing.large,
                    end = TractorTheme.dimens.spacing.large,
                    bottom = TractorTheme.dimens.spacing.large,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Delete button (X)
            FilledButton(
                modifier = Modifier.testTag("voice-note-delete-button"),
                theme = createCircularButtonTheme(),
                onClick = actionCallbacks::onDeleteClick,
            ) {
                // The delete icon uses the primary icon tint, the same as the middle button, while
                // the send icon uses its own color helper.
                Icon(
                    painter = painterResource(DrawableRes.ic_close),
                    tint = IconTint(TractorTheme.colors.icon.primary),
                    size = TractorTheme.dimens.icon.medium,
                    contentDescription = null,
                )
            }

            // Stop/Play/Pause button
            FilledButton(
                modifier = Modifier.testTag(state.stateTestTag()),
                theme = createCircularButtonTheme(),
                onClick = actionCallbacks::onRecordClick,
            ) {
                // One onRecordClick callback serves stop, play and pause, so the handler has to
                // act on the current state; the icon only shows which action that is, for example
                // ic_pause while a Playing state is shown.
                Icon(
                    painter = painterResource(state.stateIconRes()),
                    tint = IconTint(TractorTheme.colors.icon.primary),
                    size = TractorTheme.dimens.icon.medium,
                    contentDescription = null,
                )
            }

            // Send button
            FilledButton(
                modifier = Modifier.testTag("voice-note-send-button"),
                theme = createSendButtonTheme(),
                onClick = actionCallbacks::onSendClick,
            ) {
                // The send icon tint depends on the theme because the send button's background
                // differs from the circular buttons'.
                Icon(
                    painter = painterResource(DrawableRes.ic_send),
                    tint = IconTint(getSendButtonIconColor()),
                    size = TractorTheme.dimens.icon.medium,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Voice note recorder preview composable for Preview.
 */
@Preview(
    device = Devices.DEFAULT,
    showSystemUi = true,
    showBackground = true,
)
/**
 * The preview wraps the content in AlertHost and passes no seekCallbacks, so dragging the
 * visualizer in the preview does nothing.
 */
@Composable
private fun VoiceNoteRecorderPreview() = AlertHost {
    // These callbacks are empty so the preview can render without any logic behind it.
    val actionCallbacks = object : VoiceNoteActionCallbacks {
        override fun onDeleteClick() {}

        override fun onRecordClick() {}

        override fun onSendClick() {}
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The four states are stacked, one recorder each, to compare the timer, middle icon and
        // visualizer side by side.
        Column(modifier = Modifier.fillMaxSize()) {
            // Recording state
            VoiceNoteRecorder(
                state = VoiceNoteRecording(elapsed = "1:06", isLimitReached = false, amplitudeBars = emptyList()),
                actionCallbacks = actionCallbacks,
                modifier = Modifier.padding(16.dp),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Finished state
            VoiceNoteRecorder(
                state = VoiceNoteRecordingFinished(filePath = "recording.aac", duration = "1:06", amplitudeBars = emptyList()),
                actionCallbacks = actionCallbacks,
                modifier = Modifier.padding(16.dp),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Playing state
            VoiceNoteRecorder(
                state = VoiceNoteRecordingPlaying(filePath = "recording.aac", duration = "1:06", elapsed = "0:30", progress = 0.45f, amplitudeBars = emptyList()),
                actionCallbacks = actionCallbacks,
                modifier = Modifier.padding(16.dp),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Paused state
            VoiceNoteRecorder(
                state = VoiceNoteRecordingPaused(filePath = "recording.aac", duration = "0:33"),
                actionCallbacks = actionCallbacks,
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}

/**
 * The first match wins, so a VoiceNoteRecording shows elapsed even if it is also a
 * DurationProvider; a Playing state with elapsed "0:30" and duration "1:06" shows "1:06" only if
 * it implements DurationProvider, and any other state falls back to "0:00".
 */
private fun VoiceNoteRecordingState.timerText(): String = when (this) {
    is VoiceNoteRecording -> elapsed
    is DurationProvider -> duration
    else -> "0:00"
}

/**
 * Finished and Paused both show play because pressing the button starts playback in both; the else
 * branch also defaults to play for any other state subtype.
 */
private fun VoiceNoteRecordingState.stateIconRes(): Int = when (this) {
    is VoiceNoteRecording -> DrawableRes.ic_stop // Stop icon
    is VoiceNoteRecordingFinished -> DrawableRes.ic_play // Play icon
    is VoiceNoteRecordingPaused -> DrawableRes.ic_play // Play icon
    is VoiceNoteRecordingPlaying -> DrawableRes.ic_pause // Pause icon
    else -> DrawableRes.ic_play
}

/**
 * The tags follow stateIconRes case by case, so tests can find the middle button by its current
 * role; when a state is added or remapped, keep both functions matching.
 */
private fun VoiceNoteRecordingState.stateTestTag(): String = when (this) {
    is VoiceNoteRecording -> "voice-note-stop-button"
    is VoiceNoteRecordingFinished,
    is VoiceNoteRecordingPaused,
    -> "voice-note-play-button"
    is VoiceNoteRecordingPlaying -> "voice-note-pause-button"
    else -> "voice-note-play-button"
}

/**
 * A dark theme uses the surface color and a light theme the primary background, so the card stands
 * out from the screen in each.
 */
@Composable
private fun getRecorderBackgroundColor(): Color =
    if (TractorTheme.isDarkTheme) {
        TractorTheme.colors.background.surface
    } else {
        TractorTheme.colors.background.primary
    }

/**
 * In a light theme, the send icon takes the primary background color, the same color as a light
 * card.
 */
@Composable
private fun getSendButtonIconColor(): Color =
    if (TractorTheme.isDarkTheme) {
        TractorTheme.colors.text.onPrimary
    } else {
        TractorTheme.colors.background.primary
    }

/**
 * The content padding is the small spacing on all four sides, and size and minWidth both equal
 * buttonPadding.
 */
@Composable
private fun buttonDimens() =
    ButtonDimens(
        size = buttonPadding,
        contentPadding = PaddingValues(TractorTheme.dimens.spacing.small),
        minWidth = buttonPadding,
    )

/**
 * Only a dark theme changes the colors: the interaction color becomes the inverted background at
 * 30% alpha and every other default color stays, while a light theme keeps ButtonTheme's defaults.
 */
@Composable
private fun createCircularButtonTheme() =
    ButtonTheme.default().copy(
        dimensions = buttonDimens(),
        shape = CircleShape,
        colors = if (TractorTheme.isDarkTheme) {
            ButtonTheme.default().colors.copy(
                interaction = TractorTheme.colors.background.inverted.copy(alpha = 0.3f),
            )
        } else {
            ButtonTheme.default().colors
        },
    )

/**
 * The send button has the same size but a minWidth of xLarge plus xSmall spacing and medium
 * rounded corners, so it is drawn wider than the circles; its interaction color is white in both
 * themes.
 */
@Composable
private fun createSendButtonTheme() =
    ButtonTheme.default().copy(
        dimensions = ButtonDimens(
            size = buttonPadding,
            contentPadding = PaddingValues(TractorTheme.dimens.spacing.small),
            minWidth = TractorTheme.dimens.spacing.xLarge + TractorTheme.dimens.spacing.xSmall,
        ),
        shape = RoundedCornerShape(TractorTheme.dimens.radius.medium),
        colors = ButtonTheme.default().colors.copy(
            interaction = Color.White,
        ),
    )
