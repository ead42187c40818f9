/*
 * Wraps an AudioPlayer so that one media item at a time is mapped to a source URI plus an audio
 * content type and usage, then loaded, prepared and tracked in currentMediaItem. setMediaItem
 * first reports any tracked item it is replacing to the controller. It then stores the new item,
 * maps it through createMediaSource, initializes the player, installs callbacks and prepares it;
 * if any of that throws, it logs the error and unloads through setScope. The callbacks installed
 * by setupListeners read currentMediaItem when they fire, and only items that are TrackedMarker
 * reach the controller. setScope and the ENDED callback release the player and clear the held
 * item.
 */
package com.garrotia.service.mediaplayer

import android.content.Context
import androidx.media3.common.C
import com.garrotia.service.mediaplayer.entity.PlayerState
import kotlin.reflect.KClass
import unnamed.AudioPlayer
import unnamed.DisconnectTone
import unnamed.Logger2
import unnamed.LowConnectionAlert
import unnamed.Marker5
import unnamed.MediaEventListener
import unnamed.MediaPlayer
import unnamed.ProvidedMedia
import unnamed.ToneMediaItem as RingbackTone
import unnamed.RingtoneSource
import unnamed.StreamedMedia
import unnamed.Op1Extension as TrackedMarker
import unnamed.UriProvider

/**
 * A [MediaPlayer] implementation using [AudioPlayer]
 */
