/*
 * Suspending playback control contract covering seeking by index or position, play state, looping,
 * speed, playing, and loading, reading or setting media items.
 */
package unnamed

interface PlayerControls2 {
    suspend fun seekToIndex(position: Int)

    suspend fun seekTo(position: Long)

    suspend fun isPlaying(): Boolean

    suspend fun setLooping(looping: Boolean)

    suspend fun getSpeed(): Float

    suspend fun setSpeed(speed: Float?)

    suspend fun play()

    suspend fun setPlaybackSpeed(speed: Float)

    suspend fun <Scope : MotionScenePlayerDebugItem> loadMediaItems(scope: ToolWindowState<Scope>)

    suspend fun getCurrentMediaItem(): MotionScenePlayerDebugItem?

    suspend fun setMediaItem(mediaItem: MotionScenePlayerDebugItem)
}
