package com.garrotia.voicemail.drop.listing.ui

/**
 * Defines events that can be emitted by a playback process.
 *
 * These events represent various states and changes that might occur during media playback.
 */
internal sealed interface PlaybackEvent {
    /**
     * Unlike every other event, SpeedUpdate carries no id, so it is not tied to a single item.
     */
    data class SpeedUpdate(val speed: String) : PlaybackEvent
    data class Loading(val id: String) : PlaybackEvent
    data class Reset(val id: String) : PlaybackEvent
    data class Ready(val id: String, val duration: Long, val elapsed: Long) : PlaybackEvent
    data class Error(val id: String) : PlaybackEvent
    data class Complete(val id: String) : PlaybackEvent
    data class ElapsedUpdate(val id: String, val elapsed: Long) : PlaybackEvent
    data class PlayingUpdate(val id: String, val isPlaying: Boolean) : PlaybackEvent
}
