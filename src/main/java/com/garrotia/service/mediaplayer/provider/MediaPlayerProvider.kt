/*
 * Wraps one Media3 ExoPlayer behind the AudioPlayer interface and relays its listener events to
 * suspend callbacks. Callers must call initialize first, because it builds the player and
 * registers this object as its listener; before that, and after release, every call is a no-op or
 * returns a default. Each control method switches to the main dispatcher before it touches the
 * player. Media is loaded as a progressive source whose data comes from local sources or through
 * the shared OkHttp client. Player events are handed to the callbacks inside coroutines launched
 * in appScope.
 */
package com.garrotia.service.mediaplayer.provider

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.garrotia.service.mediaplayer.entity.PlayerState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.AppLogger
import unnamed.AppScope
import unnamed.AudioPlayer
import unnamed.CoroutineDispatchers
import unnamed.LogTags

internal class MediaPlayerProvider(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val logger: AppLogger,
) : AudioPlayer, Player.Listener {
    /**
     * Null until initialize and set back to null by release, so each method uses a safe call on
     * it.
     */
    private var player: ExoPlayer? = null
    /**
     * This and the next two callbacks start as no-ops and are only invoked from the listener
     * overrides below.
     */
    override var onError: (suspend () -> Unit) = {}
    override var onIsPlaying: (suspend (Boolean) -> Unit) = {}
    override var onPlayerStateChanged: (suspend (PlayerState) -> Unit) = {}

    private fun createDataSourceFactory(): DataSource.Factory {
        // DefaultDataSource reads local, content and asset URIs itself and passes http and https
        // reads to the OkHttp factory.
        return DefaultDataSource.Factory(
            context,
            OkHttpDataSource.Factory(okHttpClient)
        )
    }

    /**
     * Resets the speed to 1 on every prepare, so a speed set earlier does not carry over.
     */
    override suspend fun prepare(): Unit = withContext(dispatchers.main) {
        player?.apply {
            prepare()
            setPlaybackSpeed(1f)
        }
    }

    override suspend fun isPlaying(): Boolean = withContext(dispatchers.main) {
        // The ended and idle playback states never count as playing
        val states = listOf(Player.STATE_ENDED, Player.STATE_IDLE)
        // A BUFFERING player with playWhenReady true counts as playing; with no player the second
        // test fails, so the result is false.
        !states.contains(player?.getPlaybackState())
            && player?.getPlayWhenReady() == true
    }

    override suspend fun release() = withContext(dispatchers.main) {
        // The listener is removed before release, so the player sends no more events to the
        // callbacks.
        player?.removeListener(this@MediaPlayerProvider)
        player?.release()
        player = null
    }

    override suspend fun setMediaSource(path: Uri): Unit = withContext(dispatchers.main) {
        val mediaItem = MediaItem.fromUri(path)
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource
            .Factory(createDataSourceFactory())
            .createMediaSource(mediaItem)
        // Passing true resets the position to the start of the new item.
        player?.setMediaSource(mediaSource, true)
    }

    /**
     * Same as the Uri overload but parses a string, and it is not an interface override.
     */
    suspend fun setMediaSource(path: String): Unit = withContext(dispatchers.main) {
        val mediaItem = MediaItem.fromUri(path)
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource
            .Factory(createDataSourceFactory())
            .createMediaSource(mediaItem)
        player?.setMediaSource(mediaSource, true)
    }

    override suspend fun seekTo(position: Long): Unit = withContext(dispatchers.main) {
        player?.seekTo(position)
    }

    override suspend fun play(speed: Float?): Unit =
        withContext(dispatchers.main) {
            player?.let {
                // Restart from the default position once playback has ended
                if (it.getPlaybackState() == Player.STATE_ENDED) {
                    it.seekToDefaultPosition()
                }
                it.setPlayWhenReady(true)
                // A null speed keeps the current speed.
                speed?.let(it::setPlaybackSpeed)
            }
        }

    override suspend fun getPlaybackSpeed(): Float = withContext(dispatchers.main) {
        player?.playbackParameters?.speed ?: 1f
    }

    override suspend fun setAudioAttributes(
        contentType: Int,
        usage: Int
    ): Unit = withContext(dispatchers.main) {
        val audioAttribute: AudioAttributes = AudioAttributes.Builder()
            .setContentType(contentType)
            .setUsage(usage)
            .build()
        // Passing false means the player does not manage audio focus.
        player?.setAudioAttributes(audioAttribute, false)
    }

    override suspend fun setPlaybackSpeed(speed: Float): Unit = withContext(dispatchers.main) {
        player?.setPlaybackSpeed(speed)
    }

    override suspend fun setLooping(looping: Boolean): Unit = withContext(dispatchers.main) {
        // REPEAT_MODE_ONE replays the current item when it ends.
        player?.setRepeatMode(
            if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        )
    }

    override suspend fun getCurrentPosition(): Long = withContext(dispatchers.main) {
        player?.getCurrentPosition() ?: 0L
    }

    override suspend fun getDuration(): Long = withContext(dispatchers.main) {
        player?.duration ?: 0L
    }

    override suspend fun pause(): Unit = withContext(dispatchers.main) {
        player?.setPlayWhenReady(false)
    }

    override suspend fun initialize(): Unit = withContext(dispatchers.main) {
        // If a player already exists it is kept, so repeated calls build only one player and add
        // the listener once.
        player ?: ExoPlayer.Builder(context)
            .setRenderersFactory(DefaultRenderersFactory(context))
            .build().also {
                player = it
                it.addListener(this@MediaPlayerProvider)
            }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Listener methods cannot suspend, so the callback is launched as a coroutine in appScope.
        appScope.launch {
            onIsPlaying(isPlaying)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        appScope.launch {
            // STATE_IDLE matches no branch and is not reported.
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    onPlayerStateChanged(PlayerState.BUFFERING)
                }

                Player.STATE_ENDED -> {
                    onPlayerStateChanged(PlayerState.ENDED)
                }

                Player.STATE_READY -> {
                    onPlayerStateChanged(PlayerState.READY)
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        appScope.launch {
            // The error is logged before onError runs.
            logger.logThrowable(error, tags = setOf(LogTags.mediaPlayer()))
            onError()
        }
    }

    companion object
}
