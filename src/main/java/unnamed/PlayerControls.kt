/*
 * Declares synchronous player controls: prepared and muted queries, plus Int getters and setters.
 */
package unnamed

interface PlayerControls {
    fun isPrepared(): Boolean
    fun isMuted(): Boolean
    fun setVolume(value: Int)
    fun setRepeatMode(value: Int)
    fun setEnabled(value: Boolean)
    fun setPosition(value: Int)
    fun getVolume(): Int
    fun getRepeatMode(): Int
    fun getPosition(): Int
}
