package unnamed

import android.net.Uri
import com.garrotia.service.mediaplayer.entity.PlayerState

interface AudioPlayer {
    /**
     * Listener callbacks are suspend functions, so implementations must invoke them from inside a
     * coroutine.
     */
    fun setOnStateChangeListener(listener: suspend (PlayerState) -> Unit)
    fun setOnPlayingChangedListener(listener: suspend (Boolean) -> Unit)
    fun setOnCompletionListener(listener: suspend () -> Unit)
    suspend fun setDataSource(path: Uri)
    suspend fun prepare()
    suspend fun setPlaybackRate(speed: Float)
    suspend fun setLooping(looping: Boolean)
    suspend fun setAudioAttributes(contentType: Int, usage: Int)
    suspend fun isPlaying(): Boolean
    suspend fun getPosition(): Long
    suspend fun getDuration(): Long
    suspend fun getSpeed(): Float
    suspend fun setSpeed(speed: Float?)
    suspend fun release()
    suspend fun pause()
    suspend fun stop()
    suspend fun seekTo(position: Long)
}
