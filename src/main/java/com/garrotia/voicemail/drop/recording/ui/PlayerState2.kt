/*
 * Closed set of player events: Ready carries a full snapshot of duration and elapsed time, while
 * the other cases each report one changed field or a bare signal.
 */
package com.garrotia.voicemail.drop.recording.ui

sealed interface PlayerState2 {
    data object Loading : PlayerState2
    data object Reset : PlayerState2
    data class Ready(val duration: Long, val elapsed: Long) : PlayerState2
    data class PlayingUpdate(val isPlaying: Boolean) : PlayerState2
    data class ElapsedUpdate(val elapsed: Long) : PlayerState2
    data object Complete : PlayerState2
    data class SpeedUpdate(val speed: String) : PlayerState2
}
