package com.garrotia.playback.domain

import unnamed.Media
import unnamed.MediaPlayerController
import unnamed.MediaPlayerGateway
import unnamed.PlaybackSettings

class PlaybackInteractor(
    private val mediaPlayerGateway: MediaPlayerGateway,
    private val playerSettings: PlaybackSettings
): MediaPlayerController {

    /**
     * Releases the player instead of pausing it, unlike pausePlayer, which keeps the current item
     * loaded.
     */
    override suspend fun pause() {
        mediaPlayerGateway.release(Media::class)
    }

    override suspend fun pausePlayer() {
        if (!mediaPlayerGateway.isPlaying()) return
        mediaPlayerGateway.pause()
    }

    override suspend fun togglePlayer(media: Media) {
        val currentMedia = mediaPlayerGateway.getCurrentItem()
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

    /**
     * Seeks for any media other than the loaded item are ignored.
     */
    override suspend fun movePlayerPosition(media: Media, position: Long) {
        if (mediaPlayerGateway.getCurrentItem() != media) return
        mediaPlayerGateway.seekTo(position)
    }

    suspend fun togglePlaybackSpeed() : Float {
        val currentSpeed = mediaPlayerGateway.getSpeed()
        val speedOptions = playerSettings.getSpeedOptions()
        // Steps to the next higher option and wraps to the first. With options [1.0, 1.5, 2.0],
        // 1.5 gives 2.0 and 2.0 gives 1.0. An empty list throws.
        val nextSpeed = speedOptions.firstOrNull { it > currentSpeed } ?: speedOptions[0]
        mediaPlayerGateway.setPlaybackSpeed(nextSpeed)
        return nextSpeed
    }

    private suspend fun prepare(media: Media) {
        mediaPlayerGateway.release(Media::class)
        mediaPlayerGateway.setMediaItem(media)
        mediaPlayerGateway.play()
    }
}
