/*
 * Renders the voicemail part of a call card: a row holding a voicemail icon, an audio player whose
 * trailing slot shows the playback speed, and a toggle that reveals a transcription panel
 * underneath. Playback position, duration, speed and player state all come from the caller, and
 * every user action goes back through the callbacks rather than being stored here. Only the
 * transcription's visibility, plus the collapse state inside Transcription, is held as local
 * remembered state. When shown, the text is drawn by Transcription, which clamps long text to a
 * line limit and adds an expand or collapse button only once a layout has reported overflow.
 */
package com.garrotia.design.compose.extended.card.call

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.atom.HorizontalDivider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.extended.player.Player
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.design.compose.molecule.button.BorderlessButton

import unnamed.AppTheme
import unnamed.IconResources
import unnamed.Strings
import unnamed.TranscriptionState
import unnamed.icon

@Composable
internal fun CallCardVoicemailSection(
    state: PlayerState,
    playbackDuration: Long,
    playbackTime: Long,
    onPlaybackTimeChanged: (Long) -> Unit,
    playbackSpeed: String,
    onPlaybackSpeedClicked: (String) -> Unit,
    transcriptionState: TranscriptionState?,
    onPlayerClicked: (PlayerState) -> Unit,
    playerInfo: String? = null,
) {
    // Remembered at this call site, so it survives recomposition but returns to false if the
    // section leaves composition. Nothing here resets it when transcriptionState changes.
    var isTranscriptionVisible by remember { mutableStateOf(false) }
    HorizontalDivider()
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.default)
            .fillMaxWidth()
            .wrapContentSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(
                    horizontal = AppTheme.dimensions.spacing.small,
                    vertical = AppTheme.dimensions.spacing.extraSmall
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .testTag("todo-card-voicemail-icon"),
                painter = painterResource(IconResources.voicemail),
                tint = IconTheme.custom(AppTheme.colors.icon.primary),
                contentDescription = ""
            )
            // weight(1f) gives the player all the row width left over after the fixed 24dp icon
            // and the 28dp toggle.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopEnd
            ) {
                // hasPlayed is derived from the duration alone: a duration of 0 gives false, and
                // 45000 gives true. The test tag embeds the state's string form, so tests can
                // match the current player state. The speed label's click lambda is remembered
                // with the callback and the speed as keys, so a new speed string creates a new
                // lambda that reports that value.
                Player(
                    modifier = Modifier.testTag("todo-card-voicemail-state-$state"),
                    currentStateTime = playbackTime,
                    playbackDuration = playbackDuration,
                    playbackState = state,
                    hasPlayed = playbackDuration > 0,
                    onSeek = onPlaybackTimeChanged,
                    onPlayerClicked = onPlayerClicked,
                    trailingContent = {
                        Text(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = rememberRipple(bounded = false),
                                    onClick = remember(onPlaybackSpeedClicked, playbackSpeed) {
                                        { onPlaybackSpeedClicked.invoke(playbackSpeed) }
                                    }
                                )
                                .size(32.dp)
                                .wrapContentSize()
                                .testTag("todo-card-speed"),
                            style = AppTheme.typography.labelSmall,
                            color = AppTheme.colors.content.primary,
                            textAlign = TextAlign.Center,
                            text = playbackSpeed
                        )
                    },
                    playerInfo = playerInfo
                )
            }
            // A null transcriptionState counts as unavailable. This disables the toggle button and
            // selects the unavailable icon.
            val isTranscriptionAvailable = transcriptionState?.isAvailable ?: false
            // The click lambda is keyed only on transcriptionState. It still sees the current
            // visibility because it reads and writes isTranscriptionVisible through the delegated
            // state object rather than through a captured value.
            BorderlessButton(
                modifier = Modifier
                    .size(28.dp)
                    .testTag("todo-card-transcription-toggle"),
                onClick = remember(transcriptionState) {
                    {
                        // Fetch the transcription only when it is about to be shown
                        if (!isTranscriptionVisible) {
                            // The fetch runs on every transition from hidden to shown, not only
                            // the first one. A missing state or a missing callback is skipped by
                            // the safe calls.
                            transcriptionState?.onFetchTranscription?.invoke()
                        }
                        isTranscriptionVisible = !isTranscriptionVisible
                    }
                },
                enabled = isTranscriptionAvailable
            ) {
                Icon(
                    painter = painterResource(
                        when {
                            // Branch order matters: unavailability is checked before visibility.
                            // So if the transcription becomes unavailable while the flag is still
                            // true, the unavailable icon still wins.
                            !isTranscriptionAvailable -> IconResources.transcriptionUnavailable
                            isTranscriptionVisible -> IconResources.transcriptionVisible
                            else -> IconResources.transcriptionHidden
                        }
                    ), tint = IconTheme.default()
                )
            }
        }
        // The panel needs both a non-null state and the visibility flag to be set. Hiding it
        // animates the divider and the text out together.
        AnimatedVisibility(visible = transcriptionState != null && isTranscriptionVisible) {
            HorizontalDivider()
            Transcription(transcription = transcriptionState?.transcription ?: "")
        }
    }
}

/**
 * Shows the transcription clamped to transcriptionCollapsedMaxLines lines while collapsed. Height
 * changes between the collapsed and expanded states animate over transcriptionAnimationDuration
 * milliseconds.
 */
@Composable
internal fun Transcription(
    transcription: String,
    transcriptionCollapsedMaxLines: Int = 7,
    transcriptionAnimationDuration: Int = 300
) {
    // Sticky flag: once any text layout reports visual overflow, it stays true. Without this,
    // expanding to unlimited lines would clear the overflow, and the collapse button would then
    // disappear. It is not reset when the transcription text changes.
    var isExpandable by remember { mutableStateOf(false) }
    var isCollapsed by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.padding(8.dp)
    ) {
        // For example, with the default limit of 7, a 10-line transcription first lays out as 7
        // lines ending in an ellipsis. hasVisualOverflow is then true, so the expand button
        // appears on the next recomposition.
        Text(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(durationMillis = transcriptionAnimationDuration))
                .testTag("todo-card-transcription"),
            text = transcription,
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isCollapsed) transcriptionCollapsedMaxLines else Int.MAX_VALUE,
            onTextLayout = remember {
                { result: TextLayoutResult ->
                    isExpandable = isExpandable || result.hasVisualOverflow
                }
            }
        )
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(IconResources.transcription),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(Strings.transcriptionLabel),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.content.secondary
            )
        }
        // The button cannot show on the very first frame, because isExpandable is only set from
        // the onTextLayout callback after the text has been measured.
        if (isExpandable) {
            // Picks the label and icon as a pair from the current collapse state, so the button
            // always offers the opposite action.
            val (titleRes, iconRes) = if (isCollapsed) {
                Strings.expandTranscription to IconResources.expand
            } else {
                Strings.collapseTranscription to IconResources.collapse
            }
            BorderlessButton(
                onClick = remember {
                    {
                        // Flipping the flag switches maxLines between the limit and Int.MAX_VALUE,
                        // and animateContentSize on the Text then animates the height change.
                        isCollapsed = !isCollapsed
                    }
                },
                content = {
                    Row {
                        Text(
                            stringResource(titleRes),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = AppTheme.typography.bodyMedium
                        )
                        Icon(
                            painter = painterResource(iconRes),
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                }
            )
        }
    }
}
