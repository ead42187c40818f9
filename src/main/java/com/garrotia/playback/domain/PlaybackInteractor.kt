/*
 * Drives a media player gateway for one item at a time: toggling play or pause when the given item
 * is already loaded, loading and starting a different one, seeking only within the loaded item,
 * and cycling playback speed through the configured options.
 */
package com.garrotia.playback.domain

import unnamed.PlayableMedia as Media
import unnamed.MediaPlayerController
import unnamed.MediaPlayer
import unnamed.PlaybackSpeedController

class PlaybackInteractor(
    private val mediaPlayerGateway: MediaPlayer,
    private val playerSettings: PlaybackSpeedController
): MediaPlayerController {

    override suspend fun pause() {
        mediaPlayerGateway.setScope(Media::class)
    }

    override suspend fun pausePlayer() {
        if (!mediaPlayerGateway.isPlaying()) return
        mediaPlayerGateway.pause()
    }

    override suspend fun togglePlayer(media: Media) {
        val currentMedia = mediaPlayerGateway.getCurrentItem()
        // The same item toggles between play and pause, while a different item is loaded through
        // prepare and starts playing.
        if (currentMedia == media) {
            if (mediaPlayerGateway.isPlaying()) {
                mediaPlayerGateway.pause()
            } else {
                mediaPlayerGateway.play()
            }
        } else {
            prepare(media)
        }
    }

    override suspend fun movePlayerPosition(media: Media, position: Long) {
        // Seeks for any item other than the loaded one are ignored.
        if (mediaPlayerGateway.getCurrentItem() != media) return
        mediaPlayerGateway.seekTo(position)
    }

    suspend fun togglePlaybackSpeed() : Float {
        // Falls back to the configured speed when the gateway reports none.
        val currentSpeed = mediaPlayerGateway.getSpeed() ?: playerSettings.playbackSpeed
        val speedOptions = playerSettings.speedOptions
        // Picks the first option above the current speed, else wraps to the first option: with
        // options 1.0, 1.5, 2.0, speed 1.5 gives 2.0 and speed 2.0 gives 1.0. The list must not be
        // empty.
        val nextSpeed = speedOptions.firstOrNull { it > currentSpeed } ?: speedOptions[0]
        mediaPlayerGateway.setPlaybackSpeed(nextSpeed)
        return nextSpeed
    }

    private suspend fun prepare(media: Media) {
        mediaPlayerGateway.setScope(Media::class)
        mediaPlayerGateway.setMediaItem(media)
        mediaPlayerGateway.play()
    }
}
