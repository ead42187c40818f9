/*
 * Adapts a no-argument playback callback to the player's state-change callback type.
 */
package com.garrotia.voicemail.drop.listing.ui

import com.garrotia.design.compose.extended.player.PlayerState

/**
 * The new PlayerState is ignored, so every change reported by the player triggers the same
 * onPlayback call.
 */
internal fun RecordingPlayerPlaybackChange(onPlayback: () -> Unit): (PlayerState) -> Unit =
    { _ ->
        onPlayback()
    }
