/*
 * Call actions that suspend, except release, which is a plain call.
 */
package unnamed

interface CallControls {
    suspend fun hangUp()

    suspend fun hold()

    suspend fun resume()

    fun release()

    suspend fun mute()

    suspend fun unmute()
}
