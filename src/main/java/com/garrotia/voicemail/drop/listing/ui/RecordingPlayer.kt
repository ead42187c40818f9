/*
 * Builds the player content of a recording's list item. It gives Player the playback's duration
 * and position, the player state, a seek callback, a playback toggle and the delete icon in its
 * trailing slot.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.player.Player
import com.garrotia.design.compose.extended.player.PlayerState
import unnamed.ListItemContentScope
import unnamed.Playback

/**
 * If playback is null, both duration and position fall back to 0L, so the player still draws for a
 * recording that has no playback loaded. The toggle wrapper is remembered with onPlayback as its
 * key, so Player gets the same lambda until the callback changes. The player's semantics merge
 * those of its children.
 */
internal fun RecordingPlayer(
    playback: Playback?,
    state: PlayerState,
    onPositionChanged: (Long) -> Unit,
    onPlayback: () -> Unit,
    onDeleteClicked: () -> Unit,
): @Composable ListItemContentScope.() -> Unit =
    {
        Player(
            Modifier
                .defaultMinSize(minHeight = 56.dp)
                .testTag("voicemail-drop-recording-player")
                .semantics(
                    mergeDescendants = true,
                    properties = RecordingPlayerSemantics,
                ),
            playback?.duration ?: 0L,
            playback?.position ?: 0L,
            state,
            false,
            onPositionChanged,
            remember(onPlayback) { RecordingPlayerPlaybackChange(onPlayback) },
            RecordingDeleteIcon(onDeleteClicked),
        )
    }
