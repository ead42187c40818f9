/*
 * Suspending playback controls: choose an item or scope class, seek by position or item index, set
 * looping and speed, play, pause, and query state.
 */
package unnamed

import kotlin.reflect.KClass

interface MediaPlayer {
    suspend fun setMediaItem(mediaItem: Marker5)

    suspend fun <Scope : Marker5> setScope(scope: KClass<Scope>)

    suspend fun seekTo(position: Long)

    suspend fun seekToItem(position: Int)

    suspend fun setLooping(looping: Boolean)

    suspend fun setPlaybackSpeed(speed: Float)

    suspend fun play(speed: Float? = null)

    suspend fun getSpeed(): Float?

    suspend fun isPlaying(): Boolean

    suspend fun getCurrentItem(): Marker5?

    suspend fun pause()
}
