/*
 * Declares a suspend-based audio player contract: callers set a source, prepare, play, pause, seek
 * and query position and duration, and get errors, playing changes and player-state changes
 * through assignable suspend callbacks.
 */
package unnamed

import android.net.Uri
import com.garrotia.service.mediaplayer.entity.PlayerState

interface AudioPlayer {
    var onError: (suspend () -> Unit)
    var onIsPlaying: (suspend (Boolean) -> Unit)
    var onPlayerStateChanged: (suspend (PlayerState) -> Unit)
    suspend fun initialize()
    suspend fun setMediaSource(path: Uri)
    suspend fun prepare()
    /**
     * speed is nullable, so a caller may start playback without naming a speed.
     */
    suspend fun play(speed: Float?)
    suspend fun setPlaybackSpeed(speed: Float)
    suspend fun getPlaybackSpeed(): Float
    suspend fun setLooping(looping: Boolean)
    suspend fun setAudioAttributes(contentType: Int, usage: Int)
    suspend fun isPlaying(): Boolean
    suspend fun getCurrentPosition(): Long
    suspend fun getDuration(): Long
    suspend fun release()
    suspend fun pause()
    suspend fun seekTo(position: Long)
}