internal class MediaPlayerService(
    private val context: Context,
    private val uriProvider: UriProvider,
    private val mediaPlayerProvider: AudioPlayer,
    private val controller: MediaEventListener,
    private val logger: Logger2
) : MediaPlayer {

    /**
     * Holds the item last passed to setMediaItem. It is null before any load and after release.
     */
    private var currentMediaItem: Marker5? = null

    override suspend fun seekToItem(position: Int) {
        // The position is multiplied by 1,000 before being passed on, so 5 becomes 5_000.
        mediaPlayerProvider.seekTo(position * 1_000L)
    }

    override suspend fun seekTo(position: Long) {
        mediaPlayerProvider.seekTo(position)
    }

    override suspend fun isPlaying(): Boolean {
        return mediaPlayerProvider.isPlaying()
    }

    override suspend fun setLooping(looping: Boolean) {
        mediaPlayerProvider.setLooping(looping)
    }

    override suspend fun getSpeed(): Float? {
        return mediaPlayerProvider.getPlaybackSpeed()
    }

    override suspend fun play(speed: Float?) {
        mediaPlayerProvider.play(speed)
    }

    override suspend fun pause() {
        mediaPlayerProvider.pause()
    }

    override suspend fun setPlaybackSpeed(speed: Float) {
        mediaPlayerProvider.setPlaybackSpeed(speed)
    }

    /**
     * A null currentMediaItem never matches, because isInstance(null) is false, so calling this
     * with nothing loaded does nothing.
     */
    override suspend fun <Scope : Marker5> setScope(scope: KClass<Scope>) {
        // Notifies the controller, then releases the player if the current item is of the given type
        when {
            // onStopped fires only for a tracked item whose type matches, just before it is
            // released.
            scope.isInstance(currentMediaItem) -> {
                (currentMediaItem as? TrackedMarker)?.run { controller.onMediaPlayerReset(this) }
                // release also clears currentMediaItem, so a later setMediaItem will not report
                // this item again.
                release()
            }
        }
    }

    override suspend fun getCurrentItem(): Marker5? {
        return currentMediaItem
    }

    override suspend fun setMediaItem(mediaItem: Marker5) {
        // A tracked item still held is replaced by the new source below, so it is reported stopped.
        (currentMediaItem as? TrackedMarker)?.run { controller.onMediaPlayerReset(this) }
        // The item is stored before mapping, so a type with no source still becomes current and is
        // what getCurrentItem returns.
        currentMediaItem = mediaItem

        // Unmapped types give null and return here without touching the player.
        val mediaSource = createMediaSource(mediaItem) ?: return

        try {
            // A player is made if none is held; the new source replaces whatever was loaded
            mediaPlayerProvider.initialize()

            // Callbacks are installed before the source is set and prepared, so they are in place
            // when preparation starts reporting state.
            setupListeners(mediaItem)
            mediaPlayerProvider.setMediaSource(uriProvider.parse(mediaSource.uri))
            prepareMediaPlayer(mediaSource.media, mediaSource.usage)
        } catch (e: Exception) {
            logger.logThrowable(e)
            // The item just stored is matched by its own class, so it is reported as reset (if
            // tracked) and the player is released.
            setScope(mediaItem::class)
        }
    }

    /**
     * The three tones use bundled raw resources under the app package with voice-communication
     * usage. Ringtones keep their own URI with ringtone usage. Streamed and provided media use
     * speech content with media usage, and a provided item's file path is turned into a URI by
     * uriProvider. Any other type gives null.
     */
    private fun createMediaSource(mediaItem: Marker5): MediaInfo? {
        return when (mediaItem) {
            is DisconnectTone -> MediaInfo(
                uri = "android.resource://${context.packageName}/raw/disconnect",
                media = C.AUDIO_CONTENT_TYPE_SONIFICATION,
                usage = C.USAGE_VOICE_COMMUNICATION
            )
            is RingbackTone -> MediaInfo(
                uri = "android.resource://${context.packageName}/raw/ringback_tone",
                media = C.AUDIO_CONTENT_TYPE_SONIFICATION,
                usage = C.USAGE_VOICE_COMMUNICATION
            )
            is LowConnectionAlert -> MediaInfo(
                uri = "android.resource://${context.packageName}/raw/low_connection_alert",
                media = C.AUDIO_CONTENT_TYPE_SONIFICATION,
                usage = C.USAGE_VOICE_COMMUNICATION
            )
            is RingtoneSource -> MediaInfo(
                uri = mediaItem.uri,
                media = C.AUDIO_CONTENT_TYPE_SONIFICATION,
                usage = C.USAGE_NOTIFICATION_RINGTONE
            )
            is StreamedMedia -> MediaInfo(
                uri = mediaItem.uri,
                media = C.AUDIO_CONTENT_TYPE_SPEECH,
                usage = C.USAGE_MEDIA
            )
            is ProvidedMedia -> MediaInfo(
                uri = uriProvider.fromFilePath(mediaItem.source()).toString(),
                media = C.AUDIO_CONTENT_TYPE_SPEECH,
                usage = C.USAGE_MEDIA
            )
            else -> null
        }
    }

    private suspend fun prepareMediaPlayer(mediaType: Int, usageType: Int) {
        // Attributes are set before prepare, so the prepared player uses this content type and
        // usage.
        mediaPlayerProvider.setAudioAttributes(mediaType, usageType)
        mediaPlayerProvider.prepare()
    }

    private suspend fun release() {
        mediaPlayerProvider.pause()
        mediaPlayerProvider.release()
        currentMediaItem = null
    }

    /**
     * loadedItem is captured for the ENDED branch, while the other branches read currentMediaItem
     * at the time they fire.
     */
    private fun setupListeners(loadedItem: Marker5) {
        mediaPlayerProvider.onIsPlaying = { playing ->
            (currentMediaItem as? TrackedMarker)?.let { mediaItem ->
                when {
                    // The position is passed as a lambda, so the controller can read the live
                    // position later rather than a single snapshot.
                    playing -> controller.onMediaPlayerPlaying(mediaItem) {
                        mediaPlayerProvider.getCurrentPosition()
                    }
                    else -> controller.onMediaPlayerPaused(mediaItem)
                }
            }
        }
        mediaPlayerProvider.onPlayerStateChanged = { state ->
            val mediaItem = currentMediaItem as? TrackedMarker
            if (mediaItem != null) {

            when (state) {
                PlayerState.BUFFERING -> controller.onMediaPlayerBuffering(mediaItem)
                // The duration is read once at READY, while the position stays a lambda.
                PlayerState.READY ->
                    controller.onMediaPlayerReady(mediaItem, mediaPlayerProvider.getDuration()) {
                        mediaPlayerProvider.getCurrentPosition()
                    }
                // On completion a tracked item is reported and then every item of the loaded
                // item's type is unloaded, which releases the player.
                PlayerState.ENDED -> {
                    controller.onMediaPlayerCompleted(mediaItem)
                    // This uses the class of the item loaded when these callbacks were set; if an
                    // item of another type has become current since, nothing is released.
                    setScope(loadedItem::class)
                }
            }
            }
        }

        // Errors are only reported to the controller for tracked items; the player is not released
        // here.
        mediaPlayerProvider.onError = {
            (currentMediaItem as? TrackedMarker)?.run { controller.onMediaPlayerError(this) }
        }
    }

    /**
     * Holds the source URI, audio content type and usage for one item, consumed by setMediaItem
     * and prepareMediaPlayer.
     */
    private data class MediaInfo(
        val uri: String,
        val media: Int,
        val usage: Int
    )
}
